/*
 * Fills the profile screen once its data has loaded. It wires ProfileClickListener instances with
 * distinct action codes, loads the header images and sets counters and tickers. Each stats card is
 * shown or hidden depending on whether its count is positive and its list is non-empty. Each card
 * that is shown starts a background thread running a ProfileBindTask, or an ActionTask for the
 * summary row, tagged with a mode number, to fill its content. The method ends by writing the
 * statistics from the query result and clearing the activity's loadingInProgress flag.
 */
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

import app.binding.MainScreenBinding;
import ads2.ParseHelper;
import app.dispatch2.ActionTask;

/**
 * Binds the loaded profile data to the views on the main thread.
 */
public final class ProfileBindRunnable implements Runnable {

    public final ProfileActivity activity;
    /**
     * Null hides the summary row; any non-null list, even an empty one, shows it and hands it to
     * an ActionTask.
     */
    public final List byGiver;
    /**
     * Feeds the first three avatar thumbnails and the likes card; a null or empty list skips both.
     */
    public final List likers;
    /**
     * Feeds avatars four to six and the reposts card; a null or empty list skips both.
     */
    public final List fromReceiver;
    public final int likeCount;
    public final int repostCount;
    public final int viewCount;
    /**
     * Only a positive value shows the title text; zero or a negative value hides it.
     */
    public final long storageBytes;
    /**
     * Must be non-null whenever viewCount is positive, because isEmpty is then called on it.
     */
    public final List viewers;
    public final List fromLatestFollowers;
    public final int followerCount;
    /**
     * When true, the follower card shows only a count string, with no row, no click handler and no
     * thumbnail task.
     */
    public final boolean followersHidden;
    public final List latestFollowings;
    public final int followingCount;
    /**
     * When true, the following card shows only a count string and hides its row, mirroring
     * followersHidden.
     */
    public final boolean followingPerson;
    /**
     * isEmpty is always called on this list, so it must not be null.
     */
    public final List guestBooks;
    /**
     * Source of the statistic keys "c" to "k"; when it is null, every statistic reads as zero.
     */
    public final ParseObject queryResult;

