/*
 * Handles a click in one of two ways, chosen by the mode given at construction. In mode 0 the
 * target is a PostInfoActivity and the data a Category, and the click starts PostsActivity for
 * that category. In any other mode the target is a ChatItemHolder and the data a MediaItem, and
 * the click opens the crop panel of the holder's UploadActivity. All four fields are fixed at
 * construction, so one instance repeats the same action for the same item on every click.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.solvero.PostInfoActivity;
import app.solvero.PostsActivity;
import app.solvero.UploadActivity;
import app.solvero.adapters.ChatItemHolder;
import app.solvero.data.Category;
import app.solvero.data.MediaItem;
import app.solvero.data.Post;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;

import base.HostActivity;


import listeners.CropCompleteListener;

// Action click listener
// Mode: 0=category posts, other=media crop
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Host whose required class depends on mode; a mismatched pairing fails with a
     * ClassCastException only when the click happens.
     */
    private final Object target;

    private final Object data;
    /**
     * List position of the clicked item: sent as extra "t" in mode 0, and otherwise handed to
     * CropCompleteListener so the crop result can be tied back to this slot.
     */
    private final int position;
    private final int mode;

    public ActionClickListener(Object target, Object data, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int pos = position;
        Object extra = data;
        Object host = target;
        switch (mode) {
            case 0: {
                // Open the posts list for the category
                Post post = PostInfoActivity.pendingPost;
                PostInfoActivity a = (PostInfoActivity) host;
                Category category = (Category) extra;
                a.startActivity(new Intent(a, PostsActivity.class)
                    .putExtra("g", category.categoryId)
                    .putExtra("b", category.getName())
                    .putExtra("e", 4)
                    .putExtra("t", pos));
                return;
            }
            default: {
                // Open the cropping UI for selected media
                ChatItemHolder holder = (ChatItemHolder) host;
                HostActivity a_ = holder.context;
                // Only an UploadActivity has the crop panel; for any other host the click does
                // nothing.
                if (a_ instanceof UploadActivity) {
                    UploadActivity uplad = (UploadActivity) a_;
                    // The flag is set first, and then the options menu is invalidated so Android
                    // rebuilds it while cropping is true.
                    uplad.cropping = true;
                    uplad.invalidateOptionsMenu();
                    ((CropImageView) uplad.cropBinding.cropImage).setImageUriAsync(((MediaItem) extra).currentUri);
                    ((LinearLayout) uplad.cropBinding.root).setVisibility(View.VISIBLE);
                    // Handles the cropping result
                    ((CropImageView) uplad.cropBinding.cropImage).setOnCropImageCompleteListener(new CropCompleteListener(uplad, pos, (MediaItem) extra));
                    // Smallest crop result the view will allow, 100 in each dimension; it is set
                    // after the listener has been attached.
                    int minSize = 100;
                    ((CropImageView) uplad.cropBinding.cropImage).setMinCropResultSize(minSize, minSize);
                    return;
                }
                return;
            }
        }
    }
}
