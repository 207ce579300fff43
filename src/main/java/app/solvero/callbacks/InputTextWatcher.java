/*
 * Reacts to text edits for three screens, chosen by the action code, with the host cast to the
 * matching type. Code 0 serves a ChatActivity message box, 1 a TextInputLayout, and any other code
 * a VerifyEmailActivity code field. Only afterTextChanged does work; the other two callbacks do
 * nothing for every code. A host that does not match its code fails the cast with
 * ClassCastException.
 */
package app.solvero.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import app.solvero.ChatActivity;
import app.solvero.VerifyEmailActivity;

import ads2.ParseHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseCloud;

import java.util.HashMap;

public final class InputTextWatcher implements TextWatcher {
    public final KeyEvent.Callback host;
    public final int action;

    public InputTextWatcher(KeyEvent.Callback host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (action) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (action) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Starts true; each branch sets it false for its own empty or too-short case.
        boolean z = true;
        switch (action) {
            case 0:
                boolean isEmpty = s.toString().isEmpty();
                ChatActivity activity = (ChatActivity) host;
                // The send button is wanted when there is text, an image or a document, so
                // deleting all text while an attachment is pending keeps the button.
                if (!isEmpty || activity.imageUri != null || activity.documentUri != null) {
                    // While a send is in progress, the button is not brought back.
                    if (!activity.sendInProgress.get()) {
                        activity.showSendButton();
                    }
                    // Tell the chat that the user is writing, at most once every two seconds
                    if (!activity.isSelfChat && !activity.isHidden && System.currentTimeMillis() - activity.lastTimestamp > 2000L && activity.deleteInProgress.compareAndSet(false, true)) {
                        activity.lastTimestamp = System.currentTimeMillis();
                        HashMap params = ParseHelper.newRequestParams();
                        params.put("c", activity.chatId);
                        ParseCloud.callFunctionInBackground("setWriting", params, new ChatLoadCallback(activity, 7));
                        break;
                    }
                } else {
                    // With no text and no attachment, the button is both disabled and removed from
                    // the layout.
                    activity.binding.sendButton.setEnabled(false);
                    activity.binding.sendButton.setVisibility(View.GONE);
                    break;
                }
                break;
            case 1:
                TextInputLayout textInputLayout = (TextInputLayout) this.host;
                if (s.toString().isEmpty()) {
                    z = false;
                }
                // The end icon shows only while the field has text.
                textInputLayout.setEndIconVisible(z);
                break;
            default:
                VerifyEmailActivity activity2 = (VerifyEmailActivity) host;
                // The verify button turns on at six or more characters: 5 keeps it off, 6 enables
                // it.
                if (s.toString().length() < 6) {
                    z = false;
                }
                ((MaterialButton) activity2.binding.verifyButton).setEnabled(z);
                break;
        }
    }
}
