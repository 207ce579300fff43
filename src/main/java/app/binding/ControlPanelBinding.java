/*
 * Holds the views of a control panel rooted at a LinearLayout: header texts and images, a status
 * image, a primary button, a toggle group with two more buttons, three view stubs, and confirm and
 * cancel buttons. It only stores what its constructor receives and performs no lookup or
 * inflation. The caller must therefore pass every view in parameter order.
 */
package app.binding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ControlPanelBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final PressedImageView thumbnailImage;
    public final PressedShapeableImageView coverImage;
    public final TextView nameText;
    public final TextView infoText;
    public final ImageView statusImage;
    public final MaterialButton primaryButton;
    public final MaterialButtonToggleGroup actionToggleGroup;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    /**
     * Each ViewStub reference points at the stub itself. Once a stub is inflated it removes itself
     * from the hierarchy and is replaced by its layout, so these fields then no longer refer to a
     * view on screen.
     */
    public final ViewStub firstStub;
    public final ViewStub secondStub;
    public final ViewStub thirdStub;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;

    /**
     * Arguments are stored unchanged and unchecked. A null passed for any view leaves that field
     * null, and arguments of the same type, such as the five MaterialButtons, can be swapped
     * without a compile error.
     */
    public ControlPanelBinding(
            LinearLayout root,
            TextView titleText,
            LinearLayout headerLayout,
            PressedImageView thumbnailImage,
            PressedShapeableImageView coverImage,
            TextView nameText,
            TextView infoText,
            ImageView statusImage,
            MaterialButton primaryButton,
            MaterialButtonToggleGroup actionToggleGroup,
            MaterialButton secondaryButton,
            MaterialButton tertiaryButton,
            ViewStub firstStub,
            ViewStub secondStub,
            ViewStub thirdStub,
            MaterialButton confirmButton,
            MaterialButton cancelButton
    ) {
        this.root = root;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.infoText = infoText;
        this.statusImage = statusImage;
        this.primaryButton = primaryButton;
        this.actionToggleGroup = actionToggleGroup;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.thirdStub = thirdStub;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
