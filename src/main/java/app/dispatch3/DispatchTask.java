/*
 * Runs one of several deferred actions chosen by an integer code, each branch casting receiver and
 * argument to the types it expects. A mismatched pairing fails with ClassCastException only when
 * run() executes, not at construction. Several branches hand work onward: blocked-tag saving goes
 * through a Parse cloud call whose result reaches a CallbackDispatcher2, tag loading ends in a
 * SwitchTask on the activity's UI thread, and premium rows end in an ActionTask posted to their
 * container.
 */
package app.dispatch3;

import ads2.ParseHelper;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.admin.ReportedPostsFragment;
import app.binding.CardItemBinding;
import app.binding.ContentItemBinding;
import app.chat.BaseFeedFragment;
import app.chat.CallbackDispatcher2;
import app.chat.SettingsFragment;
import app.dispatch.SwitchTask;
import app.dispatch2.ActionTask;
import app.dispatch4.ButtonClickListener;
import app.dispatch4.ChipClickListener;
import app.dispatch4.PremiumFragment;
import app.solvero.about.AboutFragment;
import app.solvero.data.PremiumItem;
import app.solvero.db.BlockedItemsStore;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.EmojiLoadCallback;

import tags.BlockedTagEntity;

import base.HostActivity;

import viewutil.ViewFinder;

