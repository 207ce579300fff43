/*
 * Turns a choice in a member-actions menu into a call on MemberActions: remove, ban or lift a ban.
 * It can also make a Parse cloud call that promotes or demotes the member as moderator in the
 * adapter's conversation. position is the list index of the chosen entry, so each type's menu
 * order must match the branches here. Any position without a branch does nothing.
 */
package ads2;

import android.content.DialogInterface;

import app.solvero.adapters.ActionCallback;
import app.solvero.adapters.ChatItemAdapter;
import app.solvero.data.ChatMember;

import app.solvero.adapters.MemberActions;
import com.parse.ParseCloud;

import java.util.HashMap;

/**
 * Maps the chosen list position to an action on host. Types 1, 3 and 4 behave alike, and types 2
 * and 5 react only to position 0. Type 0 and the default add a position 2 that changes the
 * member's moderator role, on host's member and adapter.
 */
public final class ModRoleDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final MemberActions host;

    public ModRoleDialogListener(final MemberActions host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        switch (type) {
        case 0:
            if (position == 0) {
                host.remove();
            } else if (position == 1) {
                host.ban();
            } else if (position == 2) {
                ChatMember user = host.member;
                ChatItemAdapter adapter = host.adapter;
                // Sends the conversation id and the member's object id; ActionCallback receives 1
                // here and 2 on the demote path.
                HashMap params = ParseHelper.newRequestParams();
                params.put("c", adapter.conversationId);
                params.put("u", user.objectId);
                ParseCloud.callFunctionInBackground("promoteToModInChat", params, new ActionCallback(adapter, user, 1));
            }
            break;
        case 1:
            if (position == 0) {
                // Types 1, 3 and 4 repeat this same remove-or-ban mapping.
                host.remove();
            } else if (position == 1) {
                host.ban();
            }
            break;
        case 2:
            if (position == 0) {
                host.liftBan();
            }
            break;
        case 3:
            if (position == 0) {
                host.remove();
            } else if (position == 1) {
                host.ban();
            }
            break;
        case 4:
            if (position == 0) {
                host.remove();
            } else if (position == 1) {
                host.ban();
            }
            break;
        case 5:
            if (position == 0) {
                host.liftBan();
            }
            break;
        default:
            if (position == 0) {
                host.remove();
            } else if (position == 1) {
                host.ban();
            } else if (position == 2) {
                ChatMember user = host.member;
                ChatItemAdapter adapter = host.adapter;
                HashMap params = ParseHelper.newRequestParams();
                params.put("c", adapter.conversationId);
                params.put("u", user.objectId);
                // Mirrors the promote call in type 0, except for the function name and the
                // callback number.
                ParseCloud.callFunctionInBackground("demoteFromModInChat", params, new ActionCallback(adapter, user, 2));
            }
            break;
        }
    }
}
