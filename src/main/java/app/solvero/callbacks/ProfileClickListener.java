/*
 * Handles clicks on the profile screen; the constructor's code picks one of the cases 0 to 17, and
 * the default covers all other values. Most cases open a list screen through FragmentViewActivity,
 * which receives the fragment class under "extra.c", a title and the profile's object id under
 * "u". Others open chat or a full-screen image, start follow or unfollow work on a background
 * UserActionTask, reload the profile, show an info dialog, or scroll to a card and highlight it.
 * Many names and images are chosen by the activity's showingFollowers flag.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.widget.NestedScrollView;

import app.solvero.R;
import app.solvero.ChatActivity;
import app.solvero.FragmentViewActivity;
import app.solvero.PostFullscreenActivity;
import app.solvero.ProfileActivity;
import app.social.FollowersFragment;
import app.social.GalleryFragment;
import app.social.ProfileCommentsFragment;
import app.solvero.data.ListenerHub;
import posts.UserPostsFragment;
import actions.UserActionTask;
import dialogs.DialogHelper;
import ads2.ParseHelper;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int i) {
        this.action = i;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ProfileActivity profileActivity = this.activity;
        switch (this.action) {
            case 0:
                // Flips showingFollowers, then notifies ListenerHub with false followed by true.
                profileActivity.setFollowersMode(!profileActivity.showingFollowers);
                ListenerHub.notifyVisibility(false);
                ListenerHub.notifyVisibility(true);
                return;
            case 1:
                int i = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                // The title is a string resource formatted with the profile's full name. Codes 1
                // and 16 build this same intent.
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", UserPostsFragment.class).putExtra("title", profileActivity.getString(2131952423, new Object[]{profileActivity.profile.getFullName(profileActivity, profileActivity.showingFollowers)})).putExtra("u", profileActivity.profile.objectId));
                return;
            case 2:
                int i2 = ProfileActivity.REQUEST_CODE;
                profileActivity.loadProfileInBackground();
                return;
            case 3:
                // The retry button is disabled before the task starts so repeated taps cannot
                // launch it twice. UnfollowRetryView receives the result.
                profileActivity.binding.retryButton.setEnabled(false);
                new Thread(new UserActionTask(profileActivity.profile.objectId, false, new UnfollowRetryView(profileActivity))).start();
                return;
            case 4:
                int i3 = ProfileActivity.REQUEST_CODE;
                // Codes 4 and 5 only show a message dialog built from a string resource, with no
                // other effect.
                DialogHelper.showMessage(profileActivity, profileActivity.getString(2131952996), null);
                return;
            case 5:
                int i4 = ProfileActivity.REQUEST_CODE;
                DialogHelper.showMessage(profileActivity, profileActivity.getString(2131952998), null);
                return;
            case 6:
                int i5 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                // Codes 6 and 15 open the same gallery fragment. They differ in the title resource
                // and in the "f" extra, which is true here and false for code 15.
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", GalleryFragment.class).putExtra("title", profileActivity.getString(2131952930, new Object[]{profileActivity.profile.getFullName(profileActivity, profileActivity.showingFollowers)})).putExtra("u", profileActivity.profile.objectId).putExtra("f", true));
                return;
            case 7:
                String url = profileActivity.profile.getSecondaryInfo(profileActivity.showingFollowers).getFullUrl();
                // Codes 7 and 8 open the full-size image only when a full URL exists, passing its
                // thumbnail URL and the tapped image view. With no URL, the tap does nothing.
                if (url != null) {
                    PostFullscreenActivity.launchWithoutVideoFlag(profileActivity, url, profileActivity.profile.getSecondaryInfo(profileActivity.showingFollowers).getThumbUrl(), profileActivity.binding.profileImage);
                    return;
                }
                return;
            case 8:
                String url2 = profileActivity.profile.getTertiaryInfo(profileActivity.showingFollowers).getFullUrl();
                if (url2 != null) {
                    PostFullscreenActivity.launchWithoutVideoFlag(profileActivity, url2, profileActivity.profile.getTertiaryInfo(profileActivity.showingFollowers).getThumbUrl(), profileActivity.binding.iconImage);
                    return;
                }
                return;
            case 9:
                // Nothing happens on the user's own profile. compareAndSet lets only one follow
                // request run at a time, so a tap while followInProgress is already true returns
                // at once.
                if (ParseHelper.isCurrentUser(profileActivity.profile.objectId) || !profileActivity.followInProgress.compareAndSet(false, true)) {
                    return;
                }
                // The task receives the opposite of the current following state, so a followed
                // profile gets unfollowed. The activity receives the result, and the primary
                // button is disabled once the thread has started.
                new Thread(new UserActionTask(profileActivity.profile.objectId, !profileActivity.following, profileActivity)).start();
                profileActivity.binding.primaryButton.setEnabled(false);
                return;
            case 10:
                int i6 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                profileActivity.startActivity(new Intent(profileActivity, ChatActivity.class).putExtra("u", profileActivity.profile.objectId));
                return;
            case 11:
                // Codes 11 to 13 scroll so a card's top reaches the top of the scroll view, then
                // animate that card's row. The scroll moves by the delta from the current position. For
                // example, with scrollY 300 and card top 1200, y moves by 900, and x returns to 0.
                profileActivity.binding.appBar.setExpanded(false, true);
                NestedScrollView nestedScrollView = profileActivity.binding.scrollView;
                int top = profileActivity.binding.cardFour.getTop();
                nestedScrollView.smoothScrollTo(0, top);
                profileActivity.binding.fourthRow.startAnimation(AnimationUtils.loadAnimation(profileActivity, R.anim.item_highlight));
                return;
            case 12:
                profileActivity.binding.appBar.setExpanded(false, true);
                NestedScrollView nestedScrollView2 = profileActivity.binding.scrollView;
                int top2 = profileActivity.binding.cardThree.getTop();
                nestedScrollView2.smoothScrollTo(0, top2);
                profileActivity.binding.thirdRow.startAnimation(AnimationUtils.loadAnimation(profileActivity, R.anim.item_highlight));
                return;
            case 13:
                profileActivity.binding.appBar.setExpanded(false, true);
                NestedScrollView nestedScrollView3 = profileActivity.binding.scrollView;
                int top3 = profileActivity.binding.cardSix.getTop();
                nestedScrollView3.smoothScrollTo(0, top3);
                profileActivity.binding.sixthRow.startAnimation(AnimationUtils.loadAnimation(profileActivity, R.anim.item_highlight));
                return;
            case 14:
                int i7 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                // Opens the user's comment list, with the full name formatted into the title.
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", ProfileCommentsFragment.class).putExtra("title", profileActivity.getString(2131953244, new Object[]{profileActivity.profile.getFullName(profileActivity, profileActivity.showingFollowers)})).putExtra("u", profileActivity.profile.objectId));
                return;
            case 15:
                int i8 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", GalleryFragment.class).putExtra("title", profileActivity.getString(2131952931, new Object[]{profileActivity.profile.getFullName(profileActivity, profileActivity.showingFollowers)})).putExtra("u", profileActivity.profile.objectId).putExtra("f", false));
                return;
            case 16:
                int i9 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", UserPostsFragment.class).putExtra("title", profileActivity.getString(2131952423, new Object[]{profileActivity.profile.getFullName(profileActivity, profileActivity.showingFollowers)})).putExtra("u", profileActivity.profile.objectId));
                return;
            case 17:
                int i10 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                // Code 17 and the default both open the followers fragment, with "f" set to false
                // and true respectively. Each uses a fixed title resource without the user's name.
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", FollowersFragment.class).putExtra("title", profileActivity.getString(2131952418)).putExtra("f", false).putExtra("u", profileActivity.profile.objectId));
                return;
            default:
                int i11 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                profileActivity.startActivity(new Intent(profileActivity, FragmentViewActivity.class).putExtra("extra.c", FollowersFragment.class).putExtra("title", profileActivity.getString(2131952419)).putExtra("f", true).putExtra("u", profileActivity.profile.objectId));
                return;
        }
    }
}
