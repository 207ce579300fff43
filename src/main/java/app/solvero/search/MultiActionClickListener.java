/*
 * One click handler serves three separate screens and picks its work from action. It either
 * toggles a content preference through a cloud call, clicks a rating button in the filter panel,
 * or opens a profile from a notification card. Each branch casts the four stored objects to the
 * types it needs, so a listener built with the wrong objects for its action fails with a
 * ClassCastException when clicked.
 */
package app.solvero.search;

import ui.EmojiLoadCallback;

import ads2.ParseHelper;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.CardBinding;
import app.binding.SearchFilterBinding;
import app.binding.RecyclerItemBinding;
import app.solvero.HideContentActivity;
import app.solvero.ProfileActivity;
import app.solvero.adapters.ItemAdapter;
import app.solvero.callbacks.HideContentCallback;
import app.solvero.data.Category;
import app.solvero.data.MediaFile;
import app.solvero.data.Notification2;
import app.solvero.views.PressedShapeableImageView;
import viewholders.PressedCardSlotHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.parse.ParseCloud;
import com.parse.ParseObject;

import java.util.HashMap;

/**
 * One listener for three actions, and the meaning of the fields depends on the action. For action
 * 1 they hold a HideContentActivity, a RecyclerItemBinding and a Category. For action 0 they hold
 * a ContentFilterFragment, SearchFilterBinding and a button. For any other action they hold an
 * ItemAdapter, a Notification2 and a PressedCardSlotHolder.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * For action 1 the value is inverted, sent as "s" and passed to the callback. For action 0 it
     * chooses which rating button is clicked and which message is shown. For other actions the
     * profile opens only when it is true.
     */
    public final boolean enabled;
    public final Object payload;
    public final Object data;

    /**
     * General constructor; the arguments run payload, then metadata, then flag, and metadata is
     * stored in data.
     */
    public MultiActionClickListener(int action, Object target, Object payload, Object metadata, boolean flag) {
        this.action = action;
        this.target = target;
        this.enabled = flag;
        this.payload = payload;
        this.data = metadata;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = enabled;
        Object metadata = data;
        Object payload = this.payload;
        Object target = this.target;

        switch (action) {
            case 1 -> {
                HideContentActivity activity = (HideContentActivity) target;
                RecyclerItemBinding binding = (RecyclerItemBinding) payload;
                // Ignore taps while a preference update or a refresh is in progress
                if (((ProgressBar) binding.recycler).getVisibility() == View.VISIBLE || ((SwipeRefreshLayout) activity.binding.refreshLayout).isRefreshing()) {
                    return;
                }
                MaterialSwitch sw = (MaterialSwitch) binding.root;
                // The switch is not flipped here. Its wanted state is sent as "e", and the switch
                // itself is handed to HideContentCallback along with that state. Example: a
                // checked switch with flag true sends e=false and s=false.
                boolean newState = !sw.isChecked();
                Category category = (Category) metadata;
                String catName = category.getName();
                HashMap<String, Object> params = ParseHelper.newRequestParams();
                params.put("i", category.categoryId);
                params.put("s", !flag);
                params.put("e", newState);
                ParseCloud.callFunctionInBackground("setContentPreference", params, new HideContentCallback(
                        activity,
                        (ProgressBar) binding.recycler,
                        catName,
                        (MaterialSwitch) binding.root,
                        newState,
                        flag,
                        category
                ));
                // The switch is hidden and the progress bar shown only after the call is started.
                // The visible bar is what makes the guard above ignore later taps until the bar is
                // hidden again.
                sw.setVisibility(View.INVISIBLE);
                ((ProgressBar) binding.recycler).setVisibility(View.VISIBLE);
            }

            case 0 -> {
                ContentFilterFragment fragment = (ContentFilterFragment) target;
                SearchFilterBinding views = (SearchFilterBinding) payload;
                MaterialButton button = (MaterialButton) metadata;
                // The button taken from data serves as the snackbar's anchor in both cases.
                if (flag) {
                    ((MaterialButton) views.ratingButton1).performClick();
                    EmojiLoadCallback.showSnackbar(button, fragment.getString(2131953190), null);
                } else {
                    ((MaterialButton) views.ratingButton0).performClick();
                    EmojiLoadCallback.showSnackbar(button, fragment.getString(2131953189), null);
                }
            }

            default -> {
                ItemAdapter adapter = (ItemAdapter) target;
                if (flag) {
                    Notification2 notification = (Notification2) payload;
                    ParseObject author = notification.author;
                    // A notification without an author does nothing on click, and a missing icon
                    // file gives a null avatar URL.
                    if (author != null) {
                        String text = notification.getMessage(adapter.activity);
                        MediaFile avatarFile = notification.authorIcons;
                        String avatarUrl = avatarFile != null ? avatarFile.getThumbUrl() : null;
                        CardBinding cardBinding = ((PressedCardSlotHolder) metadata).pressedCardSlot;
                        // The card's thumbnail and caption views are passed along with the author
                        // ID, message and avatar URL.
                        ProfileActivity.launchWithTransitionAndBanner(
                                adapter.activity,
                                author.getObjectId(),
                                text,
                                avatarUrl,
                                null,
                                (PressedShapeableImageView) cardBinding.thumbnail,
                                (TextView) cardBinding.captionText
                        );
                    }
                }
            }
        }
    }

    /**
     * Action 1 constructor; it fills the same fields as the general one with action fixed to 1.
     */
    public MultiActionClickListener(HideContentActivity target, RecyclerItemBinding payload, Category data, boolean enabled) {
        this.action = 1;
        this.target = target;
        this.payload = payload;
        this.data = data;
        this.enabled = enabled;
    }
}
