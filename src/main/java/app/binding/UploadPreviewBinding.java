/*
 * Inflates one upload preview and finds its image, index text and remove button. It returns a
 * binding only when all three exist and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;

import viewutil.ViewFinder;

/**
 * One picked image on the upload screen (item_upload_preview).
 */
public final class UploadPreviewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView indexText;
    public final ImageButton removeButton;

    public UploadPreviewBinding(ConstraintLayout root, ImageView image, TextView indexText, ImageButton removeButton) {
        this.root = root;
        this.image = image;
        this.indexText = indexText;
        this.removeButton = removeButton;
    }

    public static UploadPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached and is never added to parent, which only supplies layout
        // params; the caller has to attach root.
        View view = inflater.inflate(R.layout.item_upload_preview, parent, false);
        // id always holds the ID currently being looked up. For example, if indexText is missing,
        // id is upload_preview_index when the loop falls through, so the message names it.
        int id = R.id.upload_preview_image;
        ImageView image = ViewFinder.findChildViewById(id, view);
        if (image != null) {
            id = R.id.upload_preview_index;
            TextView indexText = ViewFinder.findChildViewById(id, view);
            if (indexText != null) {
                id = R.id.upload_preview_remove;
                ImageButton removeButton = ViewFinder.findChildViewById(id, view);
                if (removeButton != null) {
                    // The root is cast to ConstraintLayout, so a different root type throws
                    // ClassCastException instead of the NullPointerException below.
                    return new UploadPreviewBinding((ConstraintLayout) view, image, indexText, removeButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
