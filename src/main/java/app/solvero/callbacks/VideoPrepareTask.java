/*
 * Prepares a picked video for upload off the UI thread. When isLarge is set, the item's current
 * uri goes to VideoCompressor with a time-stamped .mp4 output name, and UploadListener takes over
 * from there. Otherwise the uri is copied into a file with such a name, and uploadFile is called
 * on the UI thread. An IOException ends the loading state and shows the message in a snackbar.
 */
package app.solvero.callbacks;

import android.net.Uri;
import android.view.View;

import app.compress.CompressConfig;
import app.compress.OutputConfig;
import app.compressor.VideoCompressor;
import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.data.MediaItem;
import app.util.TextUtil;
import files.FileUtils;
import ui.EmojiLoadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Background step of a video post: a large video (100 MB or more) is compressed and UploadListener
 * uploads the result; a smaller one is copied to the cache and uploaded as it is. A failed copy
 * ends the loading state.
 */
public final class VideoPrepareTask implements Runnable {
    public final UploadActivity activity;
    public final boolean isLarge;
    public final MediaItem item;
    public final double sizeMb;

    public VideoPrepareTask(UploadActivity activity, boolean isLarge, MediaItem item, double sizeMb) {
        this.activity = activity;
        this.isLarge = isLarge;
        this.item = item;
        this.sizeMb = sizeMb;
    }

    @Override
    public void run() {
        final UploadActivity activity = this.activity;
        try {
            // Only isLarge picks the branch; the caller decides what counts as large.
            if (isLarge) {
                final OutputConfig output = new OutputConfig(TextUtil.newFileName(".mp4"));
                final CompressConfig config = new CompressConfig();
                config.quality = 2;
                config.minBitrateCheck = false;
                // VideoCompressor takes a list of uris, and this one holds just the item's.
                final ArrayList<Uri> uris = new ArrayList<>(1);
                uris.add(item.currentUri);
                VideoCompressor.start(activity, uris, output, config, new UploadListener(activity, item));
                // Returns at once, because the upload continues from UploadListener rather than
                // from this method.
                return;
            }
            // The copy gives uploadFile a real File to work with, named like the large branch's
            // output through TextUtil.newFileName.
            final File file = FileUtils.copyToFile(activity, item.currentUri, TextUtil.newFileName(".mp4"));
            activity.runOnUiThread(() -> activity.uploadFile(file, item));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the steps above lands here. The UI work is posted because views
            // may only be changed on the UI thread.
            activity.runOnUiThread(() -> {
                activity.setLoading(false);
                EmojiLoadCallback.showSnackbar((View) activity.binding.scrollView, activity.getString(R.string.error_with_message, e.getMessage()), null);
            });
        }
    }
}
