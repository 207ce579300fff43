/*
 * Turns one click into one of many screen actions. The constructor stores a host, an integer
 * selector and an item. onClick switches on the selector, casts host and item to the types that
 * branch expects, and then launches a screen, shows a dialog, starts a billing or update flow, or
 * edits an adapter list. Several branches hand data to the next screen by writing a static field
 * on the target activity class before calling startActivity. Others pass ids, a title and a mode
 * number through intent extras such as "c", "b" and "e". All three fields are final, so the
 * listener holds no state that a click can change.
 */
package app.dispatch2;

import app.solvero.R;
import app.solvero.search.PostSearch;
import app.solvero.search.ContentFilterFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchFilterBinding;
import app.dispatch4.PremiumFragment;
import app.comics.ComicPagesFragment;
import app.chat.CallbackDispatcher2;
import app.solvero.ChatActivity;
import app.solvero.CommentActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.EditProfileActivity;
import app.solvero.FragmentViewActivity;
import app.solvero.HideContentActivity;
import app.solvero.MainActivity;
import app.solvero.PostFullscreenActivity;
import app.solvero.PostInfoActivity;
import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;
import app.solvero.UploadActivity;
import app.solvero.callbacks.LoginCallback;
import app.solvero.adapters.PostListAdapter;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.ChatItemHolder;
import app.solvero.adapters.CommentViewHolder;
import app.solvero.adapters.FeedAdapter;
import app.solvero.adapters.MessageAdapter;
import app.solvero.adapters.ChatPickerAdapter;
import app.solvero.adapters.FursonaAdapter;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.data.Post;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;
import app.solvero.data.UserCard;
import app.solvero.data.Chat;
import app.solvero.data.Message;
import app.solvero.data.CachedItem;
import app.solvero.data.Announcement;
import app.solvero.data.Comic;
import app.solvero.data.FeedComment;
import app.solvero.data.Post2;
import app.solvero.data.Category;
import app.solvero.data.FeedEntry;
import app.solvero.data.ChatUser;
import viewholders.BaseMaterialCardHolder;

import ads2.RequestPair;
import ads2.ParseHelper;
import ads2.DialogClickHandler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.google.common.collect.ImmutableList;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseUser;

import base.HostActivity;
import base.ErrorLogger;

