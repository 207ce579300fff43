/*
 * Finds the launcher screen's six child views beneath one root and keeps them as final fields.
 * inflate builds the layout detached and delegates to bind. bind walks the IDs in a fixed order
 * and either returns a complete binding or throws a NullPointerException naming the first absent
 * ID, so a returned binding holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;

import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * View binding of activity_launcher: the logo, the progress bar, the error text and the row of
 * action buttons (status page, log out) shown after an error.
 */
public final class LauncherBinding {
    public final ConstraintLayout root;
    public final ImageView logoImage;
    public final ProgressBar progressBar;
    public final TextView errorText;
    /**
     * actionButtons is the row containing statusButton and logoutButton, so changing its
     * visibility shows or hides both buttons together.
     */
    public final LinearLayout actionButtons;
    public final MaterialButton statusButton;
    public final MaterialButton logoutButton;

    public LauncherBinding(ConstraintLayout root, ImageView logoImage, ProgressBar progressBar, TextView errorText, LinearLayout actionButtons, MaterialButton statusButton, MaterialButton logoutButton) {
        this.root = root;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.actionButtons = actionButtons;
        this.statusButton = statusButton;
        this.logoutButton = logoutButton;
    }

    /**
     * No parent is given, so the root comes back detached and takes no layout params from a
     * parent; the caller attaches it.
     */
    public static LauncherBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_launcher, null, false));
    }

    public static LauncherBinding bind(View root) {
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        int missingId = R.id.launcher_logo;
        ImageView logoImage = (ImageView) ViewFinder.findChildViewById(R.id.launcher_logo, root);
        if (logoImage != null) {
            // The progress bar is looked up only after the logo was found. For example, a layout
            // lacking both launcher_logo and launcher_progress reports only launcher_logo.
            missingId = R.id.launcher_progress;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.launcher_progress, root);
            if (progressBar != null) {
                missingId = R.id.launcher_error_text;
                TextView errorText = (TextView) ViewFinder.findChildViewById(R.id.launcher_error_text, root);
                if (errorText != null) {
                    missingId = R.id.launcher_actions;
                    LinearLayout actionButtons = (LinearLayout) ViewFinder.findChildViewById(R.id.launcher_actions, root);
                    if (actionButtons != null) {
                        missingId = R.id.launcher_status_button;
                        MaterialButton statusButton = (MaterialButton) ViewFinder.findChildViewById(R.id.launcher_status_button, root);
                        if (statusButton != null) {
                            missingId = R.id.launcher_logout_button;
                            MaterialButton logoutButton = (MaterialButton) ViewFinder.findChildViewById(R.id.launcher_logout_button, root);
                            if (logoutButton != null) {
                                // Casting root to ConstraintLayout throws ClassCastException if
                                // the layout's top view is of another type, even when every child
                                // was found.
                                return new LauncherBinding((ConstraintLayout) root, logoImage, progressBar, errorText, actionButtons, statusButton, logoutButton);
                            }
                        }
                    }
                }
            }
        }
        // The ID's name is read from the root's resources; an ID with no resource name makes
        // getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
