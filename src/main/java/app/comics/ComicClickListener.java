/*
 * Dispatches clicks for many list rows through one listener whose kind, fixed at construction,
 * picks the action. The owner, item and holder fields are untyped and each case casts them as it
 * needs, so their roles change between cases. The actions open a profile with a shared-image
 * transition, show a confirm dialog backed by a ConfirmClickListener of another kind, route a
 * notification to post or comment screens, start an inline video, or hand an image or GIF post
 * back to its adapter. Callers must pass objects matching the kind, or the casts fail.
 */
package app.comics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import app.admin.ConfirmClickListener;

import app.solvero.CommentActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;

import app.solvero.adapters.ChatItemHolder;
import app.solvero.adapters.CommentAdapter;
import app.solvero.adapters.MessageAdapter;
import app.solvero.adapters.FursonaAdapter;
import app.solvero.adapters.ItemAdapter;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.adapters.PostAdapter;
import app.solvero.adapters.PostAdapter2;

import app.solvero.callbacks.ErrorCallback;
import app.solvero.callbacks.ImageUploadCallback2;

import app.solvero.data.ChatParams;
import app.solvero.data.ChatUser;
import app.solvero.data.Comic;
import app.solvero.data.ImagePost;
import app.solvero.data.ModeratorLog;
import app.solvero.data.Notification2;
import app.solvero.data.Post;
import app.solvero.data.UserCard;
import app.solvero.data.UserInfo;
import app.solvero.data.UserWithPoll;
import app.solvero.data.UserWithPost;
import app.solvero.data.VideoPost;

import app.binding.PostVideoBinding;

import viewholders.BaseBindingHolder;
import viewholders.BaseMaterialCardHolder;
import viewholders.BackspaceKeyHolder;
import viewholders.CardBindingHolder;
import viewholders.CardContentHolder;
import viewholders.ChoiceKeypadHolder;
import viewholders.DigitKeyHolder;
import viewholders.DualBindingHolder;
import viewholders.OverlayHolder;
import viewholders.PressedCardLabelHolder;
import viewholders.PressedCardSlotHolder;
import viewholders.PressedConstraintSlotHolder;
import viewholders.ToggleHolder;

import base.HostActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseObject;
import com.parse.ParseUser;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;


import dialogs.DialogHelper;

