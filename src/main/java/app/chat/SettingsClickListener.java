/*
 * Handles clicks on settings entries, choosing the action by the mode fixed at construction; it
 * also receives the text typed into the change-email dialog. Mode 2 opens account deletion, 3
 * shows the change-email dialog to a logged-in user, 4 opens password reset with the user's email,
 * 1 shows the AppLovin consent prompt, and any other value opens the hide-content screen.
 * onTextEntered shows a sending notice and calls the changeEmail cloud function with the entered
 * address.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.preference.Preference;

import app.solvero.DeleteAccountActivity;
import app.solvero.HideContentActivity;
import app.solvero.R;
import app.solvero.ResetPasswordActivity;

import ads2.ParseHelper;

import com.applovin.sdk.AppLovinSdk;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.ChatStartListener;
import notifications.NotificationHelper;
import store.ChatPushStore;
import dialogs.DialogHelper;

public final class SettingsClickListener implements ChatStartListener, Preference.OnPreferenceClickListener {
    /**
     * Values 1 to 4 pick their cases; 0 and any other value fall to the default branch.
     */
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsClickListener(final SettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {

        switch (this.mode) {
            default: {
                final SettingsFragment settings = this.fragment;
                settings.startActivity(new Intent(settings.requireContext(), HideContentActivity.class));
                break;
            }
            case 1: {
                final Activity activity = this.fragment.requireActivity();
                AtomicBoolean active = new AtomicBoolean(false);
                FrameLayout frameLayout5 = (FrameLayout) activity.findViewById(R.id.progress_bar);
                // Errors from the consent prompt reach an empty callback, so the click shows no
                // error.
                AppLovinSdk.getInstance(activity).getCmpService().showCmpForExistingUser(activity, error -> { });
                break;
            }
            case 2: {
                SettingsFragment settings = this.fragment;
                settings.startActivity(new Intent(settings.requireContext(), DeleteAccountActivity.class));
                break;
            }
            case 3: {
                SettingsFragment settings = this.fragment;
                Context context = settings.requireContext();
                ParseUser currentUser = ParseUser.getCurrentUser();
                LayoutInflater inf =  settings.getLayoutInflater();
                // A new mode-0 instance is handed to the dialog as its listener.
                // onTextEntered does not read mode, so the mode value does not change that
                // path.
                SettingsClickListener mListener = new SettingsClickListener(settings, 0);
                // With no user, or when ParseHelper.isLoggedOut() reports logged out, the click
                // shows nothing but is still consumed.
                if (currentUser != null && !ParseHelper.isLoggedOut()) {
                    DialogHelper.showChangeEmailDialog(context,currentUser,inf,mListener,null);
                }
                break;
            }
            case 4: {
                SettingsFragment settings = this.fragment;
                String username = null;
                ParseUser currentUser = ParseUser.getCurrentUser();
                if (currentUser != null) {
                    // Without a current user, the extra "e" is sent as null.
                    username = currentUser.getEmail();
                }
                settings.startActivity(new Intent(settings.requireActivity(), ResetPasswordActivity.class).putExtra("e", username));
                break;
            }
        }
        // Returns true in every case, marking the click as handled.
        return true;
    }

    @Override
    public void onTextEntered(final String s) {
        final SettingsFragment fragment = this.fragment;
        // The notice is shown before the request is sent, not when it finishes.
        NotificationHelper.from(fragment.requireContext()).show(fragment.getString(R.string.sending_request), true);
        final HashMap<String, Object> newRequestParams = ParseHelper.newRequestParams();
        newRequestParams.put("e", s);
        // The outcome goes to CallbackDispatcher2 together with the fragment and the entered
        // address.
        ParseCloud.callFunctionInBackground("changeEmail", newRequestParams, new CallbackDispatcher2(fragment,0,s));

    }

    /**
     * Builds a mode-1 listener, so its clicks show the consent prompt.
     */
    public SettingsClickListener(SettingsFragment fragment, ChatPushStore store) {
        this.mode = 1;
        this.fragment = fragment;
    }
}
