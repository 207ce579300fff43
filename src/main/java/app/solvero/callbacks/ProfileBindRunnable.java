package app.solvero.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.solvero.ProfileActivity;
import app.solvero.data.ChatUser;

import com.parse.ParseObject;
import com.robinhood.ticker.TickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import databinding.ProfileBinding;
import ads2.ParseHelper;
import tasks.ListInflateTask;

/**
 * Binds the loaded profile data to the views on the main thread.
 */
public final class ProfileBindRunnable implements Runnable {

    public final ProfileActivity activity;
    public final List byGiver;
    public final List likers;
    public final List fromReceiver;
    public final int likeCount;
    public final int repostCount;
    public final int viewCount;
    public final long storageBytes;
    public final List viewers;
    public final List fromLatestFollowers;
    public final int followerCount;
    public final boolean followersHidden;
    public final List latestFollowings;
    public final int followingCount;
    public final boolean followingPerson;
    public final List guestBooks;
    public final ParseObject queryResult;

    public ProfileBindRunnable(ProfileActivity activity, List byGiver, List likers, List fromReceiver,
            int likeCount, int repostCount, int viewCount, long storageBytes, ArrayList viewers,
            ArrayList fromLatestFollowers, int followerCount, boolean followersHidden, ArrayList latestFollowings,
            int followingCount, boolean followingPerson, ArrayList guestBooks, ParseObject queryResult) {
        this.activity = activity;
        this.byGiver = byGiver;
        this.likers = likers;
        this.fromReceiver = fromReceiver;
        this.likeCount = likeCount;
        this.repostCount = repostCount;
        this.viewCount = viewCount;
        this.storageBytes = storageBytes;
        this.viewers = viewers;
        this.fromLatestFollowers = fromLatestFollowers;
        this.followerCount = followerCount;
        this.followersHidden = followersHidden;
        this.latestFollowings = latestFollowings;
        this.followingCount = followingCount;
        this.followingPerson = followingPerson;
        this.guestBooks = guestBooks;
        this.queryResult = queryResult;
    }

