/*
 * Builds and shows the app's alert dialogs through AlertBuilder. The message and confirm helpers
 * chain into one another, and the most general confirm overload does the actual build. The other
 * helpers reuse them or assemble a custom view. Nothing is returned: each dialog passes its result
 * to a listener or callback when a button or item is pressed, and a null listener only lets the
 * button close the dialog.
 */
package dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import ads2.DialogClickHandler;
import ads2.ValidatingTextWatcher;

import alerts.AlertBuilder;

import actions.ActionCallback;

import app.admin.BanDialogListener;
import app.admin.ConfirmClickListener;
import app.admin.IpBanner;
import app.chat.SettingsClickListener;
import app.solvero.R;
import app.solvero.adapters.PostRowCapture;
import app.solvero.data.MultiImagePost;
import app.solvero.data.Post;

import base.HostActivity;

import cloud.PostCloudHelper;

import listeners.ChatStartListener;
import listeners.ItemListener;

/**
 * The app's dialogs. Buttons use the app's confirm (2131952082) and cancel (2131951843) labels.
 */
public final class DialogHelper {

    /** A message with one button; the listener, if any, runs on it. */
    public static void showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertBuilder(context).setMessage(message).setPositiveButton(android.R.string.ok, listener).show();
    }

    public static void showMessage(Context context, String message) {
        showMessage(context, message, null);
    }

    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        // Fills in the confirm and cancel labels, then delegates to the overload that takes both
        // button texts.
        showConfirmDialog(context, title, message, context.getString(2131952082), context.getString(2131951843), confirm, cancel);
    }

    public static void showConfirmDialog(Context context, String title, String message, String positive, String negative, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        // A null title or message is handed to the builder as given. The single-listener overload
        // uses this to make a dialog with no title.
        new AlertBuilder(context).setTitle(title).setMessage(message).setPositiveButton(positive, confirm).setNegativeButton(negative, cancel).show();
    }

    /** Asks to confirm an action without further text. */
    public static void showConfirmDialog(Context context, DialogInterface.OnClickListener confirm) {
        // Reuses the overload above with a null title and a null cancel listener, so cancel only
        // closes the dialog.
        showConfirmDialog(context, null, context.getString(R.string.are_you_sure), confirm, null);
    }

    /** Asks before opening the link outside the app. */
    public static void openLink(Context context, Uri uri) {
        // The full link is shown as the message. DialogClickHandler kind 0 gets the context and
        // the uri to act on when confirmed.
        showConfirmDialog(context, null, uri.toString(), new DialogClickHandler(context, 0, uri), null);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces the current primary clip; "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Inflates the layout, fills its input with the text and hands the entered text to the listener. */
    public static void showInputDialog(Context context, LayoutInflater inflater, String title, String message, int layoutId, int inputId, String text, ChatStartListener listener) {
        // Inflated with a null root, so the layout's root parameters are not resolved against a
        // parent.
        View view = inflater.inflate(layoutId, null);
        // inputId must name an EditText in that layout. Otherwise findViewById returns null and
        // setText throws.
        final EditText input = view.findViewById(inputId);
        input.setText(text);
        // The text is read when the confirm button is pressed, not when the dialog opens, so the
        // listener gets the edited value.
        new AlertBuilder(context).setTitle(title).setMessage(message).setView(view)
                .setPositiveButton(context.getString(2131952082), (dialog, which) -> listener.onTextEntered(input.getText().toString()))
                .setNegativeButton(context.getString(2131951843), null)
                .show();
    }

    /** An IP and a reason for the banner; the reason field is hidden when hideReason is set. */
    public static void showIpDialog(boolean hideReason, Context context, LayoutInflater inflater, String title, IpBanner banner) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The two fields are plain EditTexts stacked vertically. ConfirmClickListener kind 2 gets
        // both fields even when the reason field is hidden.
        EditText ip = new EditText(context);
        ip.setHint("IP");
        layout.addView(ip);
        EditText reason = new EditText(context);
        reason.setHint("Reason");
        // GONE also frees the field's space, so the dialog then shows only the IP field.
        reason.setVisibility(hideReason ? View.GONE : View.VISIBLE);
        layout.addView(reason);
        new AlertBuilder(context).setTitle(title).setView(layout)
                .setPositiveButton(context.getString(2131952082), new ConfirmClickListener(banner, ip, reason, 2))
                .setNegativeButton(context.getString(2131951843), null)
                .show();
    }

    /**
     * Asks for the new email; with email set, asks to type it again and enables the button only on
     * a match. BanDialogListener takes the entered text to the next step.
     */
    public static void showChangeEmailDialog(Context context, ParseUser user, LayoutInflater inflater, SettingsClickListener listener, String email) {
        TextInputLayout layout = new TextInputLayout(context);
        EditText input = new TextInputEditText(layout.getContext());
        layout.addView(input);
        AlertDialog dialog = new AlertBuilder(context).setTitle(context.getString(R.string.change_email)).setView(layout)
                .setPositiveButton(context.getString(2131952082), new BanDialogListener(input, email, context, user, inflater, listener))
                .setNegativeButton(context.getString(2131951843), null)
                .show();
        // AlertDialog creates its buttons when shown, which is why the button is looked up only
        // after show.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Starts disabled, so the dialog cannot be confirmed until the watcher accepts the typed
        // text.
        button.setEnabled(false);
        input.addTextChangedListener(new ValidatingTextWatcher(email, button, layout, context));
    }

    /** A year picker from 1900 to maxYear; the listener gets the picked year. */
    public static void showPicker(Context context, int maxYear, ItemListener listener) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1900);
        // The picker opens on maxYear. For example, showPicker(context, 2010, listener) offers
        // 1900 to 2010, and confirming at once reports 2010.
        picker.setMaxValue(maxYear);
        picker.setValue(maxYear);
        new AlertBuilder(context).setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onItemSelected(picker.getValue()))
                .setNegativeButton(context.getString(2131951843), null)
                .show();
    }

    /**
     * Long press on a post's image: asks before hiding the post. ConfirmClickListener index 12
     * then hides it and removes its row.
     */
    public static void showPostDialog(HostActivity activity, Post post, PostRowCapture capture) {
        // ConfirmClickListener gets the capture and its holder separately, along with the post.
        showConfirmDialog(activity, activity.getString(R.string.action_block_image), activity.getString(R.string.are_you_sure),
                new ConfirmClickListener(capture, capture.holder, post, 12), null);
    }

    /** The same question for an image of a multi-image post; the callback learns of the confirmation. */
    public static void showOptions(HostActivity activity, MultiImagePost post, ActionCallback callback) {
        // Confirming calls back with true and false. Cancel has no listener, so the callback hears
        // only of a confirmation.
        showConfirmDialog(activity, activity.getString(R.string.action_block_image), activity.getString(R.string.are_you_sure),
                (dialog, which) -> callback.onResult(true, false), null);
    }

    /**
     * The post's tags. The chosen one is confirmed with the texts of the tag long press on the post
     * screen, then blocked by PostCloudHelper.blockTag.
     */
    public static void showBlockTags(HostActivity activity, Post post, PostRowCapture capture) {
        // Copies the tags into an array, so the item list and the later confirm step both index
        // the same snapshot by which.
        final CharSequence[] tags = (CharSequence[]) post.tags.toArray(new CharSequence[0]);
        // Choosing an item opens a second dialog whose title is formatted with the chosen tag.
        // Only its confirm button calls blockTag, with the tag as a plain String.
        new AlertBuilder(activity).setItems(tags, (dialog, which) -> showConfirmDialog(activity, activity.getString(2131952855, tags[which]),
                activity.getString(2131952856), (confirm, button) -> PostCloudHelper.blockTag(activity, tags[which].toString(), capture), null))
                .setNegativeButton(activity.getString(2131951843), null)
                .show();
    }
}
