/*
 * Returns the cursor itself after each successful move, so every sequence element is the same
 * object at a new row.
 */
package picker;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

/**
 * Steps a cursor for generateSequence: the cursor while a next row exists, then null.
 */
public final class CursorStep implements Function0 {
    public final Cursor cursor;
    public final int kind;

    public CursorStep(Cursor cursor, int kind) {
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Null ends the sequence once moveToNext finds no further row.
        return cursor.moveToNext() ? cursor : null;
    }
}
