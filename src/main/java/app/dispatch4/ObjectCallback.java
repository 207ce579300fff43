/*
 * Handles the result of a Parse object fetch. The integer kind picks what the result updates: a
 * PremiumFragment's user UI, two stored preference values, MainActivity's email-verification UI or
 * a ProfileActivity's profile. The Parse SDK calls done with either an object or an exception, and
 * the target stored at construction is cast according to kind. Kind 2 shares state with
 * MainActivity through its uploadCard and pendingSnackbar fields. It fills those fields when the
 * address is unverified, and once the address is verified it hides the card and clears the
 * snackbar.
 */
package app.dispatch4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.solvero.MainActivity;
import app.solvero.ProfileActivity;
import app.solvero.VerifyEmailActivity;

import app.solvero.callbacks.MainMenuClickListener;

import store.ChatPushStore;

import util.ActivityUtils;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;

public final class ObjectCallback implements GetCallback {
    /**
     * Chooses the branch in done; any value other than 0, 1 or 2 takes the profile branch.
     */
    public final int kind;
    /**
     * Cast per kind: PremiumFragment, ChatPushStore, MainActivity or ProfileActivity.
     */
    public final Object target;

    public ObjectCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((PremiumFragment) obj).updateUserUi(false);
                return;
            case 1:
                if (parseException == null) {
                    Date date = parseObject.getDate("p");
                    // A missing date is stored as 0 rather than skipped, so key s6 is written on
                    // every successful fetch.
                    long time = date == null ? 0 : date.getTime();
                    SharedPreferences.Editor putLong = ((ChatPushStore) obj).getEditor().putLong("s6", time);
                    putLong.apply();
                    boolean verified = parseObject.getBoolean("emailVerified");
                    ((ChatPushStore) obj).getPreferences().edit().putBoolean("s3", verified).apply();
                    return;
                }
                // On error nothing is written, so earlier stored values stay in place.
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) obj;
                if (parseException != null) {
                    parseException.printStackTrace();
                    return;
                } else if (ActivityUtils.isAlive(mainActivity) && (parseObject instanceof ParseUser)) {
                    // When the user is verified, the card is hidden if it exists and any pending
                    // snackbar is dismissed; clearing the field lets a later unverified result
                    // build a fresh one.
                    if (((ParseUser) parseObject).getBoolean("emailVerified")) {
                        View view = mainActivity.uploadCard;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                            mainActivity.refreshConfigBanner();
                        }
                        Snackbar bar = mainActivity.pendingSnackbar;
                        if (bar != null) {
                            bar.dismiss();
                            mainActivity.pendingSnackbar = null;
                            return;
                        }
                        return;
                    }
                    // Only while thirdStub still has a parent is the verification screen opened
                    // and the card inflated into uploadCard, which the lines below then read.
                    if (mainActivity.navHeader.thirdStub.getParent() != null) {
                        mainActivity.startActivity(new Intent(mainActivity, VerifyEmailActivity.class));
                        mainActivity.uploadCard = (CardView) mainActivity.navHeader.thirdStub.inflate();
                    }
                    View card = mainActivity.uploadCard;
                    if (card != null) {
                        // The listener is set on every unverified result, replacing the earlier
                        // one.
                        card.setOnClickListener(new MainMenuClickListener(mainActivity, 4));
                    }
                    Snackbar currentBar = mainActivity.pendingSnackbar;
                    // At most one snackbar is kept in pendingSnackbar. It is built once with
                    // indefinite duration (-2) and later re-shown only when it is not already on
                    // screen.
                    if (currentBar == null) {
                        Snackbar messageBar = Snackbar.make(mainActivity, (DrawerLayout) mainActivity.binding.drawerLayout, mainActivity.getString(2131952528), -2);
                        messageBar.setAction(messageBar.getContext().getText(2131952527), new MainMenuClickListener(mainActivity, 6));
                        mainActivity.pendingSnackbar = messageBar;
                        ColorStateList tint = ContextCompat.getColorStateList(mainActivity, 2131100628);
                        messageBar.getView().setBackgroundTintList(tint);
                        Snackbar messageColorBar = mainActivity.pendingSnackbar;
                        int color = mainActivity.getResources().getColor(2131099802, mainActivity.getTheme());
                        ((SnackbarContentLayout) ((ViewGroup) messageColorBar.getView()).getChildAt(0)).getMessageView().setTextColor(color);
                        Snackbar actionColorBar = mainActivity.pendingSnackbar;
                        int actionColor = mainActivity.getResources().getColor(2131099802, mainActivity.getTheme());
                        ((SnackbarContentLayout) ((ViewGroup) actionColorBar.getView()).getChildAt(0)).getActionView().setTextColor(actionColor);
                        mainActivity.pendingSnackbar.show();
                        return;
                    } else if (!currentBar.isShown()) {
                        mainActivity.pendingSnackbar.show();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // The error is not checked here. The result is cast to ParseUser and passed
                // straight to profile.populate.
                ProfileActivity profileActivity = (ProfileActivity) obj;
                profileActivity.profile.populate((ParseUser) parseObject);
                // Runs after populate, so the stats come from the profile as just updated.
                profileActivity.showFollowerStats();
                return;
        }
    }
}
