/*
 * Keeps the views of one fursona row as final fields, so the adapter can fill the row and switch
 * its modes without searching again. The constructor is the only entry and stores exactly what it
 * is given, so each field stays the instance the caller found for that row.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.views.PressedConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of item_fursona_edit, a fursona of the fursona editor list (FursonaAdapter2): the
 * cover, the view layout (name, species, description, owner/edit and delete buttons) and the edit
 * layout (inputs with cancel and save). FursonaAdapter2 looks the views up itself.
 */
public final class FursonaEditBinding {
    public final RelativeLayout root;
    public final PressedConstraintLayout card;
    public final MaterialButton deleteButton;
    public final TextView descriptionView;
    public final TextInputEditText descriptionInput;
    public final MaterialButton cancelButton;
    public final MaterialButton ownerButton;
    /**
     * editLayout and viewLayout are separate containers, and nothing here controls which one is
     * shown; the code using the binding must toggle their visibility.
     */
    public final LinearLayout editLayout;
    public final LinearLayout viewLayout;
    public final TextView titleView;
    public final TextInputEditText nameInput;
    public final MaterialButton saveButton;
    public final TextView subtitleView;
    public final TextInputEditText speciesInput;
    /**
     * The fursona cover.
     */
    public final ShapeableImageView avatarImage;

    /**
     * Several arguments share a type: three TextInputEditText, three TextView and four
     * MaterialButton. Only their order tells them apart, so a swapped call still compiles.
     */
    public FursonaEditBinding(RelativeLayout root, PressedConstraintLayout card, MaterialButton deleteButton, TextView descriptionView, TextInputEditText descriptionInput, MaterialButton cancelButton, MaterialButton ownerButton, LinearLayout editLayout, LinearLayout viewLayout, TextView titleView, TextInputEditText nameInput, MaterialButton saveButton, TextView subtitleView, TextInputEditText speciesInput, ShapeableImageView avatarImage) {
        this.root = root;
        this.card = card;
        this.deleteButton = deleteButton;
        this.descriptionView = descriptionView;
        this.descriptionInput = descriptionInput;
        this.cancelButton = cancelButton;
        this.ownerButton = ownerButton;
        this.editLayout = editLayout;
        this.viewLayout = viewLayout;
        this.titleView = titleView;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
        this.subtitleView = subtitleView;
        this.speciesInput = speciesInput;
        this.avatarImage = avatarImage;
    }
}