/**
 * Runnable that performs one of several deferred actions, selected by {@code type},
 * on {@code receiver} with {@code argument}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DispatchTask implements Runnable {

    // Selects the action in run(): 1 to 4, 13, 18 and 19 each have their own branch, and every
    // other value does nothing. The library cases R8 merged in here are kept in
    // DispatchTaskLibrary, outside the build.
    public final int type;

    // Object the chosen branch acts on; each branch casts it to a fragment or Context, so its
    // runtime type must match type.
    public final Object receiver;

    // Per-branch payload such as an exception, raw text, a list or a view binding; it is cast
    // without checks, so a wrong type throws inside run().
    public final Object argument;

    // Stores the parts as given, with receiver ahead of type in the parameter order; nothing is
    // validated until run() casts them.
    public DispatchTask(Object receiver, int type, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Each case returns on its own; an unlisted type falls out of the switch with no effect and no
    // error.
    @Override
    public final void run() {
        switch (type) {
            case 1:
                {
                    // Case 1 reports a failed Parse request: it stops the pull-to-refresh spinner
                    // and shows the exception message, through a formatted string resource, in a
                    // snackbar over the list.
                    BaseFeedFragment fragment = (BaseFeedFragment) receiver;
                    Object[] formatArgs = {((ParseException) this.argument).getMessage()};
                    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
                    EmojiLoadCallback.showSnackbar((RecyclerView) fragment.binding.recyclerView,
                            fragment.getString(2131952408, formatArgs), null);
                    return;
                }
            case 2:
                {
                    // Case 2 turns free text into a de-duplicated tag list and saves it through
                    // the setBlockedTags cloud function.
                    SettingsFragment settings = (SettingsFragment) receiver;
                    // Tabs and newlines become spaces and one pass collapses double spaces; "a
                    // b" with three spaces becomes "a  b", whose split gives "a", "", "b", so
                    // empty pieces still reach the loop below.
                    String[] words = ((String) this.argument).trim().replace("\t", " ").replace("\n", " ")
                            .replace("  ", " ").split(" ");
                    ArrayList tagList = new ArrayList<>();
                    for (String word : words) {
                        // Empty pieces are skipped and contains() keeps only the first occurrence,
                        // so "x y x" gives [x, y] in input order.
                        if (word != null && word.length() > 0) {
                            String trimmed = word.trim();
                            if (trimmed.length() > 0 && !tagList.contains(trimmed)) {
                                tagList.add(trimmed);
                            }
                        }
                    }
                    // The entities are not sent with the request; CallbackDispatcher2 receives
                    // them with code 1 for use when the cloud call completes.
                    ArrayList entities = new ArrayList<>();
                    for (String tag : (ArrayList<String>) tagList) {
                        entities.add(new BlockedTagEntity(tag));
                    }
                    HashMap params = ParseHelper.newRequestParams();
                    // The cloud function receives the plain strings under key "t".
                    params.put("t", tagList);
                    ParseCloud.callFunctionInBackground("setBlockedTags", params,
                            new CallbackDispatcher2(settings, 1, entities));
                    return;
                }
            case 3:
                // Case 3 passes the argument list to the Context's blocked-tag store via
                // replaceTags; the raw casts mean element types are not checked here.
                BlockedItemsStore.getTagStore((Context) receiver).replaceTags((ArrayList) (List) this.argument);
                return;
            case 4:
                {
                    // Case 4 reads the stored blocked tags and joins their ids into one string, so
                    // tags a and b give "a b " with a trailing space.
                    SettingsFragment settings = (SettingsFragment) receiver;
                    Activity activity = (HostActivity) this.argument;
                    ArrayList tagList = BlockedItemsStore.getTagStore(activity).loadItems();
                    StringBuilder builder = new StringBuilder();
                    for (BlockedTagEntity tag : (ArrayList<BlockedTagEntity>) tagList) {
                        builder.append(tag.id);
                        builder.append(" ");
                    }
                    // Only the UI update goes to the UI thread; the store read above runs on
                    // whatever thread runs this task. SwitchTask receives the builder itself with
                    // code 16.
                    activity.runOnUiThread(new SwitchTask(settings, activity, builder, 16));
                    return;
                }
            case 13:
                {
                    ReportedPostsFragment fragment = (ReportedPostsFragment) receiver;
                    // Size is read before addAll so the insertion notice starts at the old end:
                    // with 10 items and 4 new posts the adapter is told about positions 10 to 13.
                    int size = fragment.items.size();
                    ArrayList posts = fragment.items;
                    List newPosts = (List) this.argument;
                    posts.addAll(newPosts);
                    fragment.adapter.notifyItemRangeInserted(size, newPosts.size());
                    return;
                }
            case 18:
                {
                    // Case 18 inflates one card per premium item, fills it, collects (binding,
                    // item) pairs and then posts an ActionTask to the container.
                    PremiumFragment fragment = (PremiumFragment) receiver;
                    Context context = fragment.requireContext();
                    LinearLayout container = (LinearLayout) fragment.binding.itemsContainer;
                    List items = (List) this.argument;
                    ArrayList rows = new ArrayList<>(items.size());
                    for (PremiumItem item : (List<PremiumItem>) items) {
                        // Inflated with attachToRoot false, so the card is not added to the
                        // container here; the views go to ActionTask inside the collected
                        // bindings.
                        View view = fragment.getLayoutInflater().inflate(2131558701, container, false);
                        // missingId tracks the required child being looked up; each successful
                        // lookup advances it, so when one returns null the ID still held names
                        // that view in the exception below.
                        int missingId = 2131362111;
                        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(2131362111, view);
                        if (button != null) {
                            missingId = 2131362414;
                            TextView usersLabel = (TextView) ViewFinder.findChildViewById(2131362414, view);
                            if (usersLabel != null) {
                                missingId = 2131362415;
                                LinearLayout usersRow = (LinearLayout) ViewFinder.findChildViewById(2131362415, view);
                                if (usersRow != null) {
                                    missingId = 2131362458;
                                    PressedShapeableImageView avatar = (PressedShapeableImageView) ViewFinder
                                            .findChildViewById(2131362458, view);
                                    if (avatar != null) {
                                        missingId = 2131362466;
                                        ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362466, view);
                                        if (icon != null) {
                                            PressedTextView username = (PressedTextView) ViewFinder.findChildViewById(2131362826,
                                                    view);
                                            if (username != null) {
                                                // This child is only checked for presence and is not
                                                // stored in the binding.
                                                if ((LinearLayout) ViewFinder.findChildViewById(2131363025, view) != null) {
                                                    TextView details = (TextView) ViewFinder.findChildViewById(2131363090, view);
                                                    if (details != null) {
                                                        TextView title = (TextView) ViewFinder.findChildViewById(2131363109, view);
                                                        if (title != null) {
                                                            CardItemBinding itemBinding = new CardItemBinding(
                                                                    (MaterialCardView) view, button, usersLabel,
                                                                    usersRow, avatar, icon, username, details, title);
                                                            title.setText(item.type);
                                                            Object[] formatArgs = new Object[3];
                                                            Context itemContext = fragment.requireContext();
                                                            // The details text fills a three-argument string
                                                            // resource with the item label and the two parts
                                                            // DateFormatter returns for the timestamp.
                                                            String[] dateParts = util.DateFormatter
                                                                    .format(item.timestamp, itemContext);
                                                            formatArgs[0] = item.label;
                                                            formatArgs[1] = dateParts[0];
                                                            formatArgs[2] = dateParts[1];
                                                            details.setText(fragment.getString(2131952953, formatArgs));
                                                            // Owned items get one button label and may show the
                                                            // users row; other items get the other label and
                                                            // always hide it.
                                                            if (item.owned) {
                                                                button.setText(fragment.getString(2131951697));
                                                                ParseUser fromUser = item.fromUser;
                                                                if (fromUser != null) {
                                                                    ParseUser toUser = item.toUser;
                                                                    // The users row appears only when both users exist
                                                                    // and have different object IDs; a missing user or
                                                                    // matching IDs hide it.
                                                                    if (toUser != null && !fromUser.getObjectId()
                                                                            .equals(toUser.getObjectId())) {
                                                                        usersRow.setVisibility(View.VISIBLE);
                                                                        // isSelf is true when the current user is the
                                                                        // recipient; then the first label is used and the
                                                                        // row shows the sender's name, otherwise the second
                                                                        // label and the recipient's name.
                                                                        boolean isSelf = ParseHelper
                                                                                .isCurrentUser(toUser == null ? null
                                                                                        : toUser.getObjectId());
                                                                        usersLabel.setText(fragment
                                                                                .getString(isSelf ? 2131952954 : 2131952955));
                                                                        username.setText(isSelf
                                                                                ? fromUser == null
                                                                                ? context.getString(2131952174)
                                                                                : fromUser.getUsername()
                                                                                : toUser == null
                                                                                ? context.getString(2131952174)
                                                                                : toUser.getUsername());
                                                                        // One listener serves avatar and username so both
                                                                        // react the same way; it gets isSelf to know which
                                                                        // side of the item applies.
                                                                        ChipClickListener userClick = new ChipClickListener(
                                                                                fragment, isSelf, item, 0);
                                                                        avatar.setOnClickListener(userClick);
                                                                        username.setOnClickListener(userClick);
                                                                    } else {
                                                                        usersRow.setVisibility(View.GONE);
                                                                    }
                                                                } else {
                                                                    usersRow.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                button.setText(fragment.getString(2131951696));
                                                                usersRow.setVisibility(View.GONE);
                                                            }
                                                            // The button listener receives the item binding so
                                                            // it can work with this card later; it is set for
                                                            // owned and unowned items alike.
                                                            button.setOnClickListener(
                                                                    new ButtonClickListener(fragment, context, item,
                                                                            itemBinding, 0));
                                                            rows.add(new Pair(itemBinding, item));
                                                            // continue skips the throw below; only cards whose
                                                            // every lookup succeeded are added.
                                                            continue;
                                                        }
                                                        missingId = 2131363109;
                                                    } else {
                                                        missingId = 2131363090;
                                                    }
                                                } else {
                                                    missingId = 2131363025;
                                                }
                                            } else {
                                                missingId = 2131362826;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A missing child aborts the whole batch with a NullPointerException
                        // naming that view's resource, so rows built for earlier items are never
                        // posted.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // View.post queues the ActionTask to run later on the UI thread, after every
                    // card has been built.
                    container.post(new ActionTask(fragment, rows, container, context));
                    return;
                }
            case 19:
                {
                    AboutFragment fragment = (AboutFragment) receiver;
                    // Case 19 loads a fixed drawable resource with Glide into the binding's avatar
                    // image; Glide.with(fragment) ties the request to the fragment's lifecycle.
                    Glide.with(fragment).load(2131231385).into(((ContentItemBinding) this.argument).avatarImage);
                    return;
                }
        }
    }
}
