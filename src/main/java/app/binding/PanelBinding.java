package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * View binding of item_poll_body (vote button, options layout, total text), the poll body of a post
 * row and of a deleted-post card. Fields are plain Views. The list screen, the photo tile, the tag
 * switch row and the system message, once merged in here, are ListScreenBinding, PhotoItemBinding,
 * TagSwitchBinding and SystemMessageBinding.
 */
public final class PanelBinding {

    public final View actionButton;
    public final View contentLayout;
    public final View titleText;

    public PanelBinding(View view, View view2, View view3) {
        this.actionButton = view;
        this.contentLayout = view2;
        this.titleText = view3;
    }

    public static PanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching, then added by hand. The view stays in the parent even if a
        // lookup below fails and this method throws.
        View inflate = layoutInflater.inflate(2131558482, viewGroup, false);
        viewGroup.addView(inflate);
        // i always holds the id of the lookup in progress, so the exception names the first
        // missing view.
        int i = 2131362106;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(2131362106, inflate);
        if (materialButton != null) {
            i = 2131362556;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362556, inflate);
            if (linearLayout != null) {
                i = 2131363145;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131363145, inflate);
                if (textView != null) {
                    // The root view is expected to be a LinearLayout.
                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                    return new PanelBinding(materialButton, linearLayout, textView);
                }
            }
        }
        // Only reached when one of the three required child views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
