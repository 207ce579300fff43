/*
 * Gesture listener shared by several row types; kind selects how the holder, item and adapter are
 * cast. A double tap forwards a click to a keypad click area, so it behaves like a click. A
 * confirmed single tap opens PostFullscreenActivity for an image, after setting its static
 * pendingPost to the post, or to null for a plain media file. A long press of kind 2 shows an
 * options dialog for the adapter's MultiImagePost.
 */
package app.solvero.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.PostFullscreenActivity;
import app.solvero.data.ImagePost;
import app.solvero.data.MediaFile;
import app.solvero.data.MultiImagePost;
import app.solvero.views.TapImageView;
import app.solvero.views.TapShapeableImageView;
import base.HostActivity;
import callbacks.ActionCallback;

import dialogs.DialogHelper;
import viewholders.BackspaceKeyHolder;
import viewholders.CounterKeyHolder;
import viewholders.DigitKeyHolder;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    /**
     * Kinds 0 and 1 have their own branches and any other value takes the default. Each branch's
     * casts assume matching adapter, holder and item types, and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item; 
    public final RecyclerView.ViewHolder holder;

    public GestureHandler(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item; 
        this.holder = holder;
    }

    @Override 
    public boolean onDoubleTap(MotionEvent e) {
        switch(kind) {
            case 0: {
                ((BackspaceKeyHolder) holder).keypad.clickArea.performClick();
                break;
            }
            case 1: {
                ((DigitKeyHolder) holder).keypad.clickArea.performClick();
                break;
            }
            default: {
                var adapter = (MultiTypeAdapter) this.adapter;
                // adapter.items must be a PostRowCapture. When it is null the tap does nothing
                // but is still consumed.
                var item = (PostRowCapture) adapter.items;
                if(item != null) {
                    ((CounterKeyHolder) item.holder).keypad.clickArea.performClick();
                }
            }
        }
        // Every double tap is reported as handled, even when nothing was clicked.
        return true;
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent event) {
        switch(kind) {
            case 0: {
                var holder2 = (BackspaceKeyHolder) holder;
                var adapter = (PostAdapter2) this.adapter;
                var item = (ImagePost) this.item;
                var media = item.image;
                // pendingPost is set before the launch call, and the same static field is
                // overwritten by every later tap.
                PostFullscreenActivity.pendingPost = item;
                // Kind 0 passes the full URL for both image arguments, while kind 1 passes the
                // full and then the preview URL.
                PostFullscreenActivity.launchWithoutVideoFlag(adapter.activity, media.getFullUrl(), media.getFullUrl(), (TapImageView) holder2.key.imageView);
                return true;
            }
            case 1: {
                var item = (ImagePost) this.item;
                PostFullscreenActivity.pendingPost = item;
                var adapter = (PostAdapter2) this.adapter;
                PostFullscreenActivity.launchWithoutVideoFlag(adapter.activity, item.image.getFullUrl(), item.image.getPreviewUrl(), (TapImageView) ((DigitKeyHolder) holder).digitKey.imageView);
                // Only kind 1 replaces the launch transition with fade animations.
                adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return true;
            }
            default: {
                // Cleared so that a post left over from an earlier tap does not go with a plain
                // media file.
                PostFullscreenActivity.pendingPost = null;
                var adapter = (MultiTypeAdapter) this.adapter;
                var holder2 = (ConstraintViewHolder) holder;
                var file = (MediaFile) item;
                // adapter.context must be a HostActivity, or this cast throws.
                PostFullscreenActivity.launchWithoutVideoFlag((HostActivity) adapter.context, file.getFullUrl(), file.getDisplayUrl(), (TapShapeableImageView) holder2.binding.image);
                return true;
            }
        } 
    }

    @Override 
    public void onLongPress(MotionEvent e) {
        switch(kind) {
            case 2: {
                var adapter = (MultiTypeAdapter) this.adapter;
                // Only kind 2 has a long-press action; the dialog's ActionCallback gets this
                // listener with code 23.
                DialogHelper.showOptions((HostActivity) adapter.context, (MultiImagePost) adapter.source, new ActionCallback(this, 23));
                break;
            }
            default: {
                super.onLongPress(e);
            }
        }
    }
}