import alerts.AlertBuilder;
import dialogs.DialogHelper;
import notifications.NotificationHelper;
import cloud.PostCloudHelper;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import navigation.NavigationCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Click listener shared by several screens; {@code kind} selects the action that runs. The library
 * code R8 merged in here is kept in ClickDispatcherLibrary, outside the build.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * This value selects the branch in onClick. Values 1 to 27 each have a branch, and any other
     * value takes the default branch. host and item must have the types that branch casts to, or
     * the click throws ClassCastException.
     */
    public final int kind;

    // All captured references; typed Object. Cast on use based on kind.
    public final Object host;
    /**
     * The object the clicked view stands for, such as a post, comment, chat, category, or a
     * binding whose widgets are read only when the click happens.
     */
    public final Object item;


    /**
     * Stores the three values unchanged and checks nothing, so a host or item of the wrong type
     * only shows up when the view is clicked.
     */
    public ClickDispatcher(Object host, int kind, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    /**
     * Opens the posts list for a feed entry. The adapter's current items are copied into a new
     * list held in PostsActivity.pendingPosts, and that list is a different object from the
     * adapter's own.
     */
    private void launchPostsList(View v) {
        FeedAdapter adapter = (FeedAdapter) host;
        PostsActivity.pendingPosts = new ArrayList<>(adapter.items.items);
        Context context;
        // Extra "a" carries the adapter label and extra "c" carries the entry's label.
        Intent intent = new Intent(context = adapter.context, PostsActivity.class).putExtra("a", adapter.label);
        FeedEntry entry = (FeedEntry) item;
        Intent withKey = intent.putExtra("c", entry.getLabel());
        boolean profileMode = adapter.compact;
        // Extra "e" is 2 when the adapter is compact and 0 otherwise, and the same flag picks how
        // the title below is built.
        Intent withMode = withKey.putExtra("e", profileMode ? 2 : 0);
        String title;
        // In compact mode the title is the shown profile's full name, but only when the context is
        // a ProfileActivity whose profile is loaded. Any other case uses a fixed string resource.
        // For example, a compact adapter inside a ProfileActivity whose profile is still null gets
        // the resource string, and so does a compact adapter hosted anywhere else.
        if (profileMode) {
            if (context instanceof ProfileActivity) {
                ChatUser header = ((ProfileActivity) context).profile;
                if (header != null) {
                    title = header.getFullName(context, ((ProfileActivity) context).showingFollowers);
                } else {
                    title = context.getString(2131953243);
                }
            } else {
                title = context.getString(2131953243);
            }
        } else {
            // Outside compact mode the title is the author label of the entry's post, built with
            // false as the flag.
            title = entry.post.getAuthorLabel(context, false);
        }
        // The title goes in extra "b", added last, before the screen starts.
        context.startActivity(withMode.putExtra("b", title));
    }

    /**
     * Opens the chat a message belongs to. A message with no chat id does nothing, so ChatActivity
     * is never started with a null "c" extra from here.
     */
    private void openChatWithPost(View v) {
        ChatItemHolder holder = (ChatItemHolder) host;
        Message message = (Message) item;
        if (message.chatId != null) {
            Context context = holder.context;
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("c", message.chatId).putExtra("r", true));
        }
    }

    /**
     * Makes the same launch as openChatWithPost, keyed on the chat's object id. A null chat item
     * is ignored.
     */
    private void openChatForItem(View v) {
        ChatItemHolder holder = (ChatItemHolder) host;
        Chat group = (Chat) item;
        if (group != null) {
            Context context = holder.context;
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("c", group.objectId).putExtra("r", true));
        }
    }

    /**
     * The text post reaches PostFullscreenActivity only through the static pendingPost field, and
     * the intent carries no extras.
     */
    private void openPostFullscreen(View v) {
        PostAdapter2 p = (PostAdapter2) host;
        PostFullscreenActivity.pendingPost = (TextPost) item;
        Context context = p.activity;
        context.startActivity(new Intent(context, PostFullscreenActivity.class));
    }

    /**
     * Works like openPostFullscreen, except the post goes into CommentActivity.pendingComment
     * before CommentActivity starts.
     */
    private void openComment(View v) {
        PostAdapter2 p = (PostAdapter2) host;
        CommentActivity.pendingComment = (Post) item;
        Context context = p.activity;
        context.startActivity(new Intent(context, CommentActivity.class));
    }

    /**
     * Video form of openPostFullscreen: besides setting pendingPost, it adds the video URL as
     * extra "i".
     */
    private void openPostFullscreenWithTransition(View v) {
        PostAdapter2 p = (PostAdapter2) host;
        VideoPost post = (VideoPost) item;
        PostFullscreenActivity.pendingPost = post;
        HostActivity activity = p.activity;
        // The video URL is passed as the media the fullscreen screen plays. The fade transition
        // has to follow startActivity directly to apply to this launch.
        activity.startActivity(new Intent(activity, PostFullscreenActivity.class).putExtra("i", post.media.getVideoUrl()));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Each branch reads only the host and item types it was built for. Every branch ends with
     * break, except branch 12, which returns as soon as it has handled the matching message.
     */
    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                PremiumFragment premiumFragment = (PremiumFragment) this.host;
                ProductDetails productDetails = (ProductDetails) this.item;
                // Wraps the clicked product in a single product-details entry and flags the offer
                // as personalized before the flow is built.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).setIsOfferPersonalized(true).build();
                BillingClient billingClient = premiumFragment.billingClient;
                Activity activity = premiumFragment.getHostActivity();
                BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
                // A response code of 0 is the billing library's OK code. Any other code is
                // formatted as text into a notification string. For example, a response of 3
                // appears as "3" inside the message.
                if (result.getResponseCode() != 0) {
                    NotificationHelper.from(premiumFragment.requireContext())
                            .show(premiumFragment.getString(2131952938, String.valueOf(result.getResponseCode())), false);
                }
                break;
            }
            case 20: {
                PostListAdapter postListAdapter = (PostListAdapter) this.host;
                FeedComment comment = (FeedComment) this.item;
                // The adapter is given the comment first, and only then is a separate screen for
                // the comment itself started.
                postListAdapter.openPosts(comment);
                String parentId = comment.parentId;
                // A comment counts as a reply when either parentId or replyToId is set, so a
                // comment that has only replyToId still takes the thread branch.
                boolean isReply = parentId != null || comment.replyToId != null;
                Context context = postListAdapter.context;
                String commentId = comment.id;
                String parentPostId = comment.parentPostId;
                if (isReply) {
                    // Replies open CommentThreadActivity with a VIEW intent whose URI holds the
                    // post id, the parent comment id and the comment id, in that order, joined by
                    // slashes.
                    context.startActivity(new Intent(context, CommentThreadActivity.class).setData(Uri.parse(ErrorLogger.buildUrl("https://push.app.example/comment-reply/", parentPostId, "/", parentId, "/").append(commentId).toString())).setAction("android.intent.action.VIEW"));
                } else {
                    // Top-level comments open CommentActivity with a shorter URI that holds only
                    // the post id and the comment id.
                    context.startActivity(new Intent(context, CommentActivity.class).setData(Uri.parse("https://push.app.example/comment/" + parentPostId + "/" + commentId)).setAction("android.intent.action.VIEW"));
                }
                break;
            }
            case 21: {
                launchPostsList(view);
                break;
            }
            case 22: {
                openChatWithPost(view);
                break;
            }
            case 23: {
                openChatForItem(view);
                break;
            }
            case 24: {
                ChatItemHolder chatItemHolder = (ChatItemHolder) this.host;
                UserCard profile = (UserCard) this.item;
                ParseUser user = profile.user;
                // A card without a user does nothing, so ProfileActivity is opened only for a
                // non-null ParseUser.
                if (user != null) ProfileActivity.openProfileForUser(chatItemHolder.context, user);
                break;
            }
            case 25: {
                openPostFullscreen(view);
                break;
            }
            case 26: {
                openComment(view);
                break;
            }
            case 27: {
                openPostFullscreenWithTransition(view);
                break;
            }
            case 1: {
                // Builds a PostSearch from every widget in the filter form at click time, then
                // opens PostsActivity with it as extra "p" and mode 8.
                ContentFilterFragment contentFilterFragment = (ContentFilterFragment) this.host;
                SearchFilterBinding filterViews = (SearchFilterBinding) this.item;
                ArrayList<Integer> ratings = new ArrayList<>(3);
                // Each checked toggle id is compared with the three rating buttons and mapped to
                // 0, 1 or 2. Ids that match none of them are skipped. For example, checking
                // buttons 0 and 2 gives a list holding 0 and 2.
                Iterator<Integer> iterator = ((MaterialButtonToggleGroup) filterViews.ratingGroup).getCheckedButtonIds().iterator();
                while (iterator.hasNext()) {
                    int intValue = iterator.next().intValue();
                    if (intValue == ((MaterialButton) filterViews.ratingButton0).getId()) {
                        ratings.add(0);
                    } else if (intValue == ((MaterialButton) filterViews.ratingButton1).getId()) {
                        ratings.add(1);
                    } else if (intValue == ((MaterialButton) filterViews.ratingButton2).getId()) {
                        ratings.add(2);
                    }

                }
                // Type codes are added in checkbox order 0, 2, 3, 1, 4, 6, so the list is not
                // sorted. With boxes 1 and 3 checked it becomes [3, 1]. No checkbox adds 5.
                ArrayList<Integer> types = new ArrayList<>();
                if (((MaterialCheckBox) filterViews.typeCheckbox0).isChecked()) {
                    types.add(Integer.valueOf(0));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox2).isChecked()) {
                    types.add(Integer.valueOf(2));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox3).isChecked()) {
                    types.add(Integer.valueOf(3));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox1).isChecked()) {
                    types.add(Integer.valueOf(1));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox4).isChecked()) {
                    types.add(Integer.valueOf(4));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox6).isChecked()) {
                    types.add(Integer.valueOf(6));
                }
                // Selection ids come from the fragment's tracker for groups 0, 1 and 2, and they
                // reach PostSearch in that order.
                ArrayList idsCreated = contentFilterFragment.tracker.getSelectionIds(0);
                ArrayList idsSpecies = contentFilterFragment.tracker.getSelectionIds(1);
                ArrayList idsVariant = contentFilterFragment.tracker.getSelectionIds(2);
                ArrayList<String> tags = new ArrayList<>();
                // The tag text is trimmed and split on single spaces. Empty pieces left by
                // repeated spaces are dropped, as are repeated words, and first-seen order is
                // kept. For example, "cat  dog cat" yields [cat, dog].
                for (String word : ((TextInputEditText) filterViews.tagsInput).getText().toString().trim().split(" ")) {
                    if (word != null && !word.isEmpty() && !tags.contains(word)) {
                        tags.add(word);
                    }
                }
                // Spinner positions 0 to 4 map to the same order values. Any other position,
                // including -1 when nothing is selected, becomes 0. Position 3 keeps the starting
                // value 3 because no branch reassigns it.
                int selectedItemPosition = ((Spinner) filterViews.orderSpinner).getSelectedItemPosition();
                int order = 3;
                if (selectedItemPosition == 0) {
                    order = 0;
                } else if (selectedItemPosition == 1) {
                    order = 1;
                } else if (selectedItemPosition == 2) {
                    order = 2;
                } else if (selectedItemPosition != 3) {
                    order = selectedItemPosition == 4 ? 4 : 0;
                }
                // The three switch states are the last three PostSearch arguments, passed as
                // primary, secondary, tertiary.
                contentFilterFragment.startActivity(new Intent(contentFilterFragment.getHostActivity(), PostsActivity.class).putExtra("p", new PostSearch(ratings, types, idsCreated, idsSpecies, idsVariant, tags, order, ((MaterialSwitch) filterViews.primarySwitch).isChecked(), ((MaterialSwitch) filterViews.secondarySwitch).isChecked(), ((MaterialSwitch) filterViews.tertiarySwitch).isChecked())).putExtra("e", 8));
                break;
            }
            case 3: {
                final int MODE_NONE = ChatActivity.MODE_NONE;
                ChatActivity chatActivity = (ChatActivity) this.host;
                // The chat's input state is reset first, and only then is the navigation callback
                // carried as the item completed.
                chatActivity.resetInputState();
                NavigationCallback navigationCallback = (NavigationCallback) this.item;
                navigationCallback.onComplete();
                break;
            }
            case 4: {
                String categoryDescription = ((Category) this.item).description;
                // Shows the category's description in a cancelable dialog with a single positive
                // button whose listener is null.
                Context context = (Context) this.host;
                AlertBuilder builder = new AlertBuilder(context);
                builder.setMessage(categoryDescription);
                builder.setPositiveButton(context.getText(2131952739), null);
                builder.setCancelable(true);
                builder.show();
                break;
            }
            case 5: {
                final int DEFAULT_VALUE = HideContentActivity.DEFAULT_VALUE;
                // Shows the same dialog as branch 4, built on the HideContentActivity itself as
                // the context.
                HideContentActivity hideContentActivity = (HideContentActivity) this.host;
                String categoryDescription = ((Category) this.item).description;
                AlertBuilder builder = new AlertBuilder(hideContentActivity);
                builder.setMessage(categoryDescription);
                builder.setPositiveButton(hideContentActivity.getText(2131952739), null);
                builder.setCancelable(true);
                builder.show();
                break;
            }
            case 6: {
                final int DEFAULT_TAB = MainActivity.DEFAULT_TAB;
                MainActivity mainActivity = (MainActivity) this.host;
                ParseUser parseUser = (ParseUser) this.item;
                // Opens the profile editor for result with request code 2, and puts the user's
                // object id in extra "u".
                mainActivity.startActivityForResult(new Intent(mainActivity, EditProfileActivity.class).putExtra("u", parseUser.getObjectId()), 2);
                break;
            }
            case 7: {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.item;
                MainActivity mainActivity = (MainActivity) this.host;
                // The compareAndSet gate lets only one click at a time into the update launch. A
                // click that arrives while the flag is true is ignored. The flag is cleared after
                // each attempt, whether the launch succeeded or threw SendIntentException.
                AtomicBoolean pending = mainActivity.activityResultPending;
                if (pending.compareAndSet(false, true)) {
                    try {
                        // Requests an immediate update, with 233 as the request code that
                        // identifies this flow's result.
                        AppUpdateOptions config = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build();
                        mainActivity.configClient.startUpdateFlowForResult(appUpdateInfo, mainActivity, config, 233);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is printed, and is also shown to the user in a
                        // notification that includes the exception message.
                        e.printStackTrace();
                        NotificationHelper.from(mainActivity).show(mainActivity.getString(2131952520, e.getMessage()), true);
                    }
                    pending.set(false);
                }
                break;
            }
            case 8: {
                final int DEFAULT_TAB = MainActivity.DEFAULT_TAB;
                MainActivity mainActivity = (MainActivity) this.host;
                RequestPair requestPair = (RequestPair) this.item;
                // Nothing happens when the request's user is already the current user, or when
                // MainActivity's busy flag is already set. Otherwise the flag is set and the
                // session token is used to become that user in the background, with a
                // LoginCallback of kind 2 receiving the outcome. This branch never clears the busy
                // flag.
                if (!ParseHelper.isCurrentUser(requestPair.userId) && mainActivity.busy.compareAndSet(false, true)) {
                    LoginCallback callback = new LoginCallback(mainActivity, 2);
                    ParseUser.becomeInBackground(requestPair.sessionToken, callback);
                }
                break;
            }
            case 9: {
                Post pendingPost = PostInfoActivity.pendingPost;
                PostInfoActivity postInfoActivity = (PostInfoActivity) this.host;
                String tag = (String) this.item;
                // The tag serves both as filter extra "f" and as title extra "b", with mode 3.
                // Branch 17 builds the same intent from a cached value.
                postInfoActivity.startActivity(new Intent(postInfoActivity, PostsActivity.class).putExtra("f", tag).putExtra("b", tag).putExtra("e", 3));
                break;
            }
            case 10: {
                final int DEFAULT_FLAG = ProfileActivity.REQUEST_CODE;
                ProfileActivity profileActivity = (ProfileActivity) this.host;
                // pendingPosts is replaced by an empty list before the post named by extra "c" is
                // opened in mode 1, so no list left by an earlier launch is handed on.
                PostsActivity.pendingPosts = new ArrayList<>(0);
                FeedComment feedComment = (FeedComment) this.item;
                profileActivity.startActivity(new Intent(profileActivity, PostsActivity.class).putExtra("c", feedComment.parentPostId).putExtra("e", 1));
                // After the post screen is started, a second activity is started for the comment.
                // It uses the same reply test and the same URIs as branch 20.
                boolean isReply = feedComment.parentId != null || feedComment.replyToId != null;
                String commentId = feedComment.id;
                String parentPostId = feedComment.parentPostId;
                String parentId = feedComment.parentId;
                if (isReply) {
                    profileActivity.startActivity(new Intent(profileActivity, CommentThreadActivity.class).setData(Uri.parse(ErrorLogger.buildUrl("https://push.app.example/comment-reply/", parentPostId, "/", parentId, "/").append(commentId).toString())).setAction("android.intent.action.VIEW"));
                    break;
                } else {
                    profileActivity.startActivity(new Intent(profileActivity, CommentActivity.class).setData(Uri.parse("https://push.app.example/comment/" + parentPostId + "/" + commentId)).setAction("android.intent.action.VIEW"));
                    break;
                }
            }
            case 11: {
                UploadActivity uploadActivity = (UploadActivity) this.host;
                // Removes the clicked tag row from both the layout and the tracked list, then
                // makes the add row visible again.
                ViewGroup viewGroup = (LinearLayout) uploadActivity.optionsBinding.tagContainer;
                ConstraintLayout row = (ConstraintLayout) this.item;
                viewGroup.removeView(row);
                uploadActivity.tagInputViews.remove(row);
                ((ConstraintLayout) uploadActivity.optionsBinding.tagAddRow).setVisibility(View.VISIBLE);
                // When the last row has been removed, a fresh row is added and focused, so the
                // form is not left without a tag input. If addTagRow returns null, focus is not
                // moved.
                if (uploadActivity.tagInputViews.size() == 0) {
                    View newRow = uploadActivity.addTagRow();
                    if (newRow != null)
                        newRow.requestFocus();
                }
                break;
            }
            case 12: {
                MessageAdapter messageListAdapter = (MessageAdapter) this.host;
                // Scans the adapter's items for the message equal to the item. Only the first
                // match in a ChatActivity-hosted adapter is handled, because the method returns
                // right after it. In any other host, matches are passed over and the scan
                // continues.
                for (int position = 0; position < messageListAdapter.items.size(); position++) {
                    Message message = (Message) messageListAdapter.items.get(position);
                    if (message.equals((Message) this.item)) {
                        HostActivity activity = messageListAdapter.activity;
                        if (activity instanceof ChatActivity) {
                            RecyclerView recyclerView = messageListAdapter.recyclerView;
                            // If the matching row is bound, its view plays the highlight
                            // animation. If no holder is bound at that position, the message's
                            // pinned flag is set instead. In both cases the list then scrolls
                            // smoothly to the position.
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                            if (viewHolder != null) {
                                View itemView = viewHolder.itemView;
                                if (itemView != null) {
                                    itemView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_highlight));
                                }
                            } else {
                                message.pinned = true;
                            }
                            recyclerView.smoothScrollToPosition(position);
                            return;
                        }
                    }
                }
                break;
            }
            case 13: {
                ChatPickerAdapter chatPickerAdapter = (ChatPickerAdapter) this.host;
                Comic comic = (Comic) this.item;
                Context context = chatPickerAdapter.activity;
                // Produces three outcomes. With showTime false, the comic's pages open in
                // FragmentViewActivity. With showTime and showAvatar both true, the comic is
                // returned to the caller. With showTime true and showAvatar false, a confirmation
                // dialog is shown first, and a DialogClickHandler of kind 6 holds the adapter and
                // comic for the confirm action.
                if (!chatPickerAdapter.showTime || chatPickerAdapter.showAvatar) {
                    if (chatPickerAdapter.showTime) {
                        chatPickerAdapter.returnResult(comic);
                    } else {
                        context.startActivity(new Intent(context, FragmentViewActivity.class).putExtra("extra.c", ComicPagesFragment.class).putExtra("ci", comic.objectId).putExtra("title", context.getString(2131952025)));
                    }
                } else {
                    DialogHelper.showConfirmDialog(context, context.getString(2131952648), context.getString(2131952646), new DialogClickHandler(chatPickerAdapter, 6, comic), null);
                }
                break;
            }
            case 14: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.host;
                BaseMaterialCardHolder baseMaterialCardHolder = (BaseMaterialCardHolder) this.item;
                // getBindingAdapterPosition gives -1 when the holder is not bound to the adapter.
                int bindingAdapterPosition = baseMaterialCardHolder.getBindingAdapterPosition();
                synchronized (multiTypeAdapter.source) {
                    // Only the post at the clicked position is destroyed, with its own destroy
                    // callback. A position of -1 (holder not bound) skips the loop entirely. The
                    // lock is held until the destroy call has been issued.
                    for (int index = bindingAdapterPosition; index >= 0 && index <= bindingAdapterPosition; index++) {
                        Post post = (Post) ((List) multiTypeAdapter.items).get(index);
                        // Runs the destroyPost cloud function for the post, and a
                        // CallbackDispatcher2 of kind 13 carries the adapter and post to the
                        // result.
                        PostCloudHelper.callPostFunction(post, new CallbackDispatcher2(multiTypeAdapter, 13, post), "destroyPost");
                    }
                }
                break;
            }
            case 15: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.host;
                // As in branch 10, the static list is emptied and the post opens by id in mode 1.
                // Its title is the author label, with the post's hasRating value passed as the
                // flag.
                PostsActivity.pendingPosts = new ArrayList<>(0);
                Context baseActivity = (HostActivity) multiTypeAdapter.context;
                VideoPost videoPost = (VideoPost) this.item;
                baseActivity.startActivity(new Intent(baseActivity, PostsActivity.class).putExtra("c", videoPost.postId).putExtra("e", 1).putExtra("b", videoPost.getAuthorLabel(baseActivity, videoPost.hasRating())));
                break;
            }
            case 16: {
                ChatItemHolder holder = (ChatItemHolder) this.host;
                Announcement announcement = (Announcement) this.item;
                Context context = holder.context;
                // Announcements open ChatActivity keyed on their own object id, with the same "r"
                // flag as the chat branches. Unlike branch 23, there is no null check on the item.
                context.startActivity(new Intent(context, ChatActivity.class).putExtra("r", true).putExtra("c", announcement.objectId));
                break;
            }
            case 17: {
                FursonaAdapter fursonaAdapter = (FursonaAdapter) this.host;
                CachedItem cachedItem = (CachedItem) this.item;
                Context context = fursonaAdapter.context;
                // The cached value is used as both filter and title with mode 3, matching the tag
                // launch in branch 9.
                context.startActivity(new Intent(context, PostsActivity.class).putExtra("f", cachedItem.value).putExtra("b", cachedItem.value).putExtra("e", 3));
                break;
            }
            case 18: {
                FursonaAdapter2 fursonaAdapter2 = (FursonaAdapter2) this.host;
                Post2 fursona = (Post2) this.item;
                // In read-only mode the clicked entry is returned at once. Otherwise a
                // confirmation dialog is shown, and a DialogClickHandler of kind 8 carries the
                // adapter and entry.
                if (fursonaAdapter2.readOnly) {
                    fursonaAdapter2.finishWithResult(fursona);
                } else {
                    Context activity = fursonaAdapter2.activity;
                    DialogHelper.showConfirmDialog(activity, activity.getString(2131952654), activity.getString(2131952653), new DialogClickHandler(fursonaAdapter2, 8, fursona), null);
                }
                break;
            }
            case 19: {
                FursonaAdapter fursonaAdapter = (FursonaAdapter) this.host;
                // The user item is opened directly, without the null check that branch 24 applies.
                ProfileActivity.openProfileForUser(fursonaAdapter.context, (ParseUser) this.item);
                break;
            }
            default: {
                // Any kind not matched above removes the clicked row from the holder's list.
                ChatItemHolder chatItemHolder = (ChatItemHolder) this.host;
                CommentViewHolder holder = (CommentViewHolder) this.item;
                int position = holder.getBindingAdapterPosition();
                List items = chatItemHolder.items;
                // After the item at the holder's position is removed, the removal is announced,
                // and every later row is marked changed with a TRUE payload. For example, with 5
                // items and a click at position 1, the list drops to 4 and rows 1 to 3 get the
                // change notice, a count of 4 - 1 = 3.
                items.remove(position);
                chatItemHolder.notifyItemRemoved(position);
                chatItemHolder.notifyItemRangeChanged(position, items.size() - position, Boolean.TRUE);
                HostActivity activity = chatItemHolder.context;
                // An UploadActivity host refreshes its add button once the list has shrunk.
                if (activity instanceof UploadActivity)
                    ((UploadActivity) activity).updateAddButton();
                break;
            }
        }
    }

}
