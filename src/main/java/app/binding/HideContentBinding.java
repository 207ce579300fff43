/*
 * Finds the six views of the hide-content activity below a given root and keeps them as final
 * fields. inflate builds the layout with no parent and passes it to bind. bind looks the children
 * up one after another and returns a binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * View binding of activity_hide_content: the switch rows of the content the user may hide
 * (primaryList) and, behind revealButton, of the sensitive content the user may show
 * (secondaryList inside contentLayout).
 */
public final class HideContentBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout primaryList;
    public final MaterialButton revealButton;
    /**
     * secondaryList sits inside contentLayout, so changing contentLayout's visibility also shows
     * or hides the sensitive switch rows.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout secondaryList;

    public HideContentBinding(LinearLayout root, MaterialToolbar toolbar, SwipeRefreshLayout refreshLayout, LinearLayout primaryList, MaterialButton revealButton, LinearLayout contentLayout, LinearLayout secondaryList) {
        this.root = root;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.primaryList = primaryList;
        this.revealButton = revealButton;
        this.contentLayout = contentLayout;
        this.secondaryList = secondaryList;
    }

    /**
     * With a null parent and attach set to false, the root comes back detached and its own width
     * and height attributes are not turned into layout params. Whoever attaches the root supplies
     * them.
     */
    public static HideContentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_hide_content, null, false));
    }

    public static HideContentBinding bind(View root) {
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        int missingId = R.id.toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
        if (toolbar != null) {
            // Each ID is assigned before its lookup, so after any failed lookup missingId equals
            // that lookup's ID. For example, when the reveal button is absent, the message ends in
            // id/hide_content_reveal_button.
            missingId = R.id.hide_content_refresh;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.hide_content_refresh, root);
            if (refreshLayout != null) {
                missingId = R.id.hide_content_primary_list;
                LinearLayout primaryList = (LinearLayout) ViewFinder.findChildViewById(R.id.hide_content_primary_list, root);
                if (primaryList != null) {
                    missingId = R.id.hide_content_reveal_button;
                    MaterialButton revealButton = (MaterialButton) ViewFinder.findChildViewById(R.id.hide_content_reveal_button, root);
                    if (revealButton != null) {
                        missingId = R.id.hide_content_sensitive_layout;
                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.hide_content_sensitive_layout, root);
                        if (contentLayout != null) {
                            missingId = R.id.hide_content_secondary_list;
                            LinearLayout secondaryList = (LinearLayout) ViewFinder.findChildViewById(R.id.hide_content_secondary_list, root);
                            if (secondaryList != null) {
                                // Reached only when every lookup found a view. Casting root to
                                // LinearLayout throws ClassCastException when the layout's top
                                // view has another type.
                                return new HideContentBinding((LinearLayout) root, toolbar, refreshLayout, primaryList, revealButton, contentLayout, secondaryList);
                            }
                        }
                    }
                }
            }
        }
        // If missingId has no resource name, getResourceName throws Resources.NotFoundException
        // before the NullPointerException is built.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
