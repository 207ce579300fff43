/*
 * Holds one category row of the filter options: the root, the info button and the selecting
 * switch. The constructor sets each once and checks nothing.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.views.PressedImageView;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding of item_tag_switch, one selectable category of the filter options dialog
 * (OptionsDialogFragment): the switch that selects it (the Category is its view tag) and the info
 * button that shows the category description. TagListLoader looks the views up itself.
 */
public final class TagSwitchBinding {
    public final ConstraintLayout root;
    /**
     * Shown only for categories with a description.
     */
    public final PressedImageView infoButton;
    public final MaterialSwitch tagSwitch;

    /**
     * Copies the three views unchanged; null arguments are accepted and kept.
     */
    public TagSwitchBinding(ConstraintLayout root, PressedImageView infoButton, MaterialSwitch tagSwitch) {
        this.root = root;
        this.infoButton = infoButton;
        this.tagSwitch = tagSwitch;
    }
}
