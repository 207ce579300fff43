/*
 * Final holder for the poll editor's views, filled by the caller through the constructor; it does
 * no lookup, so each field is exactly what was passed in.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of act_poll_option_with_rating, the poll editor of the upload screen: the question
 * input, the option rows container, the add-option row and the show-results switch.
 * UploadActivity looks the views up itself; quoteSubInputContainer and voteScroll are only
 * checked for presence.
 */
public final class PollEditorBinding {
    /**
     * The editor's outer LinearLayout; tagContainer is a separate LinearLayout for the option
     * rows.
     */
    public final LinearLayout root;
    /**
     * The add-option row; hidden once the option limit is reached.
     */
    public final ConstraintLayout tagAddRow;
    public final TextInputEditText questionInput;
    /**
     * Holds the option rows (option_item).
     */
    public final LinearLayout tagContainer;
    public final MaterialSwitch showResultsSwitch;

    /**
     * root and tagContainer share the LinearLayout type, so passing them in the wrong slots
     * compiles and fails only at run time.
     */
    public PollEditorBinding(LinearLayout root, ConstraintLayout tagAddRow, TextInputEditText questionInput, LinearLayout tagContainer, MaterialSwitch showResultsSwitch) {
        this.root = root;
        this.tagAddRow = tagAddRow;
        this.questionInput = questionInput;
        this.tagContainer = tagContainer;
        this.showResultsSwitch = showResultsSwitch;
    }
}