    @Override
    public final void run() {
        activity.binding.headerBar.setOnClickListener(new ProfileClickListener(activity, 7));
        activity.binding.coverImage.setOnClickListener(new ProfileClickListener(activity, 8));
        activity.binding.followButton.setOnClickListener(new ProfileClickListener(activity, 9));
        activity.binding.messageButton.setOnClickListener(new ProfileClickListener(activity, 10));
        activity.binding.likesStat.setOnClickListener(new ProfileClickListener(activity, 11));
        activity.binding.repostsStat.setOnClickListener(new ProfileClickListener(activity, 12));
        activity.binding.viewsStat.setOnClickListener(new ProfileClickListener(activity, 13));
        activity.loadHeaderImages(activity.profile.getAvatar(activity.showingFollowers).getUrl(),
                activity.profile.getCover(activity.showingFollowers).getUrl());
        activity.setupCountLabels();
        if (byGiver != null) {
            activity.binding.tagContainer.setVisibility(View.VISIBLE);
            ViewGroup group = activity.binding.tagContainer;
            // Old tags are cleared before the background inflate adds new ones, so a rebind does
            // not duplicate them.
            group.removeAllViews();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            ListInflateTask task = new ListInflateTask(activity, byGiver, layoutInflater, group, 14);
            new Thread(task).start();
        } else {
            activity.binding.tagContainer.setVisibility(View.GONE);
        }
        activity.refreshMetricReadouts();
        if (likers != null && !likers.isEmpty()) {
            ProfileBinding binding = activity.binding;
            activity.loadPreviewImages(new ImageView[]{binding.likedPreview1, binding.likedPreview2, binding.likedPreview3}, likers, true);
        }
        if (fromReceiver != null && !fromReceiver.isEmpty()) {
            ProfileBinding binding = activity.binding;
            activity.loadPreviewImages(new ImageView[]{binding.repostPreview1, binding.repostPreview2, binding.repostPreview3}, fromReceiver, false);
        }
        TickerView likesTicker = activity.binding.likesTicker;
        likesTicker.setText(String.valueOf(likeCount));
        TickerView repostsTicker = activity.binding.repostsTicker;
        repostsTicker.setText(String.valueOf(repostCount));
        TickerView viewsTicker = activity.binding.viewsTicker;
        viewsTicker.setText(String.valueOf(viewCount));
        // The storage line is hidden for zero or negative sizes.
        if (storageBytes > 0L) {
            String[] parts = util.DateFormatter.format(storageBytes, activity);
            TextView storageText = activity.binding.storageText;
            storageText.setText(activity.getString(2131952997, parts[0], parts[1]));
            activity.binding.storageText.setVisibility(View.VISIBLE);
        } else {
            activity.binding.storageText.setVisibility(View.GONE);
        }
        // The info button shows only when the profile has something to show in it
        ChatUser profile = activity.profile;
        boolean hasInfo = !isBlank(profile.displayNameAlt)
                || !isBlank(profile.nickname)
                || profile.quaternaryInfo.getValue() != null
                || profile.tertiaryInfo.getValue() != null;
        // The button also needs an active view model, not only content.
        activity.binding.infoButton.setVisibility(hasInfo && activity.viewModel.isActive() ? View.VISIBLE : View.GONE);
        activity.binding.ownerBadge.setVisibility(activity.isLoaded ? View.VISIBLE : View.GONE);
        activity.binding.ownerBadge.setOnClickListener(new ProfileClickListener(activity, 4));
        if (activity.hasPendingState) {
            activity.binding.heroIcon.setVisibility(View.VISIBLE);
            activity.binding.heroIcon.setOnClickListener(new ProfileClickListener(activity, 5));
        } else {
            activity.binding.heroIcon.setVisibility(View.GONE);
        }
        activity.updateFollowButton(activity.following);
        activity.binding.followButton.setEnabled(true);
        activity.bindDescription();
        // The card needs both a positive count and a non-empty list. A positive count with an
        // empty list still hides it.
        if (viewCount > 0 && !viewers.isEmpty()) {
            activity.binding.viewersCard.setVisibility(View.VISIBLE);
            activity.binding.viewersAction.setText(activity.getString(2131952982, viewCount));
            activity.binding.viewersAction.setOnClickListener(new ProfileClickListener(activity, 15));
            new Thread(new ProfileBindTask(activity, (ArrayList) viewers, 2)).start();
        } else {
            activity.binding.viewersCard.setVisibility(View.GONE);
        }
        if (followerCount > 0 && !fromLatestFollowers.isEmpty()) {
            activity.binding.followersCard.setVisibility(View.VISIBLE);
            // When followers are hidden, only the count text shows. The row is hidden, there is no
            // click action, and no list is loaded.
            if (followersHidden) {
                activity.binding.followersRow.setVisibility(View.GONE);
                activity.binding.followersAction.setText(activity.getString(2131952976, followerCount));
            } else {
                activity.binding.followersAction.setText(activity.getString(2131952975, followerCount));
                activity.binding.followersAction.setOnClickListener(new ProfileClickListener(activity, 6));
                new Thread(new ProfileBindTask(activity, (ArrayList) fromLatestFollowers, 0)).start();
            }
        } else {
            activity.binding.followersCard.setVisibility(View.GONE);
        }
        if (followingCount > 0 && !latestFollowings.isEmpty()) {
            activity.binding.followingsCard.setVisibility(View.VISIBLE);
            // The same rule as for followers: followingPerson shows only the count, with no row,
            // listener or loader.
            if (followingPerson) {
                activity.binding.followingsAction.setText(activity.getString(2131952971, followingCount));
                activity.binding.followingsRow.setVisibility(View.GONE);
            } else {
                activity.binding.followingsAction.setText(activity.getString(2131952970, followingCount));
                activity.binding.followingsAction.setOnClickListener(new ProfileClickListener(activity, 14));
                new Thread(new ProfileBindTask(activity, (ArrayList) latestFollowings, 1)).start();
            }
        } else {
            activity.binding.followingsCard.setVisibility(View.GONE);
        }
        if (likeCount > 0 && !likers.isEmpty()) {
            activity.binding.likedCard.setVisibility(View.VISIBLE);
            activity.binding.likedAction.setText(activity.getString(2131952978, likeCount));
            activity.binding.likedAction.setOnClickListener(new ProfileClickListener(activity, 18));
            new Thread(new ProfileBindTask(activity, likers, 5)).start();
        } else {
            activity.binding.likedCard.setVisibility(View.GONE);
        }
        if (repostCount > 0 && !fromReceiver.isEmpty()) {
            activity.binding.repostsCard.setVisibility(View.VISIBLE);
            activity.binding.repostsAction.setText(activity.getString(2131952977, repostCount));
            activity.binding.repostsAction.setOnClickListener(new ProfileClickListener(activity, 17));
            new Thread(new ProfileBindTask(activity, fromReceiver, 4)).start();
        } else {
            activity.binding.repostsCard.setVisibility(View.GONE);
        }
        // Your own guest book card always shows, even when empty, with its own label. For others
        // it is hidden when there are no entries.
        if (guestBooks.isEmpty() && !ParseHelper.isCurrentUser(activity.profile.objectId)) {
            activity.binding.guestBookCard.setVisibility(View.GONE);
        } else {
            activity.binding.guestBookCard.setVisibility(View.VISIBLE);
            activity.binding.guestBookAction.setText(activity.getString(ParseHelper.isCurrentUser(activity.profile.objectId) ? 2131952981 : 2131952980));
            activity.binding.guestBookAction.setOnClickListener(new ProfileClickListener(activity, 16));
            new Thread(new ProfileBindTask(activity, (ArrayList) guestBooks, 3)).start();
        }
        // A null query result shows every stat as 0 and storage as 0 bytes.
        int statC = queryResult == null ? 0 : queryResult.getInt("c");
        int statD = queryResult == null ? 0 : queryResult.getInt("d");
        int statE = queryResult == null ? 0 : queryResult.getInt("e");
        int statF = queryResult == null ? 0 : queryResult.getInt("f");
        int statH = queryResult == null ? 0 : queryResult.getInt("h");
        int statI = queryResult == null ? 0 : queryResult.getInt("i");
        int statJ = queryResult == null ? 0 : queryResult.getInt("j");
        long storedBytes = queryResult == null ? 0L : queryResult.getLong("k");
        // Decimal megabytes with at most two decimals. For example, 2345678 bytes gives "2.35",
        // 1500000 gives "1.5" and 0 gives "0".
        String megabytes = new DecimalFormat("#.##").format(storedBytes / 1E06);
        // The count is passed twice: once to pick the plural form, once as the format argument.
        activity.binding.statsPosts.setText(activity.getResources().getQuantityString(2131820558, statC, statC));
        activity.binding.statsComments.setText(activity.getResources().getQuantityString(2131820559, statD, statD));
        activity.binding.statsLikes.setText(activity.getResources().getQuantityString(2131820556, statE, statE));
        activity.binding.statsShares.setText(activity.getResources().getQuantityString(2131820555, statF, statF));
        activity.binding.statsFollowers.setText(activity.getResources().getQuantityString(2131820561, statH, statH));
        activity.binding.statsMessages.setText(activity.getResources().getQuantityString(2131820557, statI, statI));
        activity.binding.statsVisits.setText(activity.getResources().getQuantityString(2131820560, statJ, statJ));
        TextView statsStorage = activity.binding.statsStorage;
        statsStorage.setText(activity.getString(2131953000, storedBytes, megabytes));
        // Loading is marked finished only after every view is bound.
        activity.isLoading.set(false);
        // The followers mode is applied last, and only when the profile is loaded and the view
        // model is active.
        if (activity.isLoaded && activity.viewModel.isActive()) {
            activity.setFollowersMode(activity.prefs.isPrivateMode());
        }
    }

    /**
     * Returns true for null, empty or whitespace-only text. It walks by code point so surrogate
     * pairs are read as one character.
     */
    private static boolean isBlank(String text) {
        if (text != null) {
            int length = text.length();
            int codePoint;
            for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                codePoint = text.codePointAt(index);
                if (!Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
        }
        return true;
    }
}
