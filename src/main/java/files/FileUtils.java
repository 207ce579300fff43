/*
 * Both public operations open the uri with the resolver, turn a null stream into
 * FileNotFoundException, and stream the content through one 8 KB buffer until end of input.
 * Try-with-resources closes every stream, also on failure.
 */
package files;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads picked content through the ContentResolver: as bytes, or copied into a file of the app's cache. */
public final class FileUtils {
    private FileUtils() {
    }

    /** All bytes behind uri. */
    public static byte[] readBytes(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = open(resolver, uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }

    /** Copies the content behind uri to the file name in the cache folder, replacing an older one. */
    public static File copyToFile(Context context, Uri uri, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        // The input is opened before the output, so a uri that cannot be opened creates no file.
        // If reading fails midway, the partly written file stays in the cache.
        try (InputStream in = open(context.getContentResolver(), uri); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        return file;
    }

    /** The same copy as copyToFile, for a file name taken from the picked item. */
    public static File copyToCache(Context context, Uri uri, String name) throws IOException {
        return copyToFile(context, uri, name);
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            // openInputStream can return null, and this turns that into an exception, so callers
            // only have to handle IOException.
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return in;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at end of stream, and each chunk writes just the count read. For
        // example, a 10000-byte file is written as 8192 bytes, then 1808.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
