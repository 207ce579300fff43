/*
 * Handles results from activities that UploadActivity launches, with the behaviour chosen by the
 * mode given at construction. Mode 0 treats the result as a pick of several content items. It
 * turns each returned Uri into a MediaItem and appends it to the activity's mediaItems list, then
 * notifies the list adapter and refreshes the add button. Any other mode reads an id and a title
 * from the returned Intent and passes them to applyImageReference.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.solvero.UploadActivity;

import app.solvero.data.MediaItem;
import app.solvero.data.Post;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int mode;
    public final UploadActivity uploadActivity;

    public ActivityResultHandler(UploadActivity a, int mode) {
        this.mode = mode;
        uploadActivity = a;
    }

    @Override
    public final void onActivityResult(Object value) {
        UploadActivity a = uploadActivity;
        ActivityResult result = (ActivityResult) value;
        switch (mode) {
            default -> {
                Post pendingPost = UploadActivity.pendingPost;
                a.getClass();
                Intent intent = result.getData();
                if (intent != null) {
                    String id = intent.getStringExtra("id");
                    String title = intent.getStringExtra("ti");
                    a.applyImageReference(id, title);
                }
            }
            case 0 -> {
                Post pendingPost = UploadActivity.pendingPost;
                a.getClass();
                if (result != null) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The helper collects the Uris carried in the Intent's clip data. A null
                        // or empty list adds nothing and skips the adapter update below.
                        java.util.List r = ActivityResultContracts.GetMultipleContents.Companion.getClipDataUris$activity_release(intent);
                        ArrayList<MediaItem> arrayList = a.mediaItems;
                        // Items are only appended, so the new ones fill one contiguous range that
                        // starts at the old size. notifyItemRangeInserted needs that start.
                        int offset = arrayList.size();
                        int addedCount = 0;
                        if (r != null && !r.isEmpty()) {
                            for (Object uri : r) {
                                // The list is capped at 10 entries in total, counting items
                                // already present. With 8 present and 4 picked, two are added and
                                // the loop stops at the third.
                                if (arrayList.size() < 10) {
                                    if (uri != null) {
                                        // Check to prevent duplicate items
                                        MediaItem item = new MediaItem(a, (Uri) uri);
                                        if (!arrayList.contains(item)) {
                                            arrayList.add(item);
                                            addedCount++;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        }

                        // The adapter and the button are only touched when something was added. A
                        // pick made entirely of duplicates or nulls leaves the list UI unchanged.
                        if (addedCount > 0) {
                            a.adapter.notifyItemRangeInserted(offset, addedCount);
                            a.updateAddButton();
                        }
                    }
                }
            }
        }
    }
}
