/*
 * Binds the photo picker sheet's views in one pass. inflate looks up each required child by id in
 * a fixed order, fails on the first one missing, and casts the results into the typed fields by
 * position. The two permission views are wrapped in a RecyclerItemBinding instead of being stored
 * as separate fields. Callers reach the sheet's views only through this object's final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerItemBinding;
import app.solvero.R;

import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * View binding of fragment_photo_picker_sheet, the photo picker's bottom sheet. permissionLayout
 * holds the grant button as root and the permission hint as recycler.
 */
public final class ViewHolderBinder {
    /**
     * The inflated layout's root, cast directly; no lookup is made for it.
     */
    public final CoordinatorLayout coordinator;
    public final FrameLayout bottomSheet;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView emptyText;
    /**
     * Holds the grant button and the hint text, in that order, as RecyclerItemBinding's two views.
     */
    public final RecyclerItemBinding permissionLayout;
    public final MaterialButton galleryButton;
    public final MaterialButton cameraButton;
    public final MaterialButton videoButton;
    public final MaterialButton textButton;
    public final MaterialButton pollButton;
    public final MaterialButton comicButton;

    public ViewHolderBinder(CoordinatorLayout coordinator, FrameLayout bottomSheet, RecyclerView recyclerView,
            ProgressBar progressBar, TextView emptyText, RecyclerItemBinding permissionLayout, MaterialButton galleryButton,
            MaterialButton cameraButton, MaterialButton videoButton, MaterialButton textButton, MaterialButton pollButton,
            MaterialButton comicButton) {
        this.coordinator = coordinator;
        this.bottomSheet = bottomSheet;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.permissionLayout = permissionLayout;
        this.galleryButton = galleryButton;
        this.cameraButton = cameraButton;
        this.videoButton = videoButton;
        this.textButton = textButton;
        this.pollButton = pollButton;
        this.comicButton = comicButton;
    }

    /**
     * Inflates without attaching. The views are looked up in turn; the first one missing aborts
     * with its resource name.
     */
    public static ViewHolderBinder inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_photo_picker_sheet, parent, false);
        // The order of this array must match the constructor call below: position 0 is the bottom
        // sheet, 4 and 5 are the permission pair, and 6 to 11 are the six buttons. Reordering the
        // ids without reordering the casts puts views in the wrong fields or throws
        // ClassCastException.
        int[] ids = {R.id.picker_bottom_sheet, R.id.picker_recycler, R.id.picker_progress, R.id.picker_empty_text,
                R.id.picker_grant_button, R.id.picker_permission_text, R.id.picker_gallery_button, R.id.picker_camera_button,
                R.id.picker_video_button, R.id.picker_text_button, R.id.picker_poll_button, R.id.picker_comic_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                // getResourceName gives the full package:type/name form, so the message names the
                // exact id missing from the layout.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself is the CoordinatorLayout. Each cast throws ClassCastException if a view
        // type in the layout changes.
        return new ViewHolderBinder((CoordinatorLayout) root, (FrameLayout) views[0], (RecyclerView) views[1],
                (ProgressBar) views[2], (TextView) views[3], new RecyclerItemBinding(views[4], views[5]),
                (MaterialButton) views[6], (MaterialButton) views[7], (MaterialButton) views[8], (MaterialButton) views[9],
                (MaterialButton) views[10], (MaterialButton) views[11]);
    }
}
