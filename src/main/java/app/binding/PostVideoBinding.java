/*
 * Binds the six views of a video post body and checks that each one is present. inflate inflates
 * the layout, attaches it to the parent and hands off to bind. bind looks the children up one at a
 * time and builds the binding only when all five are found. Otherwise it throws a
 * NullPointerException that names the first ID it could not find, so callers get either a complete
 * binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import app.solvero.R;
import app.solvero.views.PressedFrameLayout;
import app.solvero.views.PressedImageView;

import viewutil.ViewFinder;

/**
 * View binding of layout_post_video, the body of a video post, inflated into a post row's content
 * container (PostAdapter2) or a deleted-post card (MultiTypeAdapter). playerFrame takes the tap
 * that starts playback; thumbnailOverlay covers the player until then; iconButton opens the video
 * full screen.
 */
public final class PostVideoBinding {
    public final FrameLayout root;
    public final PressedFrameLayout playerFrame;
    public final PlayerView playerView;
    public final FrameLayout thumbnailOverlay;
    public final ImageView thumbnailView;
    public final PressedImageView iconButton;

    /**
     * Stores each view exactly as given, with no null checks; bind runs the checks before calling
     * this.
     */
    public PostVideoBinding(FrameLayout root, PressedFrameLayout playerFrame, PlayerView playerView, FrameLayout thumbnailOverlay, ImageView thumbnailView, PressedImageView iconButton) {
        this.root = root;
        this.playerFrame = playerFrame;
        this.playerView = playerView;
        this.thumbnailOverlay = thumbnailOverlay;
        this.thumbnailView = thumbnailView;
        this.iconButton = iconButton;
    }

    /**
     * Inflates without attaching, then adds the view to parent itself.
     */
    public static PostVideoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // while parent still supplies the layout params. The next line then attaches it by hand.
        View view = inflater.inflate(R.layout.layout_post_video, parent, false);
        parent.addView(view);
        return bind(view);
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static PostVideoBinding bind(View view) {
        // Starts on the first lookup's ID so the error message is correct even when the very first
        // child is missing.
        int viewId = R.id.post_video_frame;
        PressedFrameLayout playerFrame = (PressedFrameLayout) ViewFinder.findChildViewById(R.id.post_video_frame, view);
        if (playerFrame != null) {
            viewId = R.id.post_video_player;
            PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(R.id.post_video_player, view);
            if (playerView != null) {
                viewId = R.id.post_video_overlay;
                FrameLayout thumbnailOverlay = (FrameLayout) ViewFinder.findChildViewById(R.id.post_video_overlay, view);
                if (thumbnailOverlay != null) {
                    viewId = R.id.post_video_thumbnail;
                    ImageView thumbnailView = (ImageView) ViewFinder.findChildViewById(R.id.post_video_thumbnail, view);
                    if (thumbnailView != null) {
                        viewId = R.id.post_video_fullscreen;
                        PressedImageView iconButton = (PressedImageView) ViewFinder.findChildViewById(R.id.post_video_fullscreen, view);
                        if (iconButton != null) {
                            // view is cast to FrameLayout, so a layout whose root is some other
                            // type throws ClassCastException here instead of the
                            // NullPointerException below.
                            return new PostVideoBinding((FrameLayout) view, playerFrame, playerView, thumbnailOverlay, thumbnailView, iconButton);
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if the player is
        // missing, viewId was set to post_video_player just before that lookup, and the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
