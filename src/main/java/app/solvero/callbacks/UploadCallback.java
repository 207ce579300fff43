/*
 * Completion handler for two server function calls made by UploadActivity, chosen by mode. Mode 0
 * receives a quota check and, if the media passes it, starts the step that matches the post type.
 * Any other mode receives the final submit result, deletes each media item's cache file and closes
 * the activity with its result. Failures in both modes end the loading state and show a snackbar.
 */
package app.solvero.callbacks;

import app.solvero.R;
import app.solvero.UploadActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.solvero.data.MediaItem;
import app.solvero.data.Post;
import dialogs.DialogHelper;
import ui.EmojiLoadCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class UploadCallback implements FunctionCallback {
    public final int mode;
    public final UploadActivity uploadActivity;

    public UploadCallback(UploadActivity uploadActivity, int mode) {
        this.mode = mode;
        this.uploadActivity = uploadActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void done(Object response, ParseException e) {
        UploadActivity a = uploadActivity;
        switch (mode) {
            default -> {
                Post pendingPost = UploadActivity.pendingPost;
                a.getClass();
                Objects.toString(response);
                if (e != null) {
                    e.printStackTrace();
                    a.setLoading(false);
                    // A ParseException without a message falls back to a fixed text, so a null
                    // message is not passed to the snackbar.
                    EmojiLoadCallback.showSnackbar(a.binding.rootLayout, e.getMessage() == null ? "Server error, please try again" : e.getMessage(), null);
                } else {
                    if (a.mediaItems != null) {
                        for (MediaItem item : (ArrayList<MediaItem>) a.mediaItems) {
                            if (item != null && item.cacheFile != null) {
                                try {
                                    // Deletion failures are swallowed, so a cache file that cannot
                                    // be removed does not stop the activity from finishing.
                                    item.cacheFile.delete();
                                } catch (Exception ea) {
                                    // Nothing to do
                                }
                            }
                        }
                    }

                    a.finishWithResult();
                }
            }
            case 0 -> {
                Post pendingPost = UploadActivity.pendingPost;
                if (e != null) {
                    a.setLoading(false);
                    EmojiLoadCallback.showSnackbar(a.binding.rootLayout, "Server error, please try again", null);
                    e.printStackTrace();
                } else {
                    a.getClass();
                    Map<String, Object> result = (Map<String, Object>) response;
                    // The response map holds d as a millisecond timestamp and q, m and r as
                    // integers. A missing key or a different number type fails on the cast or on
                    // unboxing.
                    long l = (Long) result.get("d");
                    int byPost = (Integer) result.get("q");
                    int maxSize = (Integer) result.get("m");
                    int minutesBefore = (Integer) result.get("r");
                    // Minutes left is r minus the whole minutes elapsed since d. For example, r =
                    // 60 with d taken 15.5 minutes ago gives 60 - 15 = 45.
                    int minutesAfter = minutesBefore - (int) ((System.currentTimeMillis() - l) / 60000L);
                    // The sum starts at -1, so it equals the total of all item ratios minus one.
                    // Items with ratios 40 and 30 give 69.
                    double currentSize = -1d;
                    if (a.mediaItems != null) {
                        for (MediaItem item : (ArrayList<MediaItem>) a.mediaItems) {
                            currentSize += item.ratio;
                        }
                    }

                    // The checks run in order: no remaining quota q, then the 99.7 threshold, then
                    // the limit m. The first one that applies stops the upload and ends loading.
                    if (byPost <= 0) {
                        // Media has been rate limited
                        EmojiLoadCallback.showSnackbar(a.binding.rootLayout, a.getString(R.string.dialog_upload_alert_ratelimit, minutesAfter), null);
                        a.setLoading(false);
                    } else if (currentSize >= 99.7) {
                        // Ratio above 99.7%
                        DialogHelper.showMessage(a, a.getString(R.string.dialog_upload_alert_ratio), null);
                        a.setLoading(false);
                    } else if (currentSize > maxSize) {
                        // Total size is above the allowed maximum
                        EmojiLoadCallback.showSnackbar(a.binding.rootLayout, a.getString(R.string.dialog_upload_alert_maxsize, maxSize, byPost, minutesAfter), null);
                        a.setLoading(false);
                    } else {
                        // Post types 0, 2 and 6 upload previews on a new thread after setting
                        // progress to 25. Type 4 calls uploadMedia(true), and types 1 and 3 submit
                        // directly. Any other type does nothing here, so loading stays on.
                        if (a.postType == 0 || a.postType == 2 || a.postType == 6) {
                            a.updateProgress(25);
                            a.binding.labelText.setText(a.getString(R.string.upload_progress_upload_preview));

                            // Preview types need at least one media item; with none, loading ends
                            // and an empty-upload message is shown.
                            if (a.mediaItems.isEmpty()) {
                                a.setLoading(false);
                                EmojiLoadCallback.showSnackbar(a.binding.rootLayout, a.getString(R.string.dialog_upload_alert_empty), null);
                            } else {
                                new Thread(new UploadRunnable(a, 2)).start();
                            }
                        } else if (a.postType == 4) {
                            a.uploadMedia(true);
                        } else if (a.postType == 1) {
                            a.submitPost();
                        } else if (a.postType == 3) {
                            a.submitPost();
                        }
                    }
                }
            }
        }
    }
}
