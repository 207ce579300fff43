/*
 * Receives the result of a Parse cloud function that changed one chat member and reflects that
 * result in the member list shown by ChatItemAdapter. The action code fixed at construction
 * decides what happens. Codes 0 to 3 set the member's role to a fixed value and redraw its row.
 * Any other code removes the member from the list. On failure each branch prints the stack trace
 * and shows a notice built from the exception message; on success it shows a notice built from the
 * member's user label.
 */
package app.solvero.adapters;

import android.content.Context;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.List;

import app.solvero.data.ChatMember;
import notifications.NotificationHelper;

public final class ActionCallback implements FunctionCallback {

    /**
     * The adapter whose list and context the callback uses, so the notifications go to the same
     * RecyclerView that shows the member.
     */
    public final ChatItemAdapter owner;
    public final ChatMember item;
    /**
     * Picks the branch in done: 0 sets role -1, 1 sets role 10, 2 sets role 2, 3 sets role -2, and
     * any other value removes the member.
     */
    public final int action;

    public ActionCallback(ChatItemAdapter owner, ChatMember item, int type) {
        action = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void done(Object result, ParseException err) {
        switch (action) {
            case 0: {
                ChatItemAdapter owner = this.owner;
                Context context = owner.context;
                if (err != null) {
                    err.printStackTrace();
                    NotificationHelper.from(context).show(
                            context.getString(2131951929, err.getMessage()),
                            false);
                } else {
                    // The role is written before the lookup, so the member object changes even
                    // when it is no longer listed; only the row redraw depends on finding it.
                    item.role = -1;
                    // indexOf returns -1 when the member is not in the list, and then no row is
                    // notified, because -1 is not a valid adapter position.
                    int index = (owner.items).indexOf(item);
                    if (index >= 0) {
                        owner.notifyItemChanged(index);
                    }
                    NotificationHelper.from(context).show(
                            context.getString(2131951930, item.getUserLabel(context, true)),
                            false);
                }
                return;
            }
            case 1: {
                ChatItemAdapter owner = this.owner;
                Context context = owner.context;
                if (err != null) {
                    err.printStackTrace();
                    NotificationHelper.from(context).show(
                            context.getString(2131951932, err.getMessage()),
                            false);
                } else {
                    List items = owner.items;
                    int index = items.indexOf(item);
                    if (index >= 0) {
                        // Unlike cases 0 and 3, the role here changes only when the member is
                        // still in the list.
                        item.role = 10;
                        owner.notifyItemChanged(index);
                    }
                    NotificationHelper.from(context).show(
                            context.getString(2131951933, item.getUserLabel(context, true)),
                            false);
                }
                return;
            }
            case 2: {
                ChatItemAdapter owner = this.owner;
                Context context = owner.context;
                if (err != null) {
                    err.printStackTrace();
                    NotificationHelper.from(context).show(
                            context.getString(2131951926, err.getMessage()),
                            false);
                } else {
                    List items = owner.items;
                    int index = items.indexOf(item);
                    if (index >= 0) {
                        // As in case 1, the role is set only for a member that is still listed,
                        // just before its row is redrawn.
                        item.role = 2;
                        owner.notifyItemChanged(index);
                    }
                    NotificationHelper.from(context).show(
                            context.getString(2131951927, item.getUserLabel(context, true)),
                            false);
                }
                return;
            }
            case 3: {
                ChatItemAdapter owner = this.owner;
                Context context = owner.context;
                if (err != null) {
                    err.printStackTrace();
                    NotificationHelper.from(context).show(
                            context.getString(2131951923, err.getMessage()),
                            false);
                } else {
                    // As in case 0, the role is set on the shared member object whether or not its
                    // row is found.
                    item.role = -2;
                    int index = (owner.items).indexOf(item);
                    if (index >= 0) {
                        owner.notifyItemChanged(index);
                    }
                    NotificationHelper.from(context).show(
                            context.getString(2131951924, item.getUserLabel(context, true)),
                            false);
                }
                return;
            }
            default: {
                ChatItemAdapter owner = this.owner;
                Context context = owner.context;
                if (err != null) {
                    err.printStackTrace();
                    NotificationHelper.from(context).show(
                            context.getString(2131951935, err.getMessage()),
                            false);
                } else {
                    List items = owner.items;
                    int idx = items.indexOf(item);
                    if (idx >= 0) {
                        // The item is removed from the backing list before notifyItemRemoved, so
                        // the item count RecyclerView reads afterwards already matches the
                        // removal.
                        items.remove(idx);
                        owner.notifyItemRemoved(idx);
                    }
                    NotificationHelper.from(context).show(
                            context.getString(2131951936, item.getUserLabel(
                                    context, true)),
                            false);
                }
                return;
            }
        }
    }
}
