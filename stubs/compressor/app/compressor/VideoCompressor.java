// Stand-in for the video compressor library the app calls (not served by Maven Central): it copies the video
// unchanged on a background thread and reports progress and the result to the listener.
package app.compressor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.List;

import app.compress.CompressConfig;
import app.compress.OutputConfig;

/**
 * Stand-in for the video compression library the app was built with, which no served registry
 * offers: it writes each video unchanged to the output file, on a background thread, and reports
 * to the listener as the library does. cancel stops a running copy, which then reports
 * onCancelled and leaves no file.
 */
public final class VideoCompressor {
    private static volatile boolean cancelled;

    private VideoCompressor() {
    }

    public static void start(Context context, List<Uri> uris, OutputConfig output, CompressConfig config, CompressionListener listener) {
        cancelled = false;
        new Thread(() -> {
            for (int index = 0; index < uris.size(); index++) {
                File file = new File(context.getCacheDir(), output.fileName);
                try (InputStream in = context.getContentResolver().openInputStream(uris.get(index));
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("Cannot open " + uris.get(index));
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onFailure(e.getMessage());
                    return;
                }
                if (cancelled) {
                    file.delete();
                    listener.onCancelled();
                    return;
                }
                listener.onProgress(100f);
                listener.onSuccess(index, file.getPath());
            }
        }).start();
    }

    public static void cancel() {
        cancelled = true;
    }
}
