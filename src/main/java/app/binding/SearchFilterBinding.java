/*
 * Holds the views of the search filter panel in final fields set once by the constructor. Each of
 * the three section buttons pairs with a switch of the same rank. The rating buttons sit beside
 * their toggle group, and six post-type boxes appear in layout order. The type does no lookup, so
 * every view comes from the caller.
 */
package app.binding;

import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout_search_filter, the content-filter panel of the search screen: the three
 * section buttons with their match-all switches, the rating toggle group, the tag input, the
 * order spinner, the post-type boxes and the clear/apply buttons. MenuClickListener looks the
 * views up itself; header_container, tag_input_layout and the three labels are only checked for
 * presence.
 */
public final class SearchFilterBinding {
    public final ConstraintLayout root;
    public final MaterialButton clearButton;
    /**
     * Opens the section 0 options; shows its selection.
     */
    public final MaterialButton primaryButton;
    /**
     * Opens the section 1 options; shows its selection.
     */
    public final MaterialButton secondaryButton;
    /**
     * Opens the section 2 options; shows its selection.
     */
    public final MaterialButton tertiaryButton;
    public final MaterialButton applyButton;
    public final TextInputEditText tagsInput;
    /**
     * The section 2 row, hidden when that section is not available.
     */
    public final ConstraintLayout filterRow;
    public final Spinner orderSpinner;
    /**
     * The parameter list places ratingButton2 before the group and ratingButton0 and ratingButton1
     * after it. Since arguments are matched by position, callers have to keep this order, not the
     * numeric one.
     */
    public final MaterialButton ratingButton2;
    public final MaterialButtonToggleGroup ratingGroup;
    public final MaterialButton ratingButton0;
    public final MaterialButton ratingButton1;
    /**
     * Shown when section 0 has two or more selections.
     */
    public final MaterialSwitch primarySwitch;
    /**
     * Shown when section 1 has two or more selections.
     */
    public final MaterialSwitch secondarySwitch;
    /**
     * Shown when section 2 has two or more selections.
     */
    public final MaterialSwitch tertiarySwitch;
    /**
     * Post type 0; the boxes are in layout order 0, 2, 3, 1, 4, 6.
     */
    public final MaterialCheckBox typeCheckbox0;
    /**
     * Continues the layout order given above, so typeCheckbox1 comes after typeCheckbox3. No field
     * exists for type 5.
     */
    public final MaterialCheckBox typeCheckbox2;
    public final MaterialCheckBox typeCheckbox3;
    public final MaterialCheckBox typeCheckbox1;
    public final MaterialCheckBox typeCheckbox4;
    public final MaterialCheckBox typeCheckbox6;

    /**
     * Twenty-two positional parameters with many repeated types (six MaterialButtons among them,
     * six MaterialCheckBoxes, three MaterialSwitches). The compiler cannot catch two swapped
     * arguments, so the order has to match the field list exactly, including the 0, 2, 3, 1, 4, 6
     * box order.
     */
    public SearchFilterBinding(ConstraintLayout root, MaterialButton clearButton, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, MaterialButton applyButton, TextInputEditText tagsInput, ConstraintLayout filterRow, Spinner orderSpinner, MaterialButton ratingButton2, MaterialButtonToggleGroup ratingGroup, MaterialButton ratingButton0, MaterialButton ratingButton1, MaterialSwitch primarySwitch, MaterialSwitch secondarySwitch, MaterialSwitch tertiarySwitch, MaterialCheckBox typeCheckbox0, MaterialCheckBox typeCheckbox2, MaterialCheckBox typeCheckbox3, MaterialCheckBox typeCheckbox1, MaterialCheckBox typeCheckbox4, MaterialCheckBox typeCheckbox6) {
        this.root = root;
        this.clearButton = clearButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.applyButton = applyButton;
        this.tagsInput = tagsInput;
        this.filterRow = filterRow;
        this.orderSpinner = orderSpinner;
        this.ratingButton2 = ratingButton2;
        this.ratingGroup = ratingGroup;
        this.ratingButton0 = ratingButton0;
        this.ratingButton1 = ratingButton1;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.tertiarySwitch = tertiarySwitch;
        this.typeCheckbox0 = typeCheckbox0;
        this.typeCheckbox2 = typeCheckbox2;
        this.typeCheckbox3 = typeCheckbox3;
        this.typeCheckbox1 = typeCheckbox1;
        this.typeCheckbox4 = typeCheckbox4;
        this.typeCheckbox6 = typeCheckbox6;
    }
}
