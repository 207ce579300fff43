/*
 * Receives the result of the background delete cloud call that DeleteConfirmListener starts, and
 * reports it to the user. With action 0 the item is read as a FeedComment and the holder as a
 * PressedCardFrameHolder. With any other action they are read as a UserWithPoll and a
 * PressedCardLabelHolder. On failure it prints the stack trace and shows the error through
 * ErrorLogger. On success it shows a notification and hides one view in the row.
 */
package app.solvero.adapters;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;

import app.solvero.data.FeedComment;
import app.solvero.data.UserWithPoll;

import base.ErrorLogger;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import notifications.NotificationHelper;

import viewholders.PressedCardFrameHolder;
import viewholders.PressedCardLabelHolder;

public final class DeleteCallback implements FunctionCallback {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;
    /**
     * Adapter position captured when the delete was requested, compared later against where the
     * holder is bound now.
     */
    public final int position;

    public DeleteCallback(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void done(Object object, ParseException e) {
        Activity activity;
        switch (action) {
            case 0:
                // The adapter must be a ChatListAdapterBase, since its context supplies both the
                // notification target and the liveness checks.
                activity = ((ChatListAdapterBase) adapter).context;
                if (e != null) {
                    e.printStackTrace();
                    ErrorLogger.showError(e, new StringBuilder("Failed to delete: "), NotificationHelper.from(activity), true);
                } else {
                    NotificationHelper.from(activity).show("Deleted " + ((FeedComment) item).getAuthorName(activity, true) + "'s comment", true);
                    // Hides the view only if the activity is still alive and the holder still
                    // shows this item; if the row was recycled, for example captured at 5 but now
                    // bound at 12, the view is left alone.
                    if (!activity.isFinishing() && !activity.isDestroyed() && ((PressedCardFrameHolder) holder).getBindingAdapterPosition() == position) {
                        ((PressedCardFrameHolder) holder).pressedCardFrame.frame.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                activity = ((ChatListAdapterBase) adapter).context;
                if (e != null) {
                    e.printStackTrace();
                    ErrorLogger.showError(e, new StringBuilder("Failed to delete: "), NotificationHelper.from(activity), true);
                } else {
                    // When the poll has no user, an empty string fills the username slot of the
                    // deleted_poll text.
                    NotificationHelper.from(activity).show(activity.getString(R.string.deleted_poll, ((UserWithPoll) item).user == null ? "" : ((UserWithPoll) item).user.getUsername()), true);
                    if (!activity.isFinishing() && !activity.isDestroyed() && ((PressedCardLabelHolder) holder).getBindingAdapterPosition() == position) {
                        ((PressedCardLabelHolder) holder).pressedCardLabel.detailText.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
