/*
 * Handles a dialog button in one of two ways, depending on which constructor built the listener.
 * The first shape (actionIndex 0) reads two spinners, a text field and a check box and calls the
 * "banUser" cloud function. The second shape (actionIndex 1) passes the trimmed text either to a
 * change-email dialog or to a ChatStartListener. The Object fields are shared by both shapes, so
 * each holds a different type per actionIndex and onClick casts them back. A field name such as
 * context or inflater matches its content only in the second shape.
 */
package app.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

import ads2.ParseHelper;

import app.chat.SettingsClickListener;
import app.solvero.callbacks.ProfileCallback;

import dialogs.DialogHelper;
import listeners.ChatStartListener;

public final class BanDialogListener implements DialogInterface.OnClickListener {
    public final EditText reasonInput;
    public final String username;
    public final int actionIndex;
    public final Object context;
    public final Object user;
    public final Object inflater;
    public final Object callback;

    /**
     * Ban shape: context holds the duration spinner, user holds the second spinner, inflater holds
     * the check box and callback holds the ProfileCallback that onClick later casts to
     * FunctionCallback.
     */
    public BanDialogListener(Spinner spinner, Spinner spinner2, String str, EditText editText, CheckBox checkBox, ProfileCallback profileCallback) {
        this.actionIndex = 0;
        this.context = spinner;
        this.user = spinner2;
        this.username = str;
        this.reasonInput = editText;
        this.inflater = checkBox;
        this.callback = profileCallback;
    }

    /**
     * username may be null, and onClick uses that null to choose the change-email path over
     * onTextEntered.
     */
    public BanDialogListener(EditText editText, String str, Context context, ParseUser parseUser, LayoutInflater layoutInflater, SettingsClickListener settingsClickListener) {
        this.actionIndex = 1;
        this.reasonInput = editText;
        this.username = str;
        this.context = context;
        this.user = parseUser;
        this.inflater = layoutInflater;
        this.callback = settingsClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionIndex) {
            case 0:
                // The spinner position indexes CloudFunctions.durations, so the spinner must offer
                // at most 13 items or this throws ArrayIndexOutOfBoundsException; for example,
                // position 0 sends 1800000 as "d".
                long j = CloudFunctions.durations[((Spinner) this.context).getSelectedItemPosition()];
                int itemPosition = ((Spinner) this.user).getSelectedItemPosition();
                String reason = this.reasonInput.getText().toString();
                boolean zIsChecked = ((CheckBox) this.inflater).isChecked();
                HashMap map = ParseHelper.newRequestParams();
                map.put("u", this.username);
                map.put("d", j);
                map.put("r", reason);
                // The second spinner's raw position is sent as "t", so the server receives an
                // index rather than a label.
                map.put("t", itemPosition);
                map.put("s", zIsChecked);
                // callback must implement FunctionCallback, or this cast throws
                // ClassCastException.
                ParseCloud.callFunctionInBackground("banUser", map, (FunctionCallback) this.callback);
                break;
            default:
                String strTrim2 = this.reasonInput.getText().toString().trim();
                String str = this.username;
                // This cast runs before the null check, so callback must be a ChatStartListener in
                // both branches; the null-username branch then also casts it to
                // SettingsClickListener.
                ChatStartListener chatStartListenerVar = (ChatStartListener) this.callback;
                if (str == null) {
                    SettingsClickListener settingsListener = (SettingsClickListener) chatStartListenerVar;
                    DialogHelper.showChangeEmailDialog((Context) this.context, (ParseUser) this.user, (LayoutInflater) this.inflater, settingsListener, strTrim2);
                    break;
                } else {
                    chatStartListenerVar.onTextEntered(strTrim2);
                    break;
                }
        }
    }
}
