/*
 * Runs one of four upload-screen steps chosen by mode. Mode 0 brings the category toggle group
 * into view, blinks it and shows a category-needed snackbar. Mode 1 scrolls to signUpButton and
 * blinks it. Mode 2 uploads the unsaved media items one by one and, when none are left, posts mode
 * 3 to the UI thread. Any other value submits the post. Mode 2 calls the blocking ParseFile.save,
 * so it has to run off the main thread, while the other modes touch views and need the main
 * thread.
 */
package app.solvero.callbacks;

import androidx.core.widget.NestedScrollView;

import app.binding.SettingsBinding;
import app.dispatch.MultiTaskRunnable;
import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.data.MediaItem;
import app.solvero.data.Post;
import app.solvero.room.MediaPickerHelper;

import com.parse.ParseException;
import com.parse.ParseFile;

import files.FileUtils;
import tasks.IndexedTask;
import ui.EmojiLoadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class UploadRunnable implements Runnable {
    public final UploadActivity activity;
    public final int mode;

    public UploadRunnable(UploadActivity uploadActivity, int mode) {
        this.mode = mode;
        this.activity = uploadActivity;
    }

    @Override
    public final void run() {
        int index = 0;
        UploadActivity uploadActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Asking the parent to give focus to the group lets an enclosing scroll view
                // scroll it into view before the blink starts.
                uploadActivity.binding.toggleGroup.getParent().requestChildFocus(uploadActivity.binding.toggleGroup, uploadActivity.binding.toggleGroup);
                uploadActivity.binding.toggleGroup.startAnimation(UploadActivity.createBlinkAnimation());
                EmojiLoadCallback.showSnackbar(uploadActivity.binding.scrollView, uploadActivity.getString(R.string.category_needed), true);
                return;
            case 1:
                SettingsBinding settingsBinding = uploadActivity.binding;
                NestedScrollView nestedScrollView = settingsBinding.scrollView;
                int bottom = settingsBinding.signUpButton.getBottom();
                // The scroll moves by the offsets from the current position: 0 - scrollX and
                // bottom - scrollY. For example, a bottom of 1200 with scrollY 300 gives 900.
                nestedScrollView.smoothScrollTo(0, bottom);
                uploadActivity.binding.signUpButton.startAnimation(UploadActivity.createBlinkAnimation());
                return;
            case 2:
                // uploads every media item not yet stored, reporting progress on the UI thread
                while (true) {
                    ArrayList items = uploadActivity.mediaItems;
                    // The list and its size are read on each pass, so items appended while the
                    // loop runs are also reached.
                    if (index < items.size()) {
                        MediaItem mediaItem = (MediaItem) items.get(index);
                        // Items that already have a parseFile are skipped, so running mode 2 again
                        // after a failure resumes at the first unsaved item.
                        if (mediaItem.parseFile == null) {
                            try {
                                int nextIndex = index + 1;
                                // The UI task gets the 1-based position; an unsaved item at index
                                // 0 reports 1.
                                uploadActivity.runOnUiThread(new MultiTaskRunnable(uploadActivity, nextIndex, 9));
                                File file = mediaItem.cacheFile;
                                if (file == null) {
                                    String fileName = mediaItem.fileName;
                                    // Each run of characters other than letters, digits, @, dot,
                                    // space, ~, _ and - becomes one underscore. For example, "my
                                    // photo#1!.jpg" becomes "my photo_1_.jpg".
                                    file = FileUtils.copyToCache(uploadActivity, mediaItem.currentUri, fileName.replaceAll("[^a-zA-Z0-9@. ~_-]+", "_"));
                                }
                                MediaPickerHelper.stripExifLocation(file);
                                ParseFile parseFile = new ParseFile(file);
                                parseFile.save();
                                parseFile.getUrl();
                                // Both fields are written only after save returns. A failure
                                // therefore leaves the item to be copied and uploaded again on the
                                // next run.
                                mediaItem.parseFile = parseFile;
                                mediaItem.cacheFile = file;
                                index = nextIndex;
                            } catch (IOException | ParseException e) {
                                e.printStackTrace();
                                e.getMessage();
                                // The loop stops at the first failure, and IndexedTask receives
                                // the 0-based index of the failed item and the exception on the UI
                                // thread.
                                uploadActivity.runOnUiThread(new IndexedTask(uploadActivity, index, e));
                                return;
                            }
                        } else {
                            index++;
                        }
                    } else {
                        // Mode 3 falls to the default branch, so submitPost runs on the UI thread
                        // once every item has a parseFile.
                        uploadActivity.runOnUiThread(new UploadRunnable(uploadActivity, 3));
                        return;
                    }
                }
            default:
                Post post = UploadActivity.pendingPost;
                uploadActivity.submitPost();
                return;
        }
    }
}
