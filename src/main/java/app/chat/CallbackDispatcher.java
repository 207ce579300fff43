/*
 * Routes the outcome of a Parse cloud function call to the screen that asked for it, choosing a
 * branch by the kind code fixed at construction and casting target to the type that branch
 * expects. Codes 0 to 17 each map to one fragment or activity; any other code treats target as a
 * UserActionTask whose view is a ProfileView. On failure most branches print the exception and
 * clear loading or refreshing state, some also showing a message. On success they read result as a
 * List, ParseObject, Map or Boolean and update the screen, either directly under the target's lock
 * or through a new Thread or runOnUiThread.
 */
package app.chat;

import ui.EmojiLoadCallback;

import actions.UserActionTask;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch2.ActionTask;

import app.solvero.BlockedUsersActivity;
import app.solvero.ChatActivity;
import app.solvero.ChatEditActivity;
import app.solvero.CommentActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.DeleteAccountActivity;
import app.solvero.EditProfileActivity;
import app.solvero.HideContentActivity;
import app.solvero.LauncherActivity;
import app.solvero.LoginActivity;
import app.solvero.MainActivity;
import app.solvero.PostInfoActivity;

import app.solvero.callbacks.ActionRunnable;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.callbacks.EditProfileClickListener;

import app.solvero.data.ChatParams;
import app.solvero.data.Chat;
import app.solvero.data.ChatUser;
import app.solvero.data.Post;

import ads2.ParseHelper;

import app.social.ProfileCommentsFragment;
import app.social.ResultUpdater;
import app.social.FollowersFragment;

import fragments.SettingsFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.chats.ChatListFragment;

import androidx.fragment.app.Fragment;

import notifications.NotificationHelper;

import app.solvero.about.AboutFragment;

import store.ChatPushStore;

import tasks.ActivityTask;

import util.ActivityUtils;

import profile.ProfileView;

