/*
 * Sends one member action to the cloud. The three public methods differ only in the function name
 * and the reply type given to ActionCallback, and each builds its own request.
 */
package app.solvero.adapters;

import ads2.ParseHelper;

import app.solvero.data.ChatMember;

import com.parse.ParseCloud;

import java.util.HashMap;

/**
 * The actions of a chat member's role menu (ModRoleDialogListener): remove the member, ban them, or
 * lift their ban. Each is a cloud call with the chat and the member; ActionCallback applies the
 * reply to the member's row (type 4 removes it, 3 marks it banned, 0 lifts the ban).
 */
public final class MemberActions {
    public final ChatItemAdapter adapter;
    public final ChatMember member;

    public MemberActions(ChatItemAdapter adapter, ChatMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    public void remove() {
        call("removeFromChat", 4);
    }

    public void ban() {
        call("banFromChat", 3);
    }

    public void liftBan() {
        call("unbanFromChat", 0);
    }

    private void call(String function, int type) {
        HashMap params = ParseHelper.newRequestParams();
        // The chat id comes from the adapter, so every action targets the conversation that
        // adapter shows. The member's objectId goes under "u".
        params.put("c", adapter.conversationId);
        params.put("u", member.objectId);
        // The call returns at once; any change to the row waits for ActionCallback.
        ParseCloud.callFunctionInBackground(function, params, new ActionCallback(adapter, member, type));
    }
}
