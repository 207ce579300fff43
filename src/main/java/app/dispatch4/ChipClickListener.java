/*
 * Handles taps in UploadActivity and PremiumFragment. The mode field decides how owner and view
 * are cast and what primary means. In mode 0 they are a PremiumFragment and a PremiumItem, and
 * primary picks the user side. In mode 1 they are an UploadActivity and a Button, and primary
 * picks which binding button is clicked. In any other mode they are an UploadActivity and a Chip,
 * and primary is passed on when a replacement chip is created.
 */
package app.dispatch4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.solvero.ProfileActivity;
import app.solvero.UploadActivity;
import app.solvero.data.PremiumItem;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseObject;

import ui.EmojiLoadCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * mode 0 opens a profile from one side of a PremiumItem, 1 clicks a tag button and shows a
 * tooltip, and any other value turns a chip back into editable text.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast per mode, so an instance built with a mismatched owner and mode fails with
     * ClassCastException on the first tap, not at construction.
     */
    public final Object owner;
    public final Object view;
    public final boolean primary;

    /**
     * This constructor fixes mode at 2, so chips built through it always take the default branch
     * that moves the chip text back into the input field.
     */
    public ChipClickListener(UploadActivity activity, Chip chip, boolean primary) {
        mode = 2;
        owner = activity;
        view = chip;
        this.primary = primary;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    AppCompatActivity activity = (AppCompatActivity) ((PremiumFragment) owner).requireActivity();
                    PremiumItem pair = (PremiumItem) view;
                    String objectId;
                    // primary picks pair.fromUser, otherwise pair.toUser. A missing ParseObject
                    // passes a null id to ProfileActivity.launchWithIds.
                    if (primary) {
                        ParseObject first = pair.fromUser;
                        if (first != null) {
                            objectId = first.getObjectId();
                        } else {
                            objectId = null;
                        }
                    } else {
                        ParseObject second = pair.toUser;
                        if (second != null) {
                            objectId = second.getObjectId();
                        } else {
                            objectId = null;
                        }
                    }
                    // The third argument is always null here, and the activity is cast to
                    // base.HostActivity, so mode 0 needs a host of that type.
                    ProfileActivity.launchWithIds((base.HostActivity) activity, objectId, null);
                    return;
                }
            case 1:
                {
                    UploadActivity activity = (UploadActivity) owner;
                    Button button = (Button) view;
                    if (primary) {
                        // The matching binding button is clicked before the snackbar, so its own
                        // listener runs first and the snackbar is then anchored to the tapped
                        // button.
                        activity.binding.skipButton.performClick();
                        EmojiLoadCallback.showSnackbar(button, activity.getString(2131953190), null);
                    } else {
                        activity.binding.nextButton.performClick();
                        EmojiLoadCallback.showSnackbar(button, activity.getString(2131953189), null);
                    }
                    return;
                }
            default:
                {
                    UploadActivity a = (UploadActivity) owner;
                    ViewGroup chipGroup = a.binding.chipGroup;
                    TextView c = (Chip) view;
                    // The chip is removed before the field is checked, so its text is never
                    // duplicated as a chip.
                    chipGroup.removeView(c);
                    // Text already typed is saved as a new chip with the same primary flag instead
                    // of being overwritten. For example, typing "b" and then tapping chip "a"
                    // leaves chip "b" and puts "a" in the field.
                    if (!a.binding.emailInput.getText().toString().isEmpty()) {
                        a.addTagChip(a.binding.emailInput.getText().toString(), primary);
                    }
                    a.binding.emailInput.setText(c.getText());
                    TextInputEditText input = a.binding.emailInput;
                    // The cursor is moved to the end so further typing extends the restored chip
                    // text.
                    input.setSelection(input.getText().length());
                    return;
                }
        }
    }

    /**
     * General constructor used for modes 0 and 1. The argument order differs from the field order,
     * so callers pass owner, flag, view, then mode.
     */
    public ChipClickListener(Object owner, boolean primary, Object view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.primary = primary;
        this.view = view;
    }
}
