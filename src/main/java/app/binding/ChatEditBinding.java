/*
 * Bundles the chat edit screen's views as final fields, so the screen can read and set the chat's
 * image, name, description and chip choices through one object. There is only a constructor, which
 * stores the twenty-one views it is given without checks, so the caller must look them up first
 * and pass them in the declared order. No listener or chip state is set here.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of activity_chat_edit: the chat image, name and description inputs, and the four
 * chip groups with their chips and labels: join type (typeGroup), listed (enabledGroup), level
 * (levelGroup) and mature (secureGroup, in inLayout, shown to adults only). ChatEditActivity
 * looks the views up itself; header_layout, content_layout, chat_listed_layout, chat_level_layout
 * and chat_extra_layout are only checked for presence.
 */
public final class ChatEditBinding {
    public final ConstraintLayout root;
    /**
     * The level chips are declared zero, two, one, and the constructor takes them in that same
     * order, so a caller passing them as zero, one, two would swap the second and third.
     */
    public final Chip levelZeroChip;
    public final Chip levelTwoChip;
    public final Chip levelOneChip;
    public final Chip enabledChip;
    public final Chip disabledChip;
    /**
     * notSecureChip comes before secureChip, both in the fields and in the constructor.
     */
    public final Chip notSecureChip;
    public final Chip secureChip;
    public final Chip typeDefaultChip;
    public final Chip typeTwoChip;
    public final TextInputEditText descriptionInput;
    public final LinearLayout inLayout;
    public final PressedShapeableImageView chatImage;
    public final TextInputEditText nameInput;
    /**
     * joinTypeField, listedField and matureField are the labels of the join type, listed and
     * mature choices. They are plain TextView, unlike the chips.
     */
    public final TextView joinTypeField;
    public final TextView listedField;
    public final MaterialToolbar toolbar;
    public final TextView matureField;
    public final ChipGroup typeGroup;
    public final ChipGroup enabledGroup;
    public final ChipGroup levelGroup;
    public final ChipGroup secureGroup;

    /**
     * All nine chips share the Chip type, all four groups share ChipGroup, and the two inputs
     * share TextInputEditText. The compiler therefore cannot catch two swapped arguments of one
     * type; the field would then hold the wrong view.
     */
    public ChatEditBinding(ConstraintLayout root, Chip levelZeroChip, Chip levelTwoChip, Chip levelOneChip, Chip enabledChip, Chip disabledChip, Chip notSecureChip, Chip secureChip, Chip typeDefaultChip, Chip typeTwoChip, TextInputEditText descriptionInput, LinearLayout inLayout, PressedShapeableImageView chatImage, TextInputEditText nameInput, TextView joinTypeField, TextView listedField, MaterialToolbar toolbar, TextView matureField, ChipGroup typeGroup, ChipGroup enabledGroup, ChipGroup levelGroup, ChipGroup secureGroup) {
        this.root = root;
        this.levelZeroChip = levelZeroChip;
        this.levelTwoChip = levelTwoChip;
        this.levelOneChip = levelOneChip;
        this.enabledChip = enabledChip;
        this.disabledChip = disabledChip;
        this.notSecureChip = notSecureChip;
        this.secureChip = secureChip;
        this.typeDefaultChip = typeDefaultChip;
        this.typeTwoChip = typeTwoChip;
        this.descriptionInput = descriptionInput;
        this.inLayout = inLayout;
        this.chatImage = chatImage;
        this.nameInput = nameInput;
        this.joinTypeField = joinTypeField;
        this.listedField = listedField;
        this.toolbar = toolbar;
        this.matureField = matureField;
        this.typeGroup = typeGroup;
        this.enabledGroup = enabledGroup;
        this.levelGroup = levelGroup;
        this.secureGroup = secureGroup;
    }
}
