/*
 * Extends CommentAdapter with two switches fixed at construction. showAuthor picks which of two
 * string resources formats each row's subtitle from its creation time. allowDelete makes opening a
 * row whose ChatUser has no parseUser show a confirmation dialog instead of the inherited
 * openProfile action.
 */
package app.solvero.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.data.ChatUser;
import dialogs.DialogHelper;
import ads2.DialogClickHandler;
import base.HostActivity;
import viewholders.ToggleHolder;

import java.util.ArrayList;

public final class CommentListAdapter extends CommentAdapter {
    public final boolean showAuthor;
    public final boolean allowDelete;

    public CommentListAdapter(ArrayList arrayList, HostActivity hostActivity, RecyclerView recyclerView, boolean z, boolean z2) {
        super(recyclerView, hostActivity, arrayList);
        this.showAuthor = z;
        this.allowDelete = z2;
    }

    @Override
    public final String formatSubtitle(ChatUser chatUser) {
        long createdAt = chatUser.createdAt;
        Context context = this.context;
        // DateFormatter returns two parts, and both fill the format arguments of whichever string
        // showAuthor selects.
        String[] timeParts = util.DateFormatter.format(createdAt, context);
        return context.getString(this.showAuthor ? 2131952985 : 2131952984, timeParts[0], timeParts[1]);
    }

    @Override
    public final void openProfile(ToggleHolder toggleHolder, ChatUser chatUser) {
        if (chatUser.parseUser == null && this.allowDelete) {
            Context context = this.context;
            DialogHelper.showConfirmDialog(context, context.getString(2131952987), context.getString(2131952986), new DialogClickHandler(this, 10, chatUser), null);
        } else {
            super.openProfile(toggleHolder, chatUser);
        }
    }
}
