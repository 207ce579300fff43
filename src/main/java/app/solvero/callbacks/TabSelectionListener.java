/*
 * Handles toggle-button checks for two screens, chosen by the action code. Code 0, on the main
 * screen, saves which of three content filters are checked, reloads avatars, then walks every
 * attached BaseFeedFragment and drops loaded posts the new flags no longer allow. Any other code,
 * on the upload screen, maps the checked button to a rating of 0, 1 or 2, shows the matching label
 * and colour, and stores the rating in the view model. The host must be the activity type its code
 * expects.
 */
package app.solvero.callbacks;

import app.solvero.MainActivity;
import app.solvero.R;
import app.solvero.UploadActivity;

import store.ChatPushStore;

import app.binding.ControlPanelBinding;

import app.chat.BaseFeedFragment;

import ads2.ContentFlags;

import app.solvero.data.FeedEntry;

import util.ActivityUtils;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;

public final class TabSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final BaseAppCompatActivity host;
    public final int action;

    public TabSelectionListener(BaseAppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean state) {
        switch (action) {
            case 0:
                MainActivity activity = (MainActivity) host;
                ChatPushStore chatPushStore = activity.preferences;
                ControlPanelBinding binding = activity.navHeader;
                // Passes the secondary, tertiary and primary buttons' checked states in that
                // order. Each fragment below reads the result back through getContentFlags.
                chatPushStore.setContentFlags(binding.secondaryButton.isChecked(), binding.tertiaryButton.isChecked(), binding.primaryButton.isChecked());
                activity.loadAvatars();
                // Runs on every check change, checked or unchecked; code 0 never reads id or
                // state.
                for (androidx.fragment.app.Fragment fragment : (List<androidx.fragment.app.Fragment>) activity.fragmentManager.getFragments()) {
                    if (fragment instanceof BaseFeedFragment) {
                        BaseFeedFragment feedFragment = (BaseFeedFragment) fragment;
                        ContentFlags l = activity.preferences.getContentFlags();
                        // Fragments with no feed or adapter, or no longer alive, are skipped and
                        // keep their old dataSource.
                        if (feedFragment.feed != null && feedFragment.adapter != null && ActivityUtils.isAlive(feedFragment)) {
                            feedFragment.dataSource = l;
                            Object lock = feedFragment.lock;
                            // Holding the fragment's lock stops other code synchronized on it from
                            // changing the list mid-filter.
                            synchronized (lock) {
                                // Drop posts whose rating is no longer allowed by the flags
                                for (int size = feedFragment.feed.items.size() - 1; size >= 0; size--) {
                                    try {
                                        // Walking from the last index down means removing an item
                                        // never shifts an index still to be visited.
                                        FeedEntry feedEntry = (FeedEntry) feedFragment.feed.items.get(size);
                                        // Only variant 0 entries are checked; every other variant
                                        // stays.
                                        if (feedEntry.variant == 0) {
                                            int i = feedEntry.post.rating;
                                            boolean remove = false;
                                            // Rating 0 needs isOpen, 1 needs isLocked, and any
                                            // other value needs isPinned. For example, a rating 1
                                            // post is dropped when isLocked is false.
                                            if (i != 0 ? i != 1 ? !l.isPinned : !l.isLocked : !l.isOpen) {
                                                remove = true;
                                            }
                                            if (remove) {
                                                feedFragment.feed.items.remove(size);
                                                // Each removal is reported for the single index just
                                                // removed, so adapter positions stay in step with
                                                // the list.
                                                feedFragment.adapter.notifyItemRemoved(size);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any failure stops filtering this fragment. Items already
                                        // removed stay gone, the rest go unchecked, and the outer
                                        // loop moves on to the next fragment.
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            default:
                UploadActivity activity2 = (UploadActivity) host;
                // Only a button becoming checked sets the rating; an uncheck event does nothing.
                if (state) {
                    // nextButton, skipButton and backButton give ratings 0, 1 and 2, the same
                    // numbers the feed filter above checks against isOpen, isLocked and isPinned.
                    if (id == activity2.binding.nextButton.getId()) {
                        activity2.selectedPosition = 0;
                        activity2.binding.counterText.setText(activity2.getString(R.string.announcement));
                        activity2.binding.subtitleText.setTextColor(activity2.getColor(R.color.rating_normal));
                    } else if (id == activity2.binding.skipButton.getId()) {
                        activity2.selectedPosition = 1;
                        activity2.binding.counterText.setText(activity2.getString(R.string.announcement_locked_rating));
                        activity2.binding.subtitleText.setTextColor(activity2.getColor(R.color.rating_locked));
                    } else if (id == activity2.binding.backButton.getId()) {
                        activity2.selectedPosition = 2;
                        activity2.binding.counterText.setText(activity2.getString(R.string.announcement_pinned_rating));
                        activity2.binding.subtitleText.setTextColor(activity2.getColor(R.color.rating_pinned));
                    }
                    // If the id matches none of the three buttons, the previous selectedPosition
                    // is written again.
                    activity2.viewModel.rating = activity2.selectedPosition;
                    return;
                }
                return;
        }
    }
}
