/*
 * Groups the edit-profile screen's views into one immutable holder, so a single object can be
 * passed around instead of many separate lookups. The class has no bind method and keeps only what
 * its constructor receives. The caller must therefore find every view first, and no field is
 * reassigned afterwards.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of menu_edit_profile, the edit-profile screen: cover and avatar images, the
 * display name, username and bio inputs with their layouts, the birthday label, row (month and
 * year buttons) and switch, the advanced button, the options section with the four chip groups,
 * the switch-mode button, the progress bar and the toolbar. EditProfileActivity looks the views
 * up itself; birthday_container, the chips, options_crop, options_section and toolbar2 are only
 * checked for presence.
 */
public final class EditProfileBinding {
    public final RelativeLayout root;
    public final MaterialButton actionButton;
    public final LinearLayout optionsSection;
    public final TextView birthdayLabel;
    public final LinearLayout birthdayRow;
    public final MaterialButton monthButton;
    public final MaterialButton yearButton;
    /**
     * The four chip groups share one type and differ only in where the constructor receives them,
     * so swapping two arguments still compiles and silently mixes them up.
     */
    public final ChipGroup chipGroupA;
    public final ChipGroup chipGroupB;
    public final ChipGroup chipGroupC;
    public final ChipGroup chipGroupD;
    /**
     * Each input pairs with one of the TextInputLayout fields below (bioLayout, displayNameLayout,
     * usernameLayout). The text belongs on the input, while hints and errors are shown through the
     * layout.
     */
    public final TextInputEditText bioInput;
    public final TextInputEditText displayNameInput;
    public final TextInputEditText usernameInput;
    public final MaterialSwitch birthdaySwitch;
    public final PressedImageView avatarImage;
    public final PressedShapeableImageView photoImage;
    public final ProgressBar progressBar;
    public final MaterialButton switchModeButton;
    public final TextInputLayout bioLayout;
    public final TextInputLayout displayNameLayout;
    public final TextInputLayout usernameLayout;
    public final Toolbar toolbar;

    /**
     * Arguments of the same type are told apart only by position: four MaterialButtons, four
     * ChipGroups, three inputs, three input layouts and two LinearLayouts. A call that swaps two
     * of them still compiles, so callers must follow the parameter order exactly, and nothing is
     * checked for null.
     */
    public EditProfileBinding(RelativeLayout root, MaterialButton actionButton, LinearLayout optionsSection, TextView birthdayLabel, LinearLayout birthdayRow, MaterialButton monthButton, MaterialButton yearButton, ChipGroup chipGroupA, ChipGroup chipGroupB, ChipGroup chipGroupC, ChipGroup chipGroupD, TextInputEditText bioInput, TextInputEditText displayNameInput, TextInputEditText usernameInput, MaterialSwitch birthdaySwitch, PressedImageView avatarImage, PressedShapeableImageView photoImage, ProgressBar progressBar, MaterialButton switchModeButton, TextInputLayout bioLayout, TextInputLayout displayNameLayout, TextInputLayout usernameLayout, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.optionsSection = optionsSection;
        this.birthdayLabel = birthdayLabel;
        this.birthdayRow = birthdayRow;
        this.monthButton = monthButton;
        this.yearButton = yearButton;
        this.chipGroupA = chipGroupA;
        this.chipGroupB = chipGroupB;
        this.chipGroupC = chipGroupC;
        this.chipGroupD = chipGroupD;
        this.bioInput = bioInput;
        this.displayNameInput = displayNameInput;
        this.usernameInput = usernameInput;
        this.birthdaySwitch = birthdaySwitch;
        this.avatarImage = avatarImage;
        this.photoImage = photoImage;
        this.progressBar = progressBar;
        this.switchModeButton = switchModeButton;
        this.bioLayout = bioLayout;
        this.displayNameLayout = displayNameLayout;
        this.usernameLayout = usernameLayout;
        this.toolbar = toolbar;
    }
}
