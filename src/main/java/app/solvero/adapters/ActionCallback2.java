/*
 * Handles the cloud-function reply for one poll row, in one of two modes chosen by which
 * constructor built it. Mode 0 refreshes results. On error it shows a notification; otherwise it
 * applies the returned ParseObject to the poll and rebinds the row, and in every case it then
 * clears the poll's refreshing flag. Mode 1 follows a vote. It clears the loading flag, applies
 * the response, and then either rebinds the options or turns the action button into a retry
 * button. Both modes rebind in place only when the holder still shows the original position;
 * otherwise they ask the adapter to redraw whatever position the holder shows now.
 */
package app.solvero.adapters;

import android.widget.LinearLayout;

import app.dispatch4.ButtonClickListener;
import app.solvero.R;
import app.solvero.data.PollPost;
import util.ActivityUtils;
import notifications.NotificationHelper;
import viewholders.CodeInputHolder;

import com.google.android.material.button.MaterialButton;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Objects;

public final class ActionCallback2 implements FunctionCallback<Object> {
    /**
     * 0 for the first constructor and 1 for the second; done treats any value other than 0 as the
     * vote path.
     */
    public final int mode;
    public final PostAdapter2 host;
    public final int position;
    public final CodeInputHolder holder;
    public final PostAdapter2 adapter;
    public final PollPost item; 

    /**
     * Refresh mode, selected by putting the holder before the position; the arguments are the same
     * as the other constructor, only their order differs.
     */
    public ActionCallback2(PostAdapter2 host, PollPost item, CodeInputHolder holder, int position, PostAdapter2 adapter) {
        mode = 0;
        this.host = host;
        this.item = item;
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * Vote mode, selected by putting the position before the holder.
     */
    public ActionCallback2(PostAdapter2 host, PollPost item, int position, CodeInputHolder holder, PostAdapter2 adapter) {
        mode = 1;
        this.host = host;
        this.item = item;
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void done(Object response, ParseException e) {
        // The cast happens before the error check; a null response casts to null without failing.
        var responseObject = (ParseObject) response;
        switch(mode) {
            case 0: {
                var host2 = this.host;
                var activity = host2.activity;
                var poll = this.item;
                if(e != null) {
                    e.printStackTrace();
                    NotificationHelper.from(activity).show(activity.getString(2131952348, e.getMessage()), false);
                } else {
                    Objects.toString(responseObject);
                    if(responseObject != null) {
                        poll.applyResponse(responseObject);
                        if(ActivityUtils.isAlive(activity)) {
                            var holder = this.holder;
                            var adapter = this.adapter;
                            // The holder may now show a different row than when the request
                            // started, so binding this poll into it directly would show the wrong
                            // data.
                            if(holder.getBindingAdapterPosition() == position) {
                                host2.bindPollOptions(poll, holder, adapter);
                            } else {
                                int p = holder.getBindingAdapterPosition();
                                // A negative position means the holder is no longer bound to any
                                // row, so nothing is redrawn.
                                if(p >= 0) {
                                    adapter.notifyItemChanged(p);
                                }
                            }
                        }
                    }
                }
                // This runs for both success and failure, and also when the activity is no longer
                // alive.
                poll.refreshing.set(false);
                break;
            }
            default: {
                var activity = host.activity;
                // Returning here leaves the loading flag set, because it is cleared only after
                // this check.
                if(!ActivityUtils.isAlive(activity)) {
                    return;
                }
                var poll = this.item;
                // The response is applied even when e is set, so the cast value may be null here.
                poll.loading.set(false);
                poll.applyResponse(responseObject);
                var holder = this.holder;
                var adapter = this.adapter;
                // Only a holder still showing the same position gets its counter hidden and its
                // button changed in place.
                if(position == holder.getBindingAdapterPosition()) {
                    holder.hideCounter();
                    var panel = holder.codeInput;
                    if(e != null) {
                        e.printStackTrace();
                        ((MaterialButton) panel.actionButton).setText(activity.getString(R.string.action_retry));
                        ((LinearLayout) panel.contentLayout).removeAllViews();
                        // On failure the button is re-enabled, and a ButtonClickListener of kind 4
                        // takes the next tap.
                        var button = (MaterialButton) panel.actionButton;
                        button.setEnabled(true);
                        button.setOnClickListener(new ButtonClickListener(host, poll, holder, adapter, 4));
                    } else {
                        ((MaterialButton) panel.actionButton).setText(activity.getString(R.string.action_vote));
                        host.bindPollOptions(poll, holder, adapter);
                    }             
                } else {
                    if(e != null) {
                        e.printStackTrace();
                    } 
                    // A holder that moved is redrawn at its current position; -1 means unbound and
                    // is skipped.
                    int p = holder.getBindingAdapterPosition();
                    if(p >= 0) {
                        adapter.notifyItemChanged(p);
                    }
                }
            }
        }
    }
}
