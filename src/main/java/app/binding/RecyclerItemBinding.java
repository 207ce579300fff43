/*
 * Inflates the alert dialog layout that holds a recycler, attaches it to the parent, checks that
 * four required children exist, and keeps the root and the recycler. A second constructor fills
 * the same two fields from the views of a switch row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;
import app.solvero.views.PressedFrameLayout;
import app.solvero.views.PressedImageView;

import com.google.android.material.materialswitch.MaterialSwitch;

import viewutil.ViewFinder;

/**
 * View binding of dialog_alert_recycler, and a switch-row binding. The Glide disk-cache factory R8
 * merged in here is kept in RecyclerItemBindingLibrary, outside the build.
 */
public final class RecyclerItemBinding {
    public final Object root;
    public final Object recycler;

    public RecyclerItemBinding(View root, View recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    /**
     * inflate is called with attachToRoot false, and the view is then attached here through
     * addView. Adding the same root to a parent again would throw, because a view can have only
     * one parent.
     */
    public static RecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_alert_recycler, parent, false);
        parent.addView(root);

        // dialogId tracks the current lookup so the exception names the first missing view. The
        // frame, top layout and title are only checked and are not stored.
        int dialogId = R.id.dialog_root;
        if ((PressedFrameLayout) ViewFinder.findChildViewById(R.id.dialog_root, root) != null) {
            dialogId = R.id.dialog_recycler;
            RecyclerView dialogRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.dialog_recycler, root);
            if (dialogRecycler != null) {
                dialogId = R.id.dialog_top;
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.dialog_top, root) != null) {
                    dialogId = R.id.dialog_title_text;
                    if ((TextView) ViewFinder.findChildViewById(R.id.dialog_title_text, root) != null) {
                        // The root must be a FrameLayout, and the cast runs only after all four
                        // lookups succeed.
                        return new RecyclerItemBinding((FrameLayout) root, dialogRecycler);
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(dialogId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only viewingSwitch and progressLayout are kept, in root and recycler. The other three
     * arguments are not stored.
     */
    public RecyclerItemBinding(ConstraintLayout root, PressedImageView setHintImage, MaterialSwitch viewingSwitch, ProgressBar progressLayout, TextView publicTextList) {
        this.root = viewingSwitch;
        this.recycler = progressLayout;
    }
}
