/*
 * Starts background DispatchTask work for the content_filter_block_tags preference: a click runs a
 * task with argument 4 and the host activity, and entered text runs one with argument 2 and that
 * text.
 */
package app.chat;


import androidx.preference.Preference;

import base.HostActivity;

import listeners.ChatStartListener;

import notifications.NotificationHelper;

import app.dispatch3.DispatchTask;

public final class SettingsListener implements ChatStartListener,
        Preference.OnPreferenceClickListener {

    public final SettingsFragment fragment;
    public final HostActivity context;

    public SettingsListener(SettingsFragment fragment,
            HostActivity context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = this.fragment;
        new Thread(new DispatchTask(fragment, 4, this.context)).start();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onTextEntered(String text) {
        SettingsFragment fragment = this.fragment;
        new Thread(new DispatchTask(fragment, 2, text)).start();
        // The notice is shown right after the thread starts, before the task finishes.
        NotificationHelper.from(this.context).show(fragment.getString(2131952264), true);
    }
}
