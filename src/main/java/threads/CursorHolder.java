package threads;

import android.database.Cursor;

/**
  * Holds a cursor.
  */

public final class CursorHolder {
    /**
     * Null until assigned, so readers must handle null.
     */
    public Cursor cursor = null;
}