import app.solvero.callbacks.ComicPageRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CallbackDispatcher implements FunctionCallback {
   /**
    * Chooses the branch in done. It must agree with target's runtime type, or the cast at the top
    * of that branch throws ClassCastException when done runs.
    */
   public final int kind;
   public final Object target;

   /**
    * Arguments come target first, then kind, the reverse of the field order.
    */
   public CallbackDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kinds 5, 6, 7, 8, 15 and 17 cast result before looking at e; a null result passes those
    * casts, so the failure path still runs when result is null.
    */
   @Override
   public final void done(Object result, ParseException e) {
      switch (this.kind) {
      case 0: {
         BaseListFragment fragment = (BaseListFragment) this.target;
         if (e != null) {
            e.printStackTrace();
            // Failure clears both refreshing and the spinner. On success, onItemsLoaded decides
            // this; PostFavedByFragment clears refreshing only for a non-empty page.
            fragment.refreshing.set(false);
            fragment.setRefreshing2(false);
         } else {
            fragment.onItemsLoaded((List) result);
         }

         return;
      }
      case 1: {
         Fragment fragment = (BaseFeedFragment) this.target;
         AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
         // A dead activity drops the callback entirely. Otherwise both e and result go to
         // ActionTask with code 3, so it handles failure and success alike off the calling thread.
         if (ActivityUtils.isAlive(activity)) {
            new Thread(new ActionTask(fragment, e, activity, result, 3)).start();
         }

         return;
      }
      case 2: {
         ComicPageRequest task = (ComicPageRequest) this.target;
         if (e != null) {
            e.printStackTrace();
            e.printStackTrace();
            PostInfoActivity activity = task.activity;
            // The message is shown only while the activity is alive; the string resource is
            // formatted with the exception text.
            if (ActivityUtils.isAlive(activity)) {
               NotificationHelper.from(activity).show(activity.getString(2131952645, e.getMessage()), true);
            }
         } else {
            PostInfoActivity activity = task.activity;
            // A result that is not a ParseObject leaves the current post as it was, but the views
            // are still repopulated and the success message still shown.
            if (result instanceof ParseObject) {
               ParseObject object = (ParseObject) result;
               activity.post = Post.fromParse(activity, object, false);
            }

            if (ActivityUtils.isAlive(activity)) {
               activity.populateViews(false);
               NotificationHelper.from(activity).show(activity.getString(2131952647, task.title), false);
            }
         }

         return;
      }
      case 3: {
         ChatListFragment fragment = (ChatListFragment) this.target;
         if (e != null) {
            e.printStackTrace();
            fragment.setRefreshing2(false);
         } else {
            // On success the loaded list is merged with true as the second argument; the spinner
            // is not stopped in this branch.
            fragment.mergeMessages((List) result, true);
         }

         return;
      }
      case 4: {
         Fragment fragment = (SettingsFragment) this.target;
         if (ActivityUtils.isAlive(fragment)) {
            if (e != null) {
               e.printStackTrace();
               NotificationHelper.from(fragment.requireContext()).show(fragment.getString(2131951987, e.getMessage()), true);
            } else {
               // String.valueOf turns a null result into the text "null", so a message always
               // appears on success.
               NotificationHelper.from(fragment.requireContext()).show(String.valueOf(result), true);
            }
         }

         return;
      }
      case 5: {
         List list = (List) result;
         ProfileCommentsFragment fragment = (ProfileCommentsFragment) this.target;
         if (e != null) {
            // On failure the adapter's hasSelection flag and the spinner are reset here. On
            // success both are left to ResultUpdater (code 0), which gets the list on a new
            // thread.
            fragment.adapter.hasSelection = false;
            e.printStackTrace();
            fragment.refreshLayout.setRefreshing(false);
         } else {
            new Thread(new ResultUpdater(fragment, list, 0)).start();
         }

         return;
      }
      case 6: {
         FollowersFragment fragment = (FollowersFragment) this.target;
         List list = (List) result;
         if (e != null) {
            fragment.adapter.loading = false;
            e.printStackTrace();
            fragment.refreshLayout.setRefreshing(false);
         } else {
            // A null result on success fails here at list.size().
            ArrayList users = new ArrayList<>(list.size());
            for (ParseObject object : (List<ParseObject>) list) {
               // flagged picks which user pointer each row reads, "t" or "f". Each row also
               // keeps the Follow row's id, which unfollowing a deleted account sends.
               ChatUser user = new ChatUser(object.getParseUser(fragment.flagged ? "t" : "f"), object.getCreatedAt().getTime());
               user.extraName = object.getObjectId();
               users.add(user);
            }

            // The spinner stops before the lock is taken. Under fragment.lock the new rows are
            // appended and announced from the old size: with 10 rows held and 5 loaded,
            // notifyItemRangeInserted(10, 5).
            fragment.refreshLayout.setRefreshing(false);
            synchronized (fragment.lock) {
               fragment.adapter.loading = false;
               int size = fragment.items.size();
               fragment.items.addAll(users);
               fragment.adapter.notifyItemRangeInserted(size, users.size());
            }
         }

         return;
      }
      case 7: {
         ParseObject object = (ParseObject) result;
         AboutFragment fragment = (AboutFragment) this.target;
         if (e != null) {
            e.printStackTrace();
         } else if (ActivityUtils.isAlive(fragment)) {
            // Arguments go in the order b, c, d, h, g, i, j, e, f, which must match updateStats'
            // parameters; only "j" is read as a long.
            fragment.updateStats(object.getInt("b"), object.getInt("c"), object.getInt("d"), object.getInt("h"),
                  object.getInt("g"), object.getInt("i"), object.getLong("j"), object.getInt("e"),
                  object.getInt("f"));
         }

         return;
      }
      case 8: {
         BlockedUsersActivity activity = (BlockedUsersActivity) this.target;
         List list = (List) result;
         // loading is cleared before the liveness check, so a later load can start even if this
         // activity has already died.
         activity.loading.set(false);
         if (ActivityUtils.isAlive(activity)) {
            ((SwipeRefreshLayout) activity.binding.refreshLayout).setRefreshing(false);
            if (e != null) {
               e.printStackTrace();
               NotificationHelper.from(activity).show(activity.getString(2131951826, e.getMessage()), true);
            } else {
               if (!list.isEmpty()) {
                  ArrayList users = new ArrayList<>(list.size());
                  for (ParseObject object : (List<ParseObject>) list) {
                     ParseUser parseUser = object.getParseUser("t");
                     String username;
                     String iconKey;
                     String bannerKey;
                     if (parseUser == null) {
                        // A block row whose "t" user is missing shows a placeholder name from
                        // resources and has no icon or banner key.
                        username = activity.getString(2131952174);
                        iconKey = null;
                        bannerKey = null;
                     } else {
                        username = parseUser.getUsername();
                        iconKey = parseUser.getString("is");
                        bannerKey = parseUser.getString("bs");
                     }

                     // A missing flag counts as allowed.
                     boolean va = !object.has("va") || object.getBoolean("va");
                     boolean ca = !object.has("ca") || object.getBoolean("ca");
                     boolean ma = !object.has("ma") || object.getBoolean("ma");
                     boolean ha = !object.has("ha") || object.getBoolean("ha");
                     boolean la = !object.has("la") || object.getBoolean("la");
                     // Each flag is inverted when passed. A missing or true flag becomes false in
                     // ChatParams.
                     users.add(new ChatParams(parseUser, username, object.getUpdatedAt().getTime(), iconKey, bannerKey, !va,
                           !ca, !ma, !ha, !la));
                  }

                  synchronized (activity.lock) {
                     // Rows arrive in one batch, so hasMore is set false after appending. An empty
                     // list skips the lock, but the ActivityTask below (code 19) still runs on the
                     // UI thread.
                     activity.adapter.hasMore = false;
                     int size = activity.users.size();
                     activity.users.addAll(users);
                     activity.adapter.notifyItemRangeInserted(size, users.size());
                  }
               }

               activity.runOnUiThread(new ActivityTask(activity, 19));
            }
         }

         return;
      }
      case 9: {
         ChatEditActivity activity = (ChatEditActivity) this.target;
         if (e != null) {
            e.printStackTrace();
            // Resetting imagePickRunning lets the user try again. On success -1 is Activity.RESULT_OK for
            // the caller, then the screen closes.
            activity.imagePickRunning.set(false);
            NotificationHelper.from(activity).show(activity.getString(2131951887, e.getMessage()), true);
         } else {
            NotificationHelper.from(activity).show(activity.getString(2131951904), false);
            activity.setResult(-1);
            activity.finish();
         }

         return;
      }
      case 10: {
         CommentActivity activity = (CommentActivity) this.target;
         if (ActivityUtils.isAlive(activity)) {
            if (e != null) {
               e.printStackTrace();
               e.getMessage();
               NotificationHelper.from(activity).show("Error: " + e.getMessage(), false);
               // Failure shows the error and leaves the screen via onBackPressed. Success passes
               // result to CommentLoadTask code 23 on a new thread; kinds 11 and 12 use codes 24
               // and 25 the same way.
               activity.onBackPressed();
            } else {
               new Thread(new CommentLoadTask(activity, 23, result)).start();
            }
         }

         return;
      }
      case 11: {
         CommentListActivity activity = (CommentListActivity) this.target;
         if (e != null) {
            e.printStackTrace();
            activity.setLoading(false, false);
         } else {
            activity.setLoading(false, false);
            // pendingUpdate is cleared before CommentLoadTask (code 24) gets result on a new
            // thread.
            activity.adapter.pendingUpdate = false;
            activity.setLoading(false, false);
            new Thread(new CommentLoadTask(activity, 24, result)).start();
         }

         return;
      }
      case 12: {
         CommentThreadActivity activity = (CommentThreadActivity) this.target;
         if (ActivityUtils.isAlive(activity)) {
            if (e != null) {
               e.printStackTrace();
               e.getMessage();
               NotificationHelper.from(activity).show("Error: " + e.getMessage(), false);
               activity.onBackPressed();
            } else {
               new Thread(new CommentLoadTask(activity, 25, result)).start();
            }
         }

         return;
      }
      case 13: {
         DeleteAccountActivity activity = (DeleteAccountActivity) this.target;
         Objects.toString(result);
         Integer zero = 0;
         // restoreRunning is cleared first, whatever the outcome and whether or not the activity
         // is alive.
         activity.restoreRunning.set(false);
         if (e != null) {
            e.printStackTrace();
            if (ActivityUtils.isAlive(activity)) {
               // An alive activity gets the error as a snackbar on the delete button. Otherwise
               // it goes through NotificationHelper.
               EmojiLoadCallback.showSnackbar((MaterialButton) activity.binding.deleteButton, activity.getString(2131952151, e.getMessage()), null);
            } else {
               NotificationHelper.from(activity).show(activity.getString(2131952151, e.getMessage()), false);
            }
         } else if (ActivityUtils.isAlive(activity) && result instanceof Map) {
            Map map = (Map) result;
            // A missing key counts as zero; for example {g: 3} gives showCounts(3, 0, 0). A result
            // that is not a Map, or a dead activity, leaves the counts unchanged.
            activity.showCounts((Integer) map.getOrDefault("g", zero), (Integer) map.getOrDefault("e", zero),
                  (Integer) map.getOrDefault("j", zero));
         }

         return;
      }
      case 14: {
         EditProfileActivity activity = (EditProfileActivity) this.target;
         // Liveness is checked here with isFinishing and isDestroyed directly, and the saving
         // state is cleared before the outcome is looked at.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.setSaving(false);
            if (e != null) {
               e.printStackTrace();
               activity.setSaving(false);
            } else {
               HashMap map = (HashMap) result;
               String username = (String) map.get("u");
               String plainName = (String) map.get("dn");
               String adName = (String) map.get("dnad");
               Long birthday = (Long) map.get("bd");
               int firstChoice = (Integer) map.getOrDefault("h", 0);
               String iconKey = (String) map.get("is");
               String altIconKey = (String) map.get("ie");
               String bannerKey = (String) map.get("bs");
               String altBannerKey = (String) map.get("be");
               String plainBio = (String) map.get("i");
               String adBio = (String) map.get("iad");
               int secondChoice = (Integer) map.getOrDefault("f", 0);
               int thirdChoice = (Integer) map.getOrDefault("d", 0);
               // A missing "e" counts as true, giving 1. The fourth chip group is indexed with
               // enabled ^ 1, so true checks child 0 and false checks child 1.
               int enabled = ((Boolean) map.getOrDefault("e", Boolean.TRUE)).booleanValue() ? 1 : 0;
               // pendingPhotoUpload is true only when "h" is above zero; "h" also picks the
               // checked chip in the first group below.
               activity.pendingPhotoUpload = firstChoice > 0;
               activity.viewBinding.usernameInput.setText(username);
               activity.plainName = plainName;
               activity.adName = adName;
               activity.plainBio = plainBio;
               activity.adBio = adBio;
               activity.updateNameFields();
               // A birthday that is set (not null and not -1) locks the field, swaps the editable
               // row for the label, and also disables the year and month buttons when
               // birthdayEditable is false.
               if (birthday != null && birthday.longValue() != -1L) {
                  activity.birthdayLocked = true;
                  activity.viewBinding.birthdayRow.setVisibility(View.GONE);
                  activity.viewBinding.birthdayLabel.setVisibility(View.VISIBLE);
                  activity.viewBinding.birthdayLabel.setOnClickListener(new EditProfileClickListener(activity, 0));
                  if (!activity.birthdayEditable) {
                     activity.viewBinding.yearButton.setEnabled(false);
                     activity.viewBinding.yearButton.setOnClickListener(null);
                     activity.viewBinding.monthButton.setEnabled(false);
                     activity.viewBinding.monthButton.setOnClickListener(null);
                  }

                  Date date = new Date(birthday.longValue());
                  Calendar calendar = Calendar.getInstance();
                  calendar.setTime(date);
                  // Calendar field 1 is YEAR and 2 is MONTH, counted from 0 in the default time
                  // zone; a birthday in March 2000 sets year 2000 and month 2.
                  activity.setBirthYear(calendar.get(1));
                  activity.setBirthMonth(calendar.get(2));
               } else {
                  // With no birthday both parts become -1 and the editable row is shown again.
                  activity.setBirthMonth(-1);
                  activity.setBirthYear(-1);
                  activity.viewBinding.birthdayRow.setVisibility(View.VISIBLE);
                  activity.viewBinding.birthdayLabel.setVisibility(View.GONE);
                  activity.birthdayLocked = false;
               }

               // getChildAt gives null for an index outside the group, so an out-of-range choice
               // leaves that group with nothing checked; for example secondChoice 2 checks the
               // third chip of chipGroupB.
               Chip firstChip = (Chip) activity.viewBinding.chipGroupA.getChildAt(firstChoice);
               if (firstChip != null) {
                  firstChip.setChecked(true);
               }

               Chip secondChip = (Chip) activity.viewBinding.chipGroupB.getChildAt(secondChoice);
               if (secondChip != null) {
                  secondChip.setChecked(true);
               }

               Chip thirdChip = (Chip) activity.viewBinding.chipGroupC.getChildAt(thirdChoice);
               if (thirdChip != null) {
                  thirdChip.setChecked(true);
               }

               Chip fourthChip = (Chip) activity.viewBinding.chipGroupD.getChildAt(enabled ^ 1);
               if (fourthChip != null) {
                  fourthChip.setChecked(true);
               }

               // Each key is scanned up to its first non-whitespace character; the scan does not change the key.
               if (iconKey != null) {
                  int length = iconKey.length();
                  int codePoint;
                  for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                     codePoint = iconKey.codePointAt(index);
                     if (!Character.isWhitespace(codePoint)) {
                        if (!iconKey.endsWith(".gif")) {
                           iconKey.endsWith(".GIF");
                        }
                        break;
                     }
                  }
               } else {
                  iconKey = null;
               }

               // Each non-null key becomes getDataUrl() + "preview/" + key; null stays null. "is"
               // feeds originalAboutText, "ie" originalLocation, "bs" originalTagline and "be"
               // originalRegion.
               activity.originalAboutText = iconKey == null ? null : ParseHelper.getDataUrl() + "preview/" + iconKey;
               if (altIconKey != null) {
                  int length = altIconKey.length();
                  int codePoint;
                  for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                     codePoint = altIconKey.codePointAt(index);
                     if (!Character.isWhitespace(codePoint)) {
                        if (!altIconKey.endsWith(".gif")) {
                           altIconKey.endsWith(".GIF");
                        }
                        break;
                     }
                  }
               } else {
                  altIconKey = null;
               }

               activity.originalLocation = altIconKey == null ? null : ParseHelper.getDataUrl() + "preview/" + altIconKey;
               if (bannerKey != null) {
                  int length = bannerKey.length();
                  int codePoint;
                  for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                     codePoint = bannerKey.codePointAt(index);
                     if (!Character.isWhitespace(codePoint)) {
                        if (!bannerKey.endsWith(".gif")) {
                           bannerKey.endsWith(".GIF");
                        }
                        break;
                     }
                  }
               } else {
                  bannerKey = null;
               }

               activity.originalTagline = bannerKey == null ? null : ParseHelper.getDataUrl() + "preview/" + bannerKey;
               if (altBannerKey != null) {
                  int length = altBannerKey.length();
                  int codePoint;
                  for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                     codePoint = altBannerKey.codePointAt(index);
                     if (!Character.isWhitespace(codePoint)) {
                        if (!altBannerKey.endsWith(".gif")) {
                           altBannerKey.endsWith(".GIF");
                        }
                        break;
                     }
                  }
               } else {
                  altBannerKey = null;
               }

               String altBannerUrl;
               if (altBannerKey == null) {
                  altBannerUrl = null;
               } else {
                  altBannerUrl = ParseHelper.getDataUrl() + "preview/" + altBannerKey;
               }

               activity.originalRegion = altBannerUrl;
               // adMode loads the "ie"/"be" pair of images; otherwise the "is"/"bs" pair is
               // loaded.
               if (activity.adMode) {
                  activity.loadImages(activity.originalLocation, altBannerUrl);
               } else {
                  activity.loadImages(activity.originalAboutText, activity.originalTagline);
               }

               View ageRestrictedView = activity.viewBinding.optionsSection;
               int visibility;
               // When the birthday is not editable, or the profile is the current user's, the
               // section depends on the stored "conf_bd" value. A missing value (-1) or an age
               // below 18 gives 4 (View.INVISIBLE, which keeps its space); otherwise it gets 0
               // (View.VISIBLE).
               if (!activity.birthdayEditable || ParseHelper.isCurrentUser(activity.profileUserId)) {
                  long confirmedBirthday = activity.profileHelper.getPreferences().getLong("conf_bd", -1L);
                  if (confirmedBirthday == -1L || confirmedBirthday == -1L || ChatPushStore.yearsSince(confirmedBirthday) < 18) {
                     visibility = 4;
                  } else {
                     visibility = 0;
                  }
               } else {
                  visibility = 0;
               }

               ageRestrictedView.setVisibility(visibility);
            }
         }

         return;
      }
      case 15: {
         Map map = (Map) result;
         HideContentActivity activity = (HideContentActivity) this.target;
         if (e != null) {
            e.printStackTrace();
            if (ActivityUtils.isAlive(activity)) {
               // The error snackbar and spinner stop happen only while the activity is alive.
               EmojiLoadCallback.showSnackbar((SwipeRefreshLayout) activity.binding.refreshLayout, activity.getString(2131952102, e.getMessage()), null);
               ((SwipeRefreshLayout) activity.binding.refreshLayout).setRefreshing(false);
            }
         } else if (map != null && ActivityUtils.isAlive(activity)) {
            ((SwipeRefreshLayout) activity.binding.refreshLayout).setRefreshing(false);
            // A missing "cf" or "cw" key passes null to ActionRunnable (code 2), which runs on the
            // UI thread.
            List cf = (List) map.get("cf");
            List cw = (List) map.get("cw");
            activity.runOnUiThread(new ActionRunnable(activity, cf, cw, 2));
         }

         return;
      }
      case 16: {
         LoginActivity activity = (LoginActivity) this.target;
         if (e != null) {
            e.printStackTrace();
            e.getMessage();
         }

         // These steps run after an error too, so a failed call never blocks the move to
         // LauncherActivity. finishAffinity closes this task's activities, and
         // overridePendingTransition(0, 0) turns off the transition animation.
         activity.settings.setContentFlags(true, true, true);
         activity.startActivity(new Intent(activity, LauncherActivity.class));
         activity.finishAffinity();
         activity.overridePendingTransition(0, 0);
         return;
      }
      case 17: {
         Map map = (Map) result;
         MainActivity activity = (MainActivity) this.target;
         if (e != null) {
            e.printStackTrace();
            // No liveness check is made here before the snackbar is shown on the drawer layout.
            EmojiLoadCallback.showSnackbar((DrawerLayout) activity.binding.drawerLayout, activity.getString(2131952348, e.getMessage()), null);
         } else {
            NotificationHelper.from(activity).show(activity.getString(2131951869), false);
            // The chat ParseObject comes from key "c"; only its objectId is sent to ChatActivity,
            // under extra "c".
            Chat chat = Chat.create(null, (ParseObject) map.get("c"));
            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("c", chat.objectId));
         }

         return;
      }
      default: {
         UserActionTask task = (UserActionTask) this.target;
         ProfileView view = (ProfileView) task.view;
         if (e != null) {
            e.printStackTrace();
            view.onFollowError(e);
         } else {
            // result must be a Boolean: null throws IllegalStateException and any other type
            // throws ClassCastException. Its value is otherwise ignored, since onFollowResult gets
            // task.value, so a false result is handled the same as true.
            if ((Boolean) result == null) {
               throw new IllegalStateException("result is null");
            }

            view.onFollowResult(task.value);
         }

         return;
      }
      }
   }
}
