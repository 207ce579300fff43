/*
 * Copies an edited text field into the chat edit view model after every change, with leading and
 * trailing whitespace trimmed. Kind 0 sets name and any other kind sets description. Only
 * afterTextChanged acts: the before-change and on-change hooks and the four private helpers have
 * empty bodies.
 */
package app.solvero.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.solvero.ChatEditActivity;

public final class TitleTextWatcher
implements TextWatcher {
    public final int kind;
    public final ChatEditActivity activity;

    public TitleTextWatcher(ChatEditActivity chatEditActivity, int n10) {
        this.kind = n10;
        this.activity = chatEditActivity;
    }

    private final void skipEdit1(int n10, int n11, int n12, CharSequence charSequence) {
    }

    private final void skipEdit2(int n10, int n11, int n12, CharSequence charSequence) {
    }

    private final void skipEdit3(int n10, int n11, int n12, CharSequence charSequence) {
    }

    private final void skipEdit4(int n10, int n11, int n12, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Kind 0 falls out of the switch to the name update below. Every other kind returns after
        // setting description.
        switch (this.kind) {
            default: {
                // With trimming, "  Team " is stored as "Team", and a field of only spaces is
                // stored as an empty string.
                this.activity.viewModel.description.setValue(editable.toString().trim());
                return;
            }
            case 0: 
        }
        this.activity.viewModel.name.setValue(editable.toString().trim());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n10, int n11, int n12) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n10, int n11, int n12) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }
}
