/*
 * Handles the two choices of a dialog about a purchased item on the premium screen. Mode 0
 * confirms giving it to the signed-in user and then asks for a second confirmation. Any other mode
 * opens a user picker whose result returns through UploadCallback. Both paths carry the item, its
 * card binding and the button on to the next step, so the button can be re-enabled if the user
 * backs out.
 */
package app.dispatch4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.admin.ConfirmClickListener;
import app.binding.CardItemBinding;
import app.solvero.FragmentViewActivity;
import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.data.PremiumItem;
import app.solvero.search.UserListFragment;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseUser;

import dialogs.DialogHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PremiumFragment owner;
    public final Context context;
    public final PremiumItem user;
    public final CardItemBinding state;
    public final MaterialButton button;

    public DialogActionListener(PremiumFragment owner, Context context, PremiumItem user, CardItemBinding state, MaterialButton button, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.user = user;
        this.state = state;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                {
                    // The message is filled with the current user's name and id, which must be
                    // non-null here since getCurrentUser is dereferenced directly.
                    Fragment fragment = this.owner;
                    String title = fragment.getString(2131952951);
                    // The same title and message resources are used in UploadCallback.onActivityResult,
                    // filled with the chosen recipient instead.
                    String message = fragment.getString(2131952949, ParseUser.getCurrentUser().getUsername(),
                            ParseUser.getCurrentUser().getObjectId());
                    // Confirming passes control to ConfirmClickListener mode 1 with the same
                    // fragment, item and card. Cancelling re-enables the button.
                    ConfirmClickListener confirm = new ConfirmClickListener(fragment, this.user, this.state, 1);
                    EnableButtonListener cancel = new EnableButtonListener(this.button, 1);
                    DialogHelper.showConfirmDialog(this.context, title, message, confirm, cancel);
                    return;
                }
            default:
                {
                    Fragment fragment = this.owner;
                    AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                    // Only a BaseAppCompatActivity host has the adManager launcher, so under any
                    // other host this branch does nothing.
                    if (activity instanceof BaseAppCompatActivity) {
                        BaseAppCompatActivity host = (BaseAppCompatActivity) activity;
                        Context fragmentContext = fragment.requireContext();
                        Intent intent = new Intent(fragmentContext, FragmentViewActivity.class).putExtra("extra.c", UserListFragment.class)
                                .putExtra("menu", 2131689490).putExtra("title", fragment.getString(2131952250)).putExtra("su", true)
                                .putExtra("ob", -1);
                        // The chosen user comes back through UploadCallback.onActivityResult, which reads
                        // it from the "rd" extra.
                        UploadCallback callback = new UploadCallback(fragment, this.context, this.user, this.state, this.button, 0);
                        // The picker result is delivered to the callback's onActivityResult, which
                        // shows the final confirmation for the picked user.
                        host.adManager.launch(intent, callback, null);
                    }
                    return;
                }
        }
    }
}
