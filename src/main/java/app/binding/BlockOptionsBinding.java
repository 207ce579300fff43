/*
 * Inflates or binds the block-options dialog layout and collects its five checkboxes and progress
 * overlay into final fields. Both inflate methods end in bind, the only place the views are looked
 * up. A layout missing any required child makes bind throw NullPointerException naming that child
 * instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.solvero.R;

import com.google.android.material.checkbox.MaterialCheckBox;

import viewutil.ViewFinder;

/**
 * View binding of dialog_block_options, the block-user dialog: five option boxes (blockUser2 keys
 * va, ca, ma, la, ha, each sent inverted) and the overlay shown while the current options load.
 */
public final class BlockOptionsBinding {
    public final FrameLayout root;
    public final MaterialCheckBox firstOption;
    public final MaterialCheckBox secondOption;
    public final MaterialCheckBox thirdOption;
    public final MaterialCheckBox fourthOption;
    public final MaterialCheckBox fifthOption;
    public final FrameLayout progressOverlay;

    /**
     * Only stores the views; bind is the path that checks none of them is null.
     */
    public BlockOptionsBinding(FrameLayout root, MaterialCheckBox firstOption, MaterialCheckBox secondOption, MaterialCheckBox thirdOption, MaterialCheckBox fourthOption, MaterialCheckBox fifthOption, FrameLayout progressOverlay) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.progressOverlay = progressOverlay;
    }

    /**
     * Inflates with no parent and no attachment, so no parent turns the layout root's own layout
     * attributes into params.
     */
    public static BlockOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate and attaches by hand below, so inflate returns the layout's root
        // rather than the parent and bind receives the root.
        View view = inflater.inflate(R.layout.dialog_block_options, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static BlockOptionsBinding bind(View view) {
        int viewId = R.id.block_option_first;
        MaterialCheckBox firstOption = (MaterialCheckBox) ViewFinder.findChildViewById(R.id.block_option_first, view);
        if (firstOption != null) {
            viewId = R.id.block_option_second;
            MaterialCheckBox secondOption = (MaterialCheckBox) ViewFinder.findChildViewById(R.id.block_option_second, view);
            if (secondOption != null) {
                viewId = R.id.block_option_third;
                MaterialCheckBox thirdOption = (MaterialCheckBox) ViewFinder.findChildViewById(R.id.block_option_third, view);
                if (thirdOption != null) {
                    viewId = R.id.block_option_fourth;
                    MaterialCheckBox fourthOption = (MaterialCheckBox) ViewFinder.findChildViewById(R.id.block_option_fourth, view);
                    if (fourthOption != null) {
                        viewId = R.id.block_option_fifth;
                        MaterialCheckBox fifthOption = (MaterialCheckBox) ViewFinder.findChildViewById(R.id.block_option_fifth, view);
                        if (fifthOption != null) {
                            viewId = R.id.block_options_progress;
                            FrameLayout progressOverlay = (FrameLayout) ViewFinder.findChildViewById(R.id.block_options_progress, view);
                            if (progressOverlay != null) {
                                // The root is cast to FrameLayout, so a layout whose top view is
                                // another type throws ClassCastException here.
                                return new BlockOptionsBinding((FrameLayout) view, firstOption, secondOption, thirdOption, fourthOption, fifthOption, progressOverlay);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the third box is missing, viewId was last set to block_option_third, so the
        // message names that id.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
