/*
 * Turns a view click into one of several screen actions. Depending on mode, it calls the target's
 * own button handler, starts the login activity, opens an image picker, closes a dialog and pops
 * the back stack, reveals hidden content, or deals with the notification permission before running
 * a deferred adapter task. Modes without a case do nothing.
 */
package app.dispatch2;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.ChatEditActivity;
import app.solvero.FirstLaunchActivity;
import app.solvero.HideContentActivity;
import app.solvero.LoginActivity;
import app.solvero.about.AboutFragment;
import app.solvero.adapters.ItemAdapter;
import app.solvero.callbacks.ChatEditListener;
import app.solvero.callbacks.DeferredActionRunnable;
import app.solvero.callbacks.OptionsDialogFragment;

import com.google.android.material.button.MaterialButton;

/**
 * One listener serves many views; mode fixes both the action and the type target must have, and a
 * mismatch throws ClassCastException on click. The library cases R8 merged in here are kept in
 * ClickHandlerLibrary, outside the build.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3:
                ((AboutFragment) target).onButtonClicked(view);
                return;
            case 4:
                Context context = ((Context) target);
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            case 7:
                // Nothing happens while imagePickRunning is set; otherwise an image GET_CONTENT
                // chooser is launched through adManager, with a ChatEditListener in mode 0 taking
                // the result.
                ChatEditActivity chatEditUserActivity = (ChatEditActivity) target;
                if (!chatEditUserActivity.imagePickRunning.get()) {
                    Intent imagePIntent = new Intent();
                    imagePIntent.setType("image/*");
                    imagePIntent.setAction(Intent.ACTION_GET_CONTENT);
                    imagePIntent = Intent.createChooser(imagePIntent, "Select Picture");
                    ChatEditListener listener = new ChatEditListener(chatEditUserActivity, 0);
                    chatEditUserActivity.adManager.launch(imagePIntent, listener, null);
                }
                return;
            case 8:
                // Dismisses the dialog and then pops the host activity's fragment back stack;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                OptionsDialogFragment optionsDialogFragment = (OptionsDialogFragment) target;
                optionsDialogFragment.dismiss();
                androidx.fragment.app.FragmentManager fragmentManager = optionsDialogFragment.requireActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
                return;
            case 9:
                ((FirstLaunchActivity) target).onButtonClicked(view);
                return;
            case 10:
                HideContentActivity hideActivity = (HideContentActivity) target;
                ((MaterialButton) hideActivity.binding.revealButton).setVisibility(View.GONE);
                ((LinearLayout) hideActivity.binding.contentLayout).setVisibility(View.VISIBLE);
                return;
            case 11:
                final ItemAdapter adapter = (ItemAdapter) target;
                Context activity = adapter.activity;
                // With the permission already granted, the deferred task (adapter, mode 3) is
                // posted to the recycler view, so it runs from that view's message queue after the
                // click returns.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    ((RecyclerView) adapter.clickListener.binding.recyclerView).post(new DeferredActionRunnable(adapter, 3));
                } else if (android.os.Build.VERSION.SDK_INT >= 33) {
                    // Reached on API 33 and up when the permission is missing: it is requested
                    // through adapter.callback.
                    adapter.callback.launch("android.permission.POST_NOTIFICATIONS", null);
                } else if (android.os.Build.VERSION.SDK_INT <= 33 && android.os.Build.VERSION.SDK_INT >= 26) {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                }
                return;
        }
    }
}
