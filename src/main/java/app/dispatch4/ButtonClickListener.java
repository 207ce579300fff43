/*
 * Stores four untyped values and a kind, and casts them only when a click happens. Each kind
 * therefore needs its matching value types at construction, and a mismatch fails only on click.
 * Kinds with no case, including 2 and 3, return without acting.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseUser;

import app.binding.CardItemBinding;
import app.binding.ContentItemBinding;
import app.solvero.ProfileActivity;
import app.solvero.about.AboutFragment;
import app.solvero.adapters.PostAdapter2;
import app.solvero.data.PollPost;
import app.solvero.data.PremiumItem;

import dialogs.DialogHelper;

import viewholders.CodeInputHolder;

/**
 * Click listener whose kind picks the action; host, first, second and third are cast as that kind
 * needs. Kind 0 is the button of a purchase-history card: it is disabled while the owner chooses
 * to use the item (DialogActionListener 0) or to send it (DialogActionListener 1); those dialogs
 * enable it again when cancelled. Kind 1 opens the profile of a user row in AboutFragment, with
 * its avatar as the shared element. Kind 3, a poll option shown with its result, has no action.
 * Kind 4 retries loading a poll whose request failed.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last among the arguments. Values a kind does not read, such as third for some
     * kinds, may be anything.
     */
    public ButtonClickListener(Object host, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    PremiumFragment fragment = (PremiumFragment) host;
                    Context context = (Context) first;
                    PremiumItem item = (PremiumItem) second;
                    CardItemBinding binding = (CardItemBinding) third;
                    MaterialButton button = binding.actionButton;
                    // The button is disabled before the dialog opens, so repeated taps cannot
                    // stack a second dialog while the first is showing.
                    button.setEnabled(false);
                    // Both dialog listeners receive the same fragment, context, item, binding and
                    // button and differ only in kind, so either choice can act on this same card.
                    DialogHelper.showConfirmDialog(context, item.type, null,
                            fragment.getString(2131951696), fragment.getString(2131952951),
                            new DialogActionListener(fragment, context, item, binding, button, 0),
                            new DialogActionListener(fragment, context, item, binding, button, 1));
                    return;
                }
            case 1:
                {
                    AboutFragment fragment = (AboutFragment) host;
                    ParseUser user = (ParseUser) first;
                    ContentItemBinding row = (ContentItemBinding) third;
                    // The objectId and username come from the row's ParseUser. The extra String
                    // comes from second, and the row's avatar view goes with them for the
                    // transition.
                    ProfileActivity.launchWithTransition(fragment.requireHostActivity(), user.getObjectId(),
                            user.getUsername(), (String) second, row.avatarImage);
                    return;
                }
            case 4:
                ((PostAdapter2) host).bindPoll((PollPost) first, (CodeInputHolder) second, (PostAdapter2) third);
                return;
            // Any kind without a case ends here silently.
            default:
                return;
        }
    }
}
