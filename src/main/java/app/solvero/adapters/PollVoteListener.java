/*
 * Sends the current poll selection to the voteOnPoll cloud function when the card's vote button is
 * tapped. It reads the same checked array and count that PollOptionListener maintains, and hands
 * the reply to ActionCallback2 along with the post, holder and poll index. The post's refreshing
 * flag blocks a second request and further option taps while this one is pending.
 */
package app.solvero.adapters;

import android.view.View;

import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;

import app.solvero.data.PollPost;
import viewholders.CodeInputHolder;
import ads2.ParseHelper;

public final class PollVoteListener implements View.OnClickListener {

    public final PostAdapter2 host;
    public final PollPost post;
    public final CodeInputHolder holder;
    public final PostAdapter2 activity;
    public final int pollIndex;
    public final boolean[] selected;
    public final int[] voteCount;

    public PollVoteListener(
            PostAdapter2 host,
            PollPost post,
            CodeInputHolder holder,
            PostAdapter2 activity,
            int pollIndex,
            boolean[] selected,
            int[] voteCount) {
        this.host = host;
        this.post = post;
        this.holder = holder;
        this.activity = activity;
        this.pollIndex = pollIndex;
        this.selected = selected;
        this.voteCount = voteCount;
    }

    @Override
    public final void onClick(View v) {
        host.getClass();
        // Only one vote request at a time
        if (post.refreshing.compareAndSet(false, true)) {
            HashMap request = ParseHelper.newRequestParams();
            request.put("p", post.pollId);
            // voteCount[0] only sets the list's starting size; the loop below decides what it
            // holds.
            ArrayList votes = new ArrayList(voteCount[0]);
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    // Votes are the zero-based indexes of the checked options. For example,
                    // options 0 and 2 checked send [0, 2] under key "v", alongside the poll id
                    // under "p".
                    votes.add(i);
                }
            }
            request.put("v", votes);
            // Nothing in this listener clears refreshing again, so the flag stays set after the
            // call is made.
            ParseCloud.callFunctionInBackground("voteOnPoll", request,
                    new ActionCallback2(host, post, holder, pollIndex, activity));
        }
    }
}