public final class ComicClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; kinds 0 through 13 each have their own case and any other
     * value opens a profile through CommentAdapter.
     */
    public final int kind;
    /**
     * The object that created the listener, such as an adapter, a fragment or a callback; its
     * concrete type depends on kind.
     */
    public final Object owner;
    /**
     * What item and holder hold differs per kind: in kind 4 item is a view holder and holder a
     * moderator log, in kind 11 item is a view holder and holder a video post.
     */
    public final Object item;
    public final Object holder;

    public ComicClickListener(Object owner, Object item, Object holder, int type) {
        this.kind = type;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                ComicPagesFragment fragment = (ComicPagesFragment)this.owner;

                Comic comic = (Comic)this.item;
                ParseObject comicObj = comic.owner;
                // The profile opens only when the comic's owner is set and has an object id;
                // otherwise the click does nothing.
                String owner = comicObj == null ? null : comicObj.getObjectId();
                if (owner != null) {
                    HostActivity mHost = (HostActivity) fragment.requireActivity();
                    ParseUser user = comic.owner;
                    String userName;
                    if (user == null) {
                        // In this case the holder field is a Context, used only for the fallback
                        // name string.
                        userName = ((Context)this.holder).getString(2131952174);
                    } else {
                        userName = user.getUsername();
                    }
                    String ownerName = null;
                    // The fragment's header image is passed as the shared view for the transition
                    // into the profile.
                    ProfileActivity.launchWithTransition(mHost, user != null ? user.getObjectId() : ownerName,
                            userName, comic.ownerInfo.getThumbUrl(), (PressedShapeableImageView) fragment.binding.headerImage);
                }
                break;
            case 1:
                PostAdapter adapter = (PostAdapter)this.owner;
                ChatParams chatUser = (ChatParams)this.item;
                // Skipped when the chat has no user; the thumb and full-size image URLs go to the
                // profile launch, with the overlay image and caption as transition views.
                if (chatUser.user != null) {
                    ProfileActivity.launchWithTransitionAndBanner(
                            adapter.context,
                            chatUser.user.getObjectId(),
                            chatUser.title,
                            chatUser.primaryInfo.getThumbUrl(),
                                    chatUser.secondaryInfo.getFullUrl(),
                                    (ShapeableImageView) ((OverlayHolder)holder).overlay
                                    .imageHolder,
                                    ((OverlayHolder)holder).overlay
                                    .captionText
                    );
                }
                break;
            case 2:
                MessageAdapter adapter1 = (MessageAdapter)this.owner;
                ChatUser user1 = (ChatUser)this.item;
                if (user1 != null) {
                    ProfileActivity.launchWithTransition(adapter1.activity, user1.objectId, user1.getUserLabel(adapter1.activity, true),
                            user1.primaryInfo.getFullUrl(), (ShapeableImageView) ((CardContentHolder)holder).cardContent.avatar);
                }
                break;
            case 3:
                MultiTypeAdapter adapter2 = (MultiTypeAdapter)this.owner;
                Context context = (HostActivity)adapter2.context;
                // One string resource is passed for both text arguments; confirming hands the post
                // and card holder to a ConfirmClickListener of kind 4.
                DialogHelper.showConfirmDialog(context, context.getString(2131953068),
                        context.getString(2131953068), new ConfirmClickListener(adapter2,
                        (Post)this.item, (BaseMaterialCardHolder)this.holder, 4), null);
                break;
            case 4:
                FursonaAdapter adapter3 = (FursonaAdapter)this.owner;
                Context context1 = adapter3.context;
                // Passes null as the first text argument; item and holder are cast here in the
                // order ConfirmClickListener kind 5 takes them, holder first and log second.
                DialogHelper.showConfirmDialog(context1, null, context1.getString(2131952575),
                        new ConfirmClickListener(adapter3, (CardBindingHolder)this.item, (ModeratorLog)this.holder, 5), null);
                break;
            case 5:
                ItemAdapter adapter4 = (ItemAdapter)this.owner;
                Notification2 notification2 = (Notification2)this.item;
                // Types 0, 2, 3, 4 and 5 open the post, type 1 opens the author's profile, and any
                // other type does nothing.
                int type = notification2.type;
                if (type != 0 && type != 2 && type != 3 && type != 4 && type != 5) {
                    if (type == 1) {
                        ParseObject profile = notification2.author;
                        // Only an active notification with an author opens the profile; without
                        // author icons no thumb URL is passed.
                        if (profile != null && notification2.active) {
                            ProfileActivity.launchWithTransitionAndBanner(adapter4.activity, profile.getObjectId(),
                                    notification2.getMessage(adapter4.activity),
                                    (notification2.authorIcons == null ? null : notification2.authorIcons.getThumbUrl()),
                                    null, (PressedShapeableImageView) ((PressedCardSlotHolder)holder).pressedCardSlot.thumbnail,
                                    (TextView) ((PressedCardSlotHolder)holder).pressedCardSlot.captionText);
                        }
                    }
                } else {
                    // The static pending list is replaced with a fresh empty one before launch;
                    // the intent carries the post id under "c", a fixed 1 under "e" and the post
                    // author's name under "b".
                    PostsActivity.pendingPosts = new ArrayList(0);
                    Intent intent = new Intent(adapter4.activity, PostsActivity.class);
                    String postId = notification2.postId;
                    adapter4.activity.startActivity(intent.putExtra("c", postId).putExtra("e", 1).putExtra("b", notification2.postAuthorName));
                    String replyId = notification2.commentId;
                    // && binds tighter than ||, so this reads type 2, or type 4 without a reply
                    // id; e.g. type 4 with a reply id skips to the thread screen below, while
                    // types 0 and 5 open only the posts screen. Started after the posts screen, so
                    // it is launched on top of it.
                    if (type == 2 || type == 4 && notification2.replyId == null) {
                        adapter4.activity.startActivity(new Intent(adapter4.activity, CommentActivity.class).setData(Uri.parse("https://push.social.example/comment/" + postId + "/" + replyId)).setAction("android.intent.action.VIEW"));
                    } else if (type == 3 || type == 4) {
                        // The thread link carries the post id, then the parent reply id, then the
                        // comment id.
                        adapter4.activity.startActivity(new Intent(adapter4.activity, CommentThreadActivity.class).setData(Uri.parse(new StringBuilder("https://push.social.example/comment-reply/").append(postId).append("/").append(notification2.replyId).append("/").append(replyId).toString())).setAction("android.intent.action.VIEW"));
                    }
                }
                break;
            case 6:
                ChatItemHolder adapter5 = (ChatItemHolder) this.owner;
                ChatUser chatUser1 = (ChatUser) this.item;
                if (chatUser1 != null) {
                    // Same profile launch as kind 2, but the host activity comes from the chat
                    // item holder.
                    HostActivity mHost = adapter5.context;
                    ProfileActivity.launchWithTransition(mHost, ((ChatUser) chatUser1).objectId,
                            ((ChatUser) this.item).getUserLabel(mHost, true), ((ChatUser) this.item).primaryInfo.getFullUrl(),
                            (ShapeableImageView) ((CardContentHolder)this.holder).cardContent.avatar);
                }
                break;
            case 7:
                ChatItemHolder adapter6 = (ChatItemHolder) this.owner;
                Context context2 = adapter6.context;
                // Kinds 7 to 10 show the same title and message and differ only in the item and
                // holder types they cast, which map to ConfirmClickListener kinds 8 to 11.
                DialogHelper.showConfirmDialog(context2, context2.getString(2131953045),
                        context2.getString(2131953044), new ConfirmClickListener(adapter6,
                                (UserCard) this.item, (PressedConstraintSlotHolder) this.holder, 8), null);
                break;
            case 8:
                ChatItemHolder adapter7 = (ChatItemHolder) this.owner;
                Context context3 = adapter7.context;
                DialogHelper.showConfirmDialog(context3, context3.getString(2131953045),
                        context3.getString(2131953044), new ConfirmClickListener(adapter7,
                                (UserWithPoll) this.item, (PressedCardLabelHolder) this.holder, 9), null);
                break;
            case 9:
                ChatItemHolder adapter8 = (ChatItemHolder) this.owner;
                Context context4 = adapter8.context;
                DialogHelper.showConfirmDialog(context4, context4.getString(2131953045),
                        context4.getString(2131953044), new ConfirmClickListener(adapter8,
                                (UserWithPost) this.item, (BaseBindingHolder) this.holder, 10), null);
                break;
            case 10:
                ChatItemHolder adapter9 = (ChatItemHolder) this.owner;
                Context context5 = adapter9.context;
                DialogHelper.showConfirmDialog(context5, context5.getString(2131953045),
                        context5.getString(2131953044), new ConfirmClickListener(adapter9,
                                (UserInfo) this.item, (DualBindingHolder) this.holder, 11), null);
                break;
            case 11:
                PostAdapter2 adapter10 = (PostAdapter2)this.owner;
                ChoiceKeypadHolder holder3 = (ChoiceKeypadHolder)this.item;
                VideoPost post = (VideoPost)this.holder;
                int position = holder3.getBindingAdapterPosition();
                // Players are cached by adapter position in the adapter's map, so a row reuses its
                // player on later clicks.
                HashMap stringHashMap = adapter10.pendingLoads;
                ExoPlayer player2 = (ExoPlayer)stringHashMap.get(position);
                Iterator iterator = stringHashMap.values().iterator();

                // Pause every other cached player before starting this one.
                while (iterator.hasNext()) {
                    ExoPlayer player = (ExoPlayer) iterator.next();
                    if (player != player2 && player != null) {
                        ((ExoPlayer)player).setPlayWhenReady(false);
                    }
                }

                HostActivity activity = adapter10.activity;
                ExoPlayer exoPlayer = player2;
                // A new player is built only for a position without one and stored at once, so the
                // pause loop on a later click finds it.
                if (player2 == null) {
                    exoPlayer = new ExoPlayer.Builder(activity).build();
                    stringHashMap.put(position, exoPlayer);
                }

                PostVideoBinding binding2 = holder3.choice;
                ((FrameLayout)binding2.thumbnailOverlay).setVisibility(View.GONE);
                if (holder3.getBindingAdapterPosition() == position) {
                    // Media is read through a cache from PostAdapter2.getMediaCache, with the
                    // default data source as the upstream for data not in the cache.
                    DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(activity);
                    CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
                    cacheDataSourceFactory.setCache(PostAdapter2.getMediaCache(activity));
                    cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory);
                    cacheDataSourceFactory.setFlags(2);
                    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(post.media.getVideoUrl())));
                    ExoPlayer playerImpl = (ExoPlayer) exoPlayer;
                    // Sources are set and the player prepared before playWhenReady is turned on;
                    // the repeat mode and full volume are set on the same player.
                    playerImpl.setMediaSources(Collections.singletonList(mediaSource));
                    PlayerView playerView = (PlayerView)binding2.playerView;
                    playerView.setPlayer(exoPlayer);
                    playerImpl.setRepeatMode(1);
                    playerImpl.setVolume(1.0F);
                    playerImpl.prepare();
                    playerImpl.setPlayWhenReady(true);
                    // Player events go to an ErrorCallback of kind 1 bound to this adapter.
                    ErrorCallback videoListener = new ErrorCallback(adapter10, 1);
                    playerImpl.addListener(videoListener);
                    // Once playback is set up, the controller is hidden and the icon button dimmed
                    // to half opacity.
                    playerView.hideController();
                    ((PressedImageView)binding2.iconButton).setAlpha(0.5F);
                }
                break;
            case 12:
                ImageUploadCallback2 adapter11 = (ImageUploadCallback2)this.owner;
                BackspaceKeyHolder holder2 = (BackspaceKeyHolder)this.item;
                // Shows the row's progress view, then hands the image post and holder to
                // PostAdapter2.bindImagePost through the callback's owner.
                holder2.keypad.progressView.setVisibility(View.VISIBLE);
                ((PostAdapter2)adapter11.owner).bindImagePost((ImagePost)this.holder, holder2);
                break;
            case 13:
                ImageUploadCallback2 adapter12 = (ImageUploadCallback2)this.owner;
                DigitKeyHolder holder1 = (DigitKeyHolder)this.item;
                // Same as kind 12, but for a GIF post through bindGifPost.
                holder1.keypad.progressView.setVisibility(View.VISIBLE);
                ((PostAdapter2)adapter12.owner).bindGifPost((ImagePost)this.holder, holder1);
                break;
            default:
                ((CommentAdapter)this.owner).openProfile((ToggleHolder)this.item, (ChatUser)this.holder);
                return;
        }
    }

}