    /**
     * Several lists arrive as ArrayList but are stored as List, and run() casts them back to
     * ArrayList for ProfileBindTask, so callers must keep passing ArrayList instances.
     */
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
        // Codes 7 to 13 tell ProfileClickListener which header action each view triggers.
        activity.binding.profileImage.setOnClickListener(new ProfileClickListener(activity, 7));
        activity.binding.iconImage.setOnClickListener(new ProfileClickListener(activity, 8));
        activity.binding.primaryButton.setOnClickListener(new ProfileClickListener(activity, 9));
        activity.binding.secondaryButton.setOnClickListener(new ProfileClickListener(activity, 10));
        activity.binding.firstCard.setOnClickListener(new ProfileClickListener(activity, 11));
        activity.binding.secondCard.setOnClickListener(new ProfileClickListener(activity, 12));
        activity.binding.thirdCard.setOnClickListener(new ProfileClickListener(activity, 13));
        // Both header URLs depend on the activity's current showingFollowers mode.
        activity.loadHeaderImages(activity.profile.getSecondaryInfo(activity.showingFollowers).getFullUrl(),
                activity.profile.getTertiaryInfo(activity.showingFollowers).getFullUrl());
        activity.updateCounters();
        if (byGiver != null) {
            activity.binding.summaryRow.setVisibility(View.VISIBLE);
            ViewGroup group = activity.binding.summaryRow;
            // Clearing the row before the background task adds new children keeps a repeated bind
            // from stacking duplicate views.
            group.removeAllViews();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            ActionTask task = new ActionTask(activity, byGiver, layoutInflater, group, 14);
            new Thread(task).start();
        } else {
            activity.binding.summaryRow.setVisibility(View.GONE);
        }
        activity.showFollowerStats();
        // The boolean passed to loadThumbnails is true for likers and false for the receiver list,
        // so the two avatar triplets are loaded differently.
        if (likers != null && !likers.isEmpty()) {
            MainScreenBinding binding = activity.binding;
            activity.loadThumbnails(new ImageView[]{binding.avatarOne, binding.avatarTwo, binding.avatarThree}, likers, true);
        }
        if (fromReceiver != null && !fromReceiver.isEmpty()) {
            MainScreenBinding binding = activity.binding;
            activity.loadThumbnails(new ImageView[]{binding.avatarFour, binding.avatarFive, binding.avatarSix}, fromReceiver, false);
        }
        TickerView likesTicker = activity.binding.tickerOne;
        // The tickers show the raw counts as decimal strings, for example 42 becomes "42".
        likesTicker.setText(String.valueOf(likeCount));
        TickerView repostsTicker = activity.binding.tickerTwo;
        repostsTicker.setText(String.valueOf(repostCount));
        TickerView viewsTicker = activity.binding.tickerThree;
        viewsTicker.setText(String.valueOf(viewCount));
        if (storageBytes > 0L) {
            // util.DateFormatter.format returns two strings, which fill the two placeholders of
            // the resource string.
            String[] parts = util.DateFormatter.format(storageBytes, activity);
            TextView storageText = activity.binding.titleText;
            storageText.setText(activity.getString(2131952997, parts[0], parts[1]));
            activity.binding.titleText.setVisibility(View.VISIBLE);
        } else {
            activity.binding.titleText.setVisibility(View.GONE);
        }
        // The info button shows only when the profile has something to show in it
        ChatUser profile = activity.profile;
        // isBlank counts null or whitespace-only names as missing. The button needs at least one
        // name or URL and also viewModel.shouldDisplay().
        boolean hasInfo = !isBlank(profile.displayNameAlt)
                || !isBlank(profile.nickname)
                || profile.quaternaryInfo.getFullUrl() != null
                || profile.tertiaryInfo.getFullUrl() != null;
        activity.binding.cancelButton.setVisibility(hasInfo && activity.viewModel.shouldDisplay() ? View.VISIBLE : View.GONE);
        // The badge is hidden until isLoaded is set, but its click listener is attached either
        // way.
        activity.binding.badgeImage.setVisibility(activity.isLoaded ? View.VISIBLE : View.GONE);
        activity.binding.badgeImage.setOnClickListener(new ProfileClickListener(activity, 4));
        if (activity.hasPendingState) {
            activity.binding.heroImage.setVisibility(View.VISIBLE);
            activity.binding.heroImage.setOnClickListener(new ProfileClickListener(activity, 5));
        } else {
            activity.binding.heroImage.setVisibility(View.GONE);
        }
        activity.updateFollowButton(activity.following);
        // Enabled on every bind, regardless of the follow state set just above.
        activity.binding.primaryButton.setEnabled(true);
        activity.bindDescription();
        // Both conditions are needed: viewCount 5 with an empty viewers list hides the card, and
        // viewCount 0 hides it even when viewers has entries.
        if (viewCount > 0 && !viewers.isEmpty()) {
            activity.binding.cardSix.setVisibility(View.VISIBLE);
            activity.binding.sixthAction.setText(activity.getString(2131952982, viewCount));
            activity.binding.sixthAction.setOnClickListener(new ProfileClickListener(activity, 15));
            new Thread(new ProfileBindTask(activity, (ArrayList) viewers, 2)).start();
        } else {
            activity.binding.cardSix.setVisibility(View.GONE);
        }
        // Example: followerCount 3 with a non-empty list and followersHidden false shows the count
        // string, a click handler and a mode 0 thumbnail task. With followersHidden true, only the
        // other count string appears.
        if (followerCount > 0 && !fromLatestFollowers.isEmpty()) {
            activity.binding.cardOne.setVisibility(View.VISIBLE);
            if (followersHidden) {
                activity.binding.firstRow.setVisibility(View.GONE);
                activity.binding.firstAction.setText(activity.getString(2131952976, followerCount));
            } else {
                activity.binding.firstAction.setText(activity.getString(2131952975, followerCount));
                activity.binding.firstAction.setOnClickListener(new ProfileClickListener(activity, 6));
                new Thread(new ProfileBindTask(activity, (ArrayList) fromLatestFollowers, 0)).start();
            }
        } else {
            activity.binding.cardOne.setVisibility(View.GONE);
        }
        if (followingCount > 0 && !latestFollowings.isEmpty()) {
            activity.binding.cardTwo.setVisibility(View.VISIBLE);
            // A true followingPerson behaves like followersHidden: the row is hidden and no
            // thumbnail task starts.
            if (followingPerson) {
                activity.binding.secondAction.setText(activity.getString(2131952971, followingCount));
                activity.binding.secondRow.setVisibility(View.GONE);
            } else {
                activity.binding.secondAction.setText(activity.getString(2131952970, followingCount));
                activity.binding.secondAction.setOnClickListener(new ProfileClickListener(activity, 14));
                new Thread(new ProfileBindTask(activity, (ArrayList) latestFollowings, 1)).start();
            }
        } else {
            activity.binding.cardTwo.setVisibility(View.GONE);
        }
        // The null check comes first, so a null likers list hides the card without throwing.
        if (likeCount > 0 && likers != null && !likers.isEmpty()) {
            activity.binding.cardFour.setVisibility(View.VISIBLE);
            activity.binding.fourthAction.setText(activity.getString(2131952978, likeCount));
            activity.binding.fourthAction.setOnClickListener(new ProfileClickListener(activity, 18));
            new Thread(new ProfileBindTask(activity, likers, 5)).start();
        } else {
            activity.binding.cardFour.setVisibility(View.GONE);
        }
        if (repostCount > 0 && fromReceiver != null && !fromReceiver.isEmpty()) {
            activity.binding.cardThree.setVisibility(View.VISIBLE);
            activity.binding.thirdAction.setText(activity.getString(2131952977, repostCount));
            activity.binding.thirdAction.setOnClickListener(new ProfileClickListener(activity, 17));
            new Thread(new ProfileBindTask(activity, fromReceiver, 4)).start();
        } else {
            activity.binding.cardThree.setVisibility(View.GONE);
        }
        // The card stays visible on the user's own profile even with no entries, and the text
        // resource changes with ownership. Example: an empty list on another user's profile is
        // GONE, while on one's own profile it is shown and a mode 3 task runs on the empty list.
        if (guestBooks.isEmpty() && !ParseHelper.isCurrentUser(activity.profile.objectId)) {
            activity.binding.cardFive.setVisibility(View.GONE);
        } else {
            activity.binding.cardFive.setVisibility(View.VISIBLE);
            activity.binding.fifthAction.setText(activity.getString(ParseHelper.isCurrentUser(activity.profile.objectId) ? 2131952981 : 2131952980));
            activity.binding.fifthAction.setOnClickListener(new ProfileClickListener(activity, 16));
            new Thread(new ProfileBindTask(activity, (ArrayList) guestBooks, 3)).start();
        }
        int statC = queryResult == null ? 0 : queryResult.getInt("c");
        int statD = queryResult == null ? 0 : queryResult.getInt("d");
        int statE = queryResult == null ? 0 : queryResult.getInt("e");
        int statF = queryResult == null ? 0 : queryResult.getInt("f");
        int statH = queryResult == null ? 0 : queryResult.getInt("h");
        int statI = queryResult == null ? 0 : queryResult.getInt("i");
        int statJ = queryResult == null ? 0 : queryResult.getInt("j");
        long storedBytes = queryResult == null ? 0L : queryResult.getLong("k");
        // Bytes become megabytes with at most two decimals: 1,234,567 gives "1.23", and 2,000,000
        // gives "2" because "#.##" drops trailing zeros.
        String megabytes = new DecimalFormat("#.##").format(storedBytes / 1E06);
        // getQuantityString uses the count both to choose the plural form and as the format
        // argument, so 1 and 5 can read differently.
        activity.binding.valueOne.setText(activity.getResources().getQuantityString(2131820558, statC, statC));
        activity.binding.valueTwo.setText(activity.getResources().getQuantityString(2131820559, statD, statD));
        activity.binding.valueThree.setText(activity.getResources().getQuantityString(2131820556, statE, statE));
        activity.binding.valueFour.setText(activity.getResources().getQuantityString(2131820555, statF, statF));
        activity.binding.valueFive.setText(activity.getResources().getQuantityString(2131820561, statH, statH));
        activity.binding.valueSix.setText(activity.getResources().getQuantityString(2131820557, statI, statI));
        activity.binding.valueSeven.setText(activity.getResources().getQuantityString(2131820560, statJ, statJ));
        TextView statsStorage = activity.binding.valueEight;
        // The raw byte count and the rounded megabyte string fill the two placeholders.
        statsStorage.setText(activity.getString(2131953000, storedBytes, megabytes));
        // Cleared only after every view above has been set, marking the load as finished.
        activity.loadingInProgress.set(false);
        if (activity.isLoaded && activity.viewModel.shouldDisplay()) {
            // Runs only for a loaded profile that the view model allows to be shown, with the mode
            // taken from the private-mode preference.
            activity.setFollowersMode(activity.prefs.isPrivateMode());
        }
    }

    /**
     * Walks the text by code point, so a surrogate pair advances two chars, and returns false at
     * the first non-whitespace character. Null, empty or all-whitespace text counts as blank; " a"
     * is not blank.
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
