/*
 * Runs after the user confirms a delete and sends the background cloud call that carries it out.
 * Both branches call the same "deleteComment" function with the id under key "c". For action 0 the
 * id is the FeedComment's own id. Otherwise it is the id of the UserWithPoll's poll. The result
 * goes to a DeleteCallback built with the same fields, so it can report the outcome and update the
 * row.
 */
package app.solvero.adapters;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.data.FeedComment;
import app.solvero.data.UserWithPoll;

import com.parse.ParseCloud;

import ads2.ParseHelper;

import viewholders.PressedCardFrameHolder;
import viewholders.PressedCardLabelHolder;

import java.util.HashMap;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public DeleteConfirmListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatListAdapterBase adapterBase;
        HashMap<String, Object> params;
        switch (action) {
            case 0:
                adapterBase = (ChatListAdapterBase) adapter;
                // Request parameters start from ParseHelper's base map, and only the target id is
                // added.
                params = ParseHelper.newRequestParams();
                params.put("c", ((FeedComment) item).id);
                // Casting the item and holder here means a mismatched pair fails at once, before
                // any request is sent.
                ParseCloud.callFunctionInBackground("deleteComment", params, new DeleteCallback(adapterBase, (FeedComment) item, (PressedCardFrameHolder) holder, position, 0));
                break;
            default:
                adapterBase = (ChatListAdapterBase) adapter;
                params = ParseHelper.newRequestParams();
                // Throws before any call is made if the UserWithPoll has no poll.
                params.put("c", ((UserWithPoll) item).poll.id);
                ParseCloud.callFunctionInBackground("deleteComment", params, new DeleteCallback(adapterBase, (UserWithPoll) item, (PressedCardLabelHolder) holder, position, 1));
                break;
        }
    }
}
