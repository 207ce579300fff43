/*
 * Starts a delete by asking the user to confirm it. Both branches show the same title and message
 * from the adapter's context and differ only in the action handed on. Action 0 stays 0, and every
 * other value becomes 1, which selects the poll path in DeleteConfirmListener and DeleteCallback.
 */
package app.solvero.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;

import dialogs.DialogHelper;

public final class DeleteClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public DeleteClickListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChatListAdapterBase adapterBase;
        // The adapter must be a ChatListAdapterBase; its context is used both for the dialog and
        // for reading the strings.
        switch (action) {
            case 0:
                adapterBase = (ChatListAdapterBase) adapter;
                Context context = adapterBase.context;
                // On confirmation, DeleteConfirmListener receives the same adapter, item, holder
                // and position, so the later callback can tell whether the row has since moved.
                DialogHelper.showConfirmDialog(context, context.getString(R.string.delete_comment_title), context.getString(R.string.delete_comment_message), new DeleteConfirmListener(adapter, item, holder, position, 0), null);
                break;
            default:
                adapterBase = (ChatListAdapterBase) adapter;
                Context ac = adapterBase.context;
                DialogHelper.showConfirmDialog(ac, ac.getString(R.string.delete_comment_title), ac.getString(R.string.delete_comment_message), new DeleteConfirmListener(adapter, item, holder, position, 1), null);
                break;
        }
    }
}
