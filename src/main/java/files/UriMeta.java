/*
 * Queries the content provider for a single OpenableColumns column and reads the first row,
 * closing the cursor through try-with-resources. A missing cursor or row gives the fallback value.
 */
package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** Reads a picked file's display name and size from its content Uri. */
public final class UriMeta {
    /** The display name, or null when the provider gives none. */
    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // moveToFirst is false for an empty result, which falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** The file size in megabytes (0 when unknown); the upload check sums it against the size limit. */
    public static double getRatio(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // Bytes are divided by 1048576, so 5242880 bytes return 5.0.
                return cursor.getLong(0) / 1048576d;
            }
        }
        return 0d;
    }
}
