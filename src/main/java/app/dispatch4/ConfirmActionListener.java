/*
 * Runs the confirmed action of a dialog, with the mode choosing how the four untyped objects are
 * cast. Mode 0 asks the cloud to activate a purchased item for a chosen recipient and reports
 * through FunctionResultCallback mode 0. Modes 1 and 2 hand a report to the chat adapter for a
 * chat or an announcement. Any other mode sends block options for a user through
 * CallbackDispatcher2.
 */
package app.dispatch4;

import android.content.DialogInterface;

import app.binding.CardItemBinding;
import app.chat.CallbackDispatcher2;
import app.solvero.adapters.ChatListAdapterBase;
import app.solvero.data.Announcement;
import app.solvero.data.ChatMember;
import app.solvero.data.PremiumItem;
import app.solvero.data.UserChat;
import viewholders.PressedLayoutHolder;

import ads2.ParseHelper;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

import actions.ClickAction;

import app.binding.BlockOptionsBinding;
import androidx.appcompat.app.AppCompatActivity;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Objects are stored uncast and cast only in onClick, so the caller must pass types matching
     * the mode. For example, mode 0 needs fragment, item, card binding and ParseUser, in that
     * order.
     */
    public ConfirmActionListener(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                {
                    PremiumFragment fragment = (PremiumFragment) first;
                    ParseUser recipient = (ParseUser) fourth;
                    String username = recipient.getUsername();
                    String objectId = recipient.getObjectId();
                    // The recipient's id and the item id are sent, while the username is kept only
                    // for the result message. FunctionResultCallback receives the card binding so
                    // it can re-enable the action button on failure.
                    HashMap map = ParseHelper.newRequestParams();
                    map.put("u", objectId);
                    map.put("i", ((PremiumItem) second).itemId);
                    ParseCloud.callFunctionInBackground("activatePurchase", map,
                            new FunctionResultCallback(fragment, (CardItemBinding) third, objectId, username, 0));
                    return;
                }
            case 1:
                ((ChatListAdapterBase) first).performReport((UserChat) second, (ChatMember) third, (PressedLayoutHolder) fourth);
                return;
            case 2:
                ((ChatListAdapterBase) first).performReport((Announcement) second, (ChatMember) third, (PressedLayoutHolder) fourth);
                return;
            default:
                {
                    HashMap map = ParseHelper.newRequestParams();
                    // In this branch, first is the target user's object id as a String, not a
                    // fragment.
                    map.put("u", (String) first);
                    BlockOptionsBinding binding = (BlockOptionsBinding) second;
                    // Each flag is the inverse of its checkbox, so a checked box sends false.
                    // FunctionResultCallback's default branch inverts the returned values the same
                    // way when it fills these boxes.
                    map.put("va", !((MaterialCheckBox) binding.firstOption).isChecked());
                    map.put("ca", !((MaterialCheckBox) binding.secondOption).isChecked());
                    map.put("ma", !((MaterialCheckBox) binding.thirdOption).isChecked());
                    // The fifth box maps to "ha" and the fourth to "la", the same pairing the
                    // result callback uses when it sets the boxes back.
                    map.put("ha", !((MaterialCheckBox) binding.fifthOption).isChecked());
                    map.put("la", !((MaterialCheckBox) binding.fourthOption).isChecked());
                    ParseCloud.callFunctionInBackground("blockUser2", map, new CallbackDispatcher2((AppCompatActivity) third, 18, (ClickAction) fourth));
                    return;
                }
        }
    }
}
