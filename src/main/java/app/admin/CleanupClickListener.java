/*
 * Maps each of eight admin buttons, by index, to an action on a CleanupFragment. Indexes 0 to 5
 * run a parameterless cloud function through runCleanup. Index 6 and the default open the IP
 * dialog, passing an IpBanner whose own index selects ban (1) or unban (0).
 */
package app.admin;

import android.view.View;

import app.solvero.R;

import dialogs.DialogHelper;

public final class CleanupClickListener implements View.OnClickListener {
    public final CleanupFragment fragment;
    public final int actionIndex;

    public CleanupClickListener(CleanupFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CleanupFragment fragment = this.fragment;
        switch (this.actionIndex) {
            case 0:
                fragment.runCleanup("deleteOldFollowing");
                return;
            case 1:
                fragment.runCleanup("deleteDeletedMessages");
                return;
            case 2:
                fragment.runCleanup("deleteDeletedChats");
                return;
            case 3:
                fragment.runCleanup("deleteOldControlMessages");
                return;
            case 4:
                fragment.runCleanup("deleteOldLikedNotifications");
                return;
            case 5:
                fragment.runCleanup("deleteOldInstallations");
                return;
            case 6:
                // showIpDialog gets false when banning and true when unbanning. Any index above 7
                // also takes the unban path below.
                DialogHelper.showIpDialog(false, fragment.requireContext(), fragment.getLayoutInflater(), fragment.getString(R.string.btn_ban_ip), new IpBanner(fragment, 1));
                return;
            default:
                DialogHelper.showIpDialog(true, fragment.requireContext(), fragment.getLayoutInflater(), fragment.getString(R.string.btn_unban_ip), new IpBanner(fragment, 0));
                return;
        }
    }
}
