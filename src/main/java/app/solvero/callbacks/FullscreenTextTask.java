/*
 * Reads the whole body at url as UTF-8 text and hands it to the activity's showText on the UI
 * thread. On an IOException it instead posts FullscreenImageTask with 0 to the UI thread. Run it
 * off the main thread, because openStream and readAllBytes block until the download ends.
 */
package app.solvero.callbacks;

import app.solvero.PostFullscreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Background step of the fullscreen text post: reads the post's whole text from its file URL and
 * shows it in place of the text already on screen. A failed read only ends the loading state.
 */
public final class FullscreenTextTask implements Runnable {
    public final PostFullscreenActivity activity;
    public final String url;

    public FullscreenTextTask(PostFullscreenActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        final PostFullscreenActivity activity = this.activity;
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes holds the entire body in memory before decoding, so a very long post is
            // limited only by the heap.
            final String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Posted because views may only be changed on the UI thread, while this method runs on
            // a background one.
            activity.runOnUiThread(() -> activity.showText(text));
        } catch (IOException e) {
            e.printStackTrace();
            // This is the same kind 0 that ScaleImageLoadTask posts when a load ends, and the text
            // shown before stays in place.
            activity.runOnUiThread(new FullscreenImageTask(activity, 0));
        }
    }
}
