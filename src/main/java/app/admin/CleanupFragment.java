/*
 * Builds an admin screen of maintenance buttons. onCreateView inflates the layout, looks up the
 * eight buttons and bundles them into a CleanupBinding. onViewCreated then attaches a
 * CleanupClickListener with indexes 0 to 7 to the buttons, and those listeners call runCleanup or
 * open IP dialogs. The binding exists only between onCreateView and onDestroyView, so any code
 * that touches it must run in that window. runCleanup and IpBanner both report results through
 * CallbackDispatcher index 4.
 */
package app.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.chat.CallbackDispatcher;
import app.chat.ListItemsProvider;
import app.solvero.R;
import app.solvero.callbacks.LauncherFragment;

import ads2.ParseHelper;

import app.binding.CleanupBinding;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseCloud;

import viewutil.ViewFinder;

public class CleanupFragment extends LauncherFragment implements ListItemsProvider {
    public CleanupBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clean_up, container, false);
        // id always names the view being looked up, so when a lookup returns null the exception
        // below can name the missing resource; each step sets id before it searches.
        int id = R.id.btn_cleanup_following;
        MaterialButton btnCleanupFollowing = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_cleanup_following, view);
        if (btnCleanupFollowing != null) {
            id = R.id.btn_cleanup_messages;
            MaterialButton btnCleanupMessages = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_cleanup_messages, view);
            if (btnCleanupMessages != null) {
                id = R.id.btn_cleanup_chats;
                MaterialButton btnCleanupChats = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_cleanup_chats, view);
                if (btnCleanupChats != null) {
                    id = R.id.btn_cleanup_control_msgs;
                    MaterialButton btnCleanupControlMessages = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_cleanup_control_msgs, view);
                    if (btnCleanupControlMessages != null) {
                        id = R.id.btn_cleanup_liked_notifs;
                        MaterialButton btnCleanupLikedNotifications = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_cleanup_liked_notifs, view);
                        if (btnCleanupLikedNotifications != null) {
                            id = R.id.btn_cleanup_installation;
                            MaterialButton btnCleanupInstallation = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_cleanup_installation, view);
                            if (btnCleanupInstallation != null) {
                                id = R.id.btn_ban_ip;
                                MaterialButton btnBanIp = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_ban_ip, view);
                                if (btnBanIp != null) {
                                    id = R.id.btn_unban_ip;
                                    MaterialButton btnUnbanIp = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_unban_ip, view);
                                    if (btnUnbanIp != null) {
                                        // The inflated root must itself be a NestedScrollView, or
                                        // this cast fails.
                                        NestedScrollView root = (NestedScrollView) view;
                                        binding = new CleanupBinding(root, btnCleanupFollowing, btnCleanupMessages, btnCleanupChats, btnCleanupControlMessages, btnCleanupLikedNotifications, btnCleanupInstallation, btnBanIp, btnUnbanIp);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a button lookup returned null; for example, if btn_ban_ip is absent,
        // id still equals R.id.btn_ban_ip and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null until the next onCreateView, so any later access throws
        // NullPointerException.
        this.binding = null;
    }

    /**
     * These indexes must stay aligned with the switch in CleanupClickListener: 0 to 5 are the
     * cleanups in this button order, 6 bans an IP and 7 unbans one.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((MaterialButton) this.binding.followingButton).setOnClickListener(new CleanupClickListener(this, 0));
        ((MaterialButton) this.binding.messagesButton).setOnClickListener(new CleanupClickListener(this, 1));
        ((MaterialButton) this.binding.chatsButton).setOnClickListener(new CleanupClickListener(this, 2));
        ((MaterialButton) this.binding.controlMessagesButton).setOnClickListener(new CleanupClickListener(this, 3));
        ((MaterialButton) this.binding.likedNotificationsButton).setOnClickListener(new CleanupClickListener(this, 4));
        ((MaterialButton) this.binding.installationsButton).setOnClickListener(new CleanupClickListener(this, 5));
        ((MaterialButton) this.binding.banIpButton).setOnClickListener(new CleanupClickListener(this, 6));
        ((MaterialButton) this.binding.unbanIpButton).setOnClickListener(new CleanupClickListener(this, 7));
    }

    /**
     * Only the function name differs between cleanups; each call sends just the base parameters
     * from ParseHelper.newRequestParams.
     */
    public final void runCleanup(String str) {
        ParseCloud.callFunctionInBackground(str, ParseHelper.newRequestParams(), new CallbackDispatcher(this, 4));
    }
}
