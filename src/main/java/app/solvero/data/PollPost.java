package app.solvero.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Post subclass for polls. It reads the nested poll object "p": option labels from "o", the
 * multiple-choice flag from "v", the total from "s" and per-option counts from the two-letter "s"
 * keys, matched to options by position. applyResponse later overwrites counts, totals and
 * selections from a response object, and getPercentage computes shares from the options' current
 * counts.
 */
public final class PollPost extends Post {
    public final boolean multipleChoice;
    public final ArrayList options;
    public final String pollId;
    public boolean voted;
    public boolean hasResponse;
    public final AtomicBoolean loading;
    public final AtomicBoolean refreshing;
    public int totalVotes;

    public PollPost(Context context, ParseObject image) {
        super(context, image);
        final ParseObject poll = image.getParseObject("p");
        // The poll object and its "o" list must both be present; a missing one makes these calls
        // fail with a NullPointerException.
        final List<String> letters = poll.getList("o");
        final int[] votes = getVoteCounts(poll);
        // The raw list holds PollOption objects, which is why the methods below cast it.
        options = new ArrayList(letters.size());
        multipleChoice = poll.getBoolean("v");
        totalVotes = poll.getInt("s");
        pollId = poll.getObjectId();
        voted = false;
        hasResponse = false;
        loading = new AtomicBoolean(false);
        refreshing = new AtomicBoolean(false);
        for (int i = 0; i < letters.size(); i++) {
            // votes[i] is matched to the i-th label by position, so the poll needs at least as
            // many "s?" keys as options, or this index is out of range.
            options.add(new PollOption(letters.get(i), votes[i]));
        }
    }

    // vote counts are stored under two-letter keys starting with "s", in key order
    public static int[] getVoteCounts(ParseObject poll) {
        // The total key "s" has length 1 and is excluded here. For example keys {"s", "s1", "s0",
        // "o"} give the sorted list ["s0", "s1"] and votes {value of s0, value of s1}.
        ArrayList<String> voteCountKeys = new ArrayList<>(6);
        for (String key : poll.keySet()) {
            if (key.length() == 2 && key.startsWith("s")) {
                voteCountKeys.add(key);
            }
        }
        // Sorting is plain string order, which gives the counts a fixed order; the raw key set has
        // no defined order.
        Collections.sort(voteCountKeys);

        final int[] votes = new int[voteCountKeys.size()];
        for (int i = 0; i < voteCountKeys.size(); i++) {
            votes[i] = poll.getInt(voteCountKeys.get(i));
        }
        return votes;
    }

    public final double getPercentage(PollOption target) {
        // The denominator is the sum of the options' counts, not totalVotes. For example counts 3
        // and 1 give 75.0 for the first option; when every count is 0 the division is 0/0 and
        // returns NaN.
        double targetVotes = target.votes;
        double all = 0;
        for (PollOption option : (ArrayList<PollOption>) options) {
            all += option.votes;
        }
        return (targetVotes / all) * 100.;
    }

    public final void applyResponse(ParseObject response) {
        // hasResponse is set before the null check, so after any call, even with null, the poll
        // counts as having an answered state.
        hasResponse = true;
        // A null response means the user has not voted, so voted is cleared and every option is
        // deselected.
        if (response == null) {
            voted = false;
            for (PollOption option : (ArrayList<PollOption>) options) {
                option.selected = false;
            }
        } else {
            final ParseObject poll = response.getParseObject("p");
            voted = true;
            // Counts are refreshed only when the response carries the poll; without it the old
            // counts and total stay.
            if (poll != null) {
                totalVotes = poll.getInt("s");
                final int[] voteCount = getVoteCounts(poll);
                // As in the constructor, the response poll needs a count key for every option
                // index.
                for (int i = 0; i < options.size(); i++) {
                    ((PollOption) options.get(i)).votes = voteCount[i];
                }
            }
            List<Integer> selected = response.getList("o");
            // The response list holds indices of the chosen options; option i is selected when the
            // list contains i, and with a null list the old selections stay.
            if (selected != null) {
                for (int i = 0; i < options.size(); i++) {
                    ((PollOption) options.get(i)).selected = selected.contains(i);
                }
            }
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return "PostPoll{" +
                ", options=" + options +
                ", isMultipleOptionPoll=" + multipleChoice +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PollPost) {
            return postId.equals(((PollPost) o).postId);
        }
        return false;
    }
}
