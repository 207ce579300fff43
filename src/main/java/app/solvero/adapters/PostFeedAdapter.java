/*
 * RecyclerView adapter that renders a list of feed comments as pressable cards. onCreateViewHolder
 * inflates the card layout and gathers every required child into a CommentCardBinding.
 * onBindViewHolder then fills text, visibility, the avatar and click handlers from one
 * FeedComment, and bindLikeState sets the like icon and count. The click handlers created here
 * receive the adapter, and openProfile reads the shared activity and compactMode when a profile is
 * opened. A paging scroll listener is attached at construction, but only when the list uses a
 * linear layout manager.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;
import app.solvero.ProfileActivity;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedTextView;
import app.binding.CommentCardBinding;
import viewutil.ViewFinder;
import app.chat.PagingScrollListener;
import app.solvero.data.ChatUser;
import app.solvero.data.FeedComment;
import app.solvero.data.Post;
import ads2.ParseHelper;
import app.text.HtmlLinkifier;
import listeners.Listener;
import media.loader.ChunkHeader;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.callbacks.ItemLongClickListener;
import viewholders.PressedCardHolder;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public final class PostFeedAdapter extends RecyclerView.Adapter {
    /**
     * Activity that supplies strings, shared preferences, Glide requests and profile launches.
     */
    public final CommentListActivity activity;
    /**
     * Read once in the constructor from preferences file u2, key conf_mod, defaulting to false.
     */
    public final boolean confModEnabled;
    public final Post callbacks;
    public Listener listener;
    public final RecyclerView recyclerView;
    public final HtmlLinkifier linkifier;
    /**
     * Passed to the ChatUser name and image lookups; a change shows only on items bound after it.
     */
    public boolean compactMode;
    public boolean pendingUpdate;
    public final FeedComment defaultPost;
    /**
     * The caller's list is stored as is, not copied. A null list counts as empty, and every
     * element is cast to FeedComment when bound.
     */
    public final List posts;

    public PostFeedAdapter(CommentListActivity commentListActivity, ArrayList arrayList, Post post, RecyclerView recyclerView, FeedComment feedComment) {
        this.activity = commentListActivity;
        this.posts = arrayList;
        this.callbacks = post;
        this.recyclerView = recyclerView;
        this.defaultPost = feedComment;
        // Mode 0 opens the preferences privately. The value is read only here, so a later
        // preference change needs a new adapter.
        this.confModEnabled = commentListActivity.getApplicationContext().getSharedPreferences("u2", 0).getBoolean("conf_mod", false);
        this.linkifier = HtmlLinkifier.getInstance();

        // Paging is hooked in only for linear layouts; with any other layout manager, or none, no
        // scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new PagingScrollListener(this, linearLayoutManager, 4));
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose text is formatted from the author's username
     * and the comment text, and starts it through a chooser with a titled prompt. getUsername is
     * called directly, so the author must have a Parse user.
     */
    public static void sharePost(Context context, FeedComment feedComment) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", context.getString(2131952056, feedComment.author.parseUser.getUsername(), feedComment.getDisplayText()));
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getResources().getText(2131952057)));
    }

    @Override
    public final int getItemCount() {
        List list = this.posts;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int rootX) {
        PressedCardHolder holder = (PressedCardHolder) viewHolder;
        FeedComment feedComment = (FeedComment) this.posts.get(rootX);
        boolean isAnon = feedComment.anonymous;
        String subtitle = feedComment.subtitle;
        // True only for anonymous comments that have a subtitle. For example, anonymous with a
        // subtitle shows the type label, while a non-anonymous comment never does.
        boolean hasSubtitle = isAnon && subtitle != null;
        CommentListActivity commentListActivity = this.activity;
        CommentCardBinding views = holder.pressedCard;

        if (hasSubtitle) {
            views.typeLabel.setText(feedComment.getTypeLabel(commentListActivity));
            views.typeLabel.setVisibility(View.VISIBLE);
        } else {
            views.typeLabel.setVisibility(View.GONE);
        }

        ((PressedTextView) views.authorNameText).setText(feedComment.getAuthorName(commentListActivity, true));
        TextView displayNameView = (PressedTextView) views.displayNameText;
        boolean compact = this.compactMode;
        ChatUser author = feedComment.author;
        // The full name depends on compactMode; when it is null, the author name built with the
        // false flag is used instead.
        String fullName = author.getFullName(commentListActivity, compact);
        if (fullName == null) {
            fullName = feedComment.getAuthorName(commentListActivity, false);
        }
        displayNameView.setText(fullName);

        // The author's status drives two rows: the expired badge, and the size row, whose text
        // formats status.size as an integer.
        ChunkHeader status = ParseHelper.getUserStatus(author.parseUser);
        views.expiredBadge.setVisibility(status.isExpired() ? View.VISIBLE : View.GONE);
        if (status.isValid()) {
            views.sizeRow.setVisibility(View.VISIBLE);
            String sizeLabel = commentListActivity.getString(2131953245, Integer.valueOf(status.size));
            views.sizeText.setText(sizeLabel);
        } else {
            views.sizeRow.setVisibility(View.GONE);
        }

        boolean isAnon2 = feedComment.anonymous;
        View replyButton = views.replyButton;
        View likeButton = views.likeButton;
        TextView bodyText = (TextView) views.bodyText;

        // Anonymous comments without a subtitle show only their label and cannot be liked or replied to
        if (isAnon2 && !hasSubtitle) {
            bodyText.setText(feedComment.getTypeLabel(commentListActivity));
            bodyText.setTypeface(null, android.graphics.Typeface.ITALIC);
            ((View) likeButton).setEnabled(false);
            likeButton.setVisibility(View.INVISIBLE);
            replyButton.setVisibility(View.GONE);
        } else {
            // The text is linkified only when the linkifier matches it. Otherwise the movement
            // method, clickable and focusable are cleared, so a card that showed a link earlier
            // stops handling taps on its text.
            String displayText = feedComment.getDisplayText();
            HtmlLinkifier linkifier = this.linkifier;
            if (linkifier.matches(displayText)) {
                bodyText.setText(linkifier.linkify(feedComment.getDisplayText()));
                bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                bodyText.setText(feedComment.getDisplayText());
                bodyText.setMovementMethod(null);
                bodyText.setClickable(false);
                bodyText.setFocusable(false);
            }
            // Typeface and buttons are restored here because a recycled card may come from a
            // label-only anonymous comment.
            bodyText.setTypeface(null, android.graphics.Typeface.NORMAL);
            ((View) likeButton).setEnabled(true);
            likeButton.setVisibility(View.VISIBLE);
            replyButton.setVisibility(View.VISIBLE);
        }

        PressedImageView menuButton = (PressedImageView) views.menuButton;
        // The menu is shown and enabled for every comment, anonymous or not.
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setEnabled(true);

        String replyToId = feedComment.replyToId;
        TextView replyToView = (PressedTextView) views.replyToText;
        // The reply line needs both a reply ID and a Parse user on the reply author. replyAuthor
        // is dereferenced whenever replyToId is set.
        if (replyToId == null || feedComment.replyAuthor.parseUser == null) {
            replyToView.setVisibility(View.GONE);
        } else {
            replyToView.setVisibility(View.VISIBLE);
            replyToView.setText(commentListActivity.getString(2131951784, feedComment.replyAuthor.getUserLabel(commentListActivity, false)));
        }

        // rank is shown as the like count; bindLikeState below writes the same value again for
        // non-anonymous comments.
        String countText = String.valueOf(feedComment.rank);
        ((TextView) views.likeCountText).setText(countText);

        // The first two parts returned by the formatter fill the date string.
        String[] dateParts = util.DateFormatter.format(feedComment.createdAt);
        String dateText = commentListActivity.getString(2131952061, dateParts[0], dateParts[1]);
        views.subtitleText.setText(dateText);

        // isReply is passed as the active flag, which picks between the two like icons.
        bindLikeState(holder, feedComment, feedComment.isReply);
        // kind is shown as the reply count: 0 or less hides and disables the counter, and 1 uses
        // one string while any higher value uses another. For example, kind 3 formats 3 with the
        // second string.
        boolean noReplies = feedComment.kind <= 0;
        TextView replyCountView = (PressedTextView) views.replyCountText;
        if (noReplies) {
            replyCountView.setVisibility(View.INVISIBLE);
            replyCountView.setEnabled(false);
        } else {
            replyCountView.setVisibility(View.VISIBLE);
            replyCountView.setEnabled(true);
            countText = feedComment.kind == 1 ? commentListActivity.getString(2131952054, feedComment.kind) : commentListActivity.getString(2131952053, feedComment.kind);
            replyCountView.setText(countText);
        }

        // This equals isAnon && !hasSubtitle, the label-only case above, so buttons that were
        // disabled there also lose their listeners.
        if (feedComment.anonymous && subtitle == null) {
            likeButton.setOnClickListener(null);
            replyButton.setOnClickListener(null);
        } else {
            // The like listener uses the three-argument constructor; the reply listener passes
            // code 2, and the avatar and name listener below passes code 1.
            likeButton.setOnClickListener(new CommentClickListener(this, holder, feedComment));
            replyButton.setOnClickListener(new CommentClickListener(this, feedComment, holder, 2));
        }

        // One listener instance is shared by the avatar, the author name and the display name.
        View.OnClickListener clickListener = new CommentClickListener(this, feedComment, holder, 1);
        ShapeableImageView avatarView = (ShapeableImageView) views.avatarImage;
        avatarView.setOnClickListener(clickListener);
        ((PressedTextView) views.authorNameText).setOnClickListener(clickListener);
        ((PressedTextView) views.displayNameText).setOnClickListener(clickListener);

        // The menu, reply line and card click use CommentActionListener codes 0, 1 and 2; a long
        // press on the card goes to ItemLongClickListener with code 1.
        menuButton.setOnClickListener(new CommentActionListener(this, feedComment, 0));
        replyToView.setOnClickListener(new CommentActionListener(this, feedComment, 1));
        View cardView = (View) views.card;
        cardView.setOnClickListener(new CommentActionListener(this, feedComment, 2));
        cardView.setOnLongClickListener(new ItemLongClickListener(this, 1, feedComment));

        // Clearing the image first keeps a recycled card from showing the previous avatar while
        // Glide loads.
        avatarView.setImageDrawable(null);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Label-only anonymous comments load the same drawable that serves as the error image, not
        // the author's image.
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(commentListActivity).load(!hasSubtitle && isAnon ? Integer.valueOf(2131231385) : author.getSecondaryInfo(this.compactMode).getThumbUrl()).error(2131231385);
        ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(avatarView);

        // hidden marks an item to reveal once. The flag is cleared before the animation starts, so
        // later rebinds of the same item don't replay it.
        if (feedComment.hidden) {
            feedComment.hidden = false;
            if (holder.itemView != null) {
                Animation animation = AnimationUtils.loadAnimation(commentListActivity, R.anim.item_reveal);
                holder.itemView.startAnimation(animation);
            }
        }
    }

    /**
     * Opens the author's profile with a transition from the given view and text view. It passes
     * the object ID, the author name and the preview URL from the compactMode-dependent info, and
     * it needs the author to have a Parse user.
     */
    public final void openProfile(FeedComment feedComment, View view, TextView textView) {
        ChatUser chatUser = feedComment.author;
        String parsId = chatUser.parseUser.getObjectId();
        String authorName = feedComment.getAuthorName(activity, true);
        String secondaryInfo = chatUser.getSecondaryInfo(compactMode).getPreviewUrl();
        ProfileActivity.launchWithTransitionAndBanner(activity, parsId, authorName, secondaryInfo, null, view, textView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets the same card layout. The children are checked in turn, and id
        // always holds the ID being checked, so the first missing view ends the chain.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558462, viewGroup, false);

        int id = 2131362131;
        PressedConstraintLayout pcl = (PressedConstraintLayout) ViewFinder.findChildViewById(2131362131, inflate);
        if (pcl != null) {
            // The root is cast to PressedCardView and passed as the first two arguments of the
            // binding.
            PressedCardView pcv = (PressedCardView) inflate;
            id = 2131362242;
            android.widget.TextView textView = (android.widget.TextView) ViewFinder.findChildViewById(2131362242, inflate);
            if (textView != null) {
                id = 2131362547;
                LinearLayout ll = (LinearLayout) ViewFinder.findChildViewById(2131362547, inflate);
                if (ll != null) {
                    id = 2131362582;
                    android.widget.TextView textView2 = (android.widget.TextView) ViewFinder.findChildViewById(2131362582, inflate);
                    if (textView2 != null) {
                        id = 2131362583;
                        LinearLayout ll_like = (LinearLayout) ViewFinder.findChildViewById(2131362583, inflate);
                        if (ll_like != null) {
                            id = 2131362585;
                            PressedImageView im_like = (PressedImageView) ViewFinder.findChildViewById(2131362585, inflate);
                            if (im_like != null) {
                                id = 2131362586;
                                android.widget.TextView textView3 = (android.widget.TextView) ViewFinder.findChildViewById(2131362586, inflate);
                                if (textView3 != null) {
                                    id = 2131362669;
                                    PressedTextView im_reply_bottom = (PressedTextView) ViewFinder.findChildViewById(2131362669, inflate);
                                    if (im_reply_bottom != null) {
                                        id = 2131362757;
                                        PressedImageView im_reply = (PressedImageView) ViewFinder.findChildViewById(2131362757, inflate);
                                        if (im_reply != null) {
                                            id = 2131362794;
                                            android.widget.ImageView imageView = (android.widget.ImageView) ViewFinder.findChildViewById(2131362794, inflate);
                                            if (imageView != null) {
                                                id = 2131362795;
                                                LinearLayout ll_expired = (LinearLayout) ViewFinder.findChildViewById(2131362795, inflate);
                                                if (ll_expired != null) {
                                                    id = 2131362838;
                                                    PressedTextView pressedTextView = (PressedTextView) ViewFinder.findChildViewById(2131362838, inflate);
                                                    if (pressedTextView != null) {
                                                        id = 2131362839;
                                                        PressedImageView im_action = (PressedImageView) ViewFinder.findChildViewById(2131362839, inflate);
                                                        if (im_action != null) {
                                                            id = 2131362848;
                                                            PressedTextView pressedTextView2 = (PressedTextView) ViewFinder.findChildViewById(2131362848, inflate);
                                                            if (pressedTextView2 != null) {
                                                                id = 2131362851;
                                                                android.widget.TextView textView4 = (android.widget.TextView) ViewFinder.findChildViewById(2131362851, inflate);
                                                                if (textView4 != null) {
                                                                    id = 2131363021;
                                                                    android.widget.TextView textView5 = (android.widget.TextView) ViewFinder.findChildViewById(2131363021, inflate);
                                                                    if (textView5 != null) {
                                                                        id = 2131363169;
                                                                        ShapeableImageView sim = (ShapeableImageView) ViewFinder.findChildViewById(2131363169, inflate);
                                                                        if (sim != null) {
                                                                            id = 2131363172;
                                                                            PressedTextView pressedTextView3 = (PressedTextView) ViewFinder.findChildViewById(2131363172, inflate);
                                                                            if (pressedTextView3 != null) {
                                                                                CommentCardBinding binding = new CommentCardBinding(pcv, pcv, textView, ll, textView2, ll_like, im_like, textView3, im_reply_bottom, im_reply, imageView, pressedTextView, im_action, pressedTextView2, textView4, textView5, sim, pressedTextView3);
                                                                                return new PressedCardHolder(binding);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    // Anonymous comments keep their like icon and count untouched
    public static void bindLikeState(PressedCardHolder v, FeedComment feedComment, boolean active) {
        if (feedComment.anonymous) {
            return;
        }
        // The icon follows active and the count is read again from rank. For example, active true
        // with rank 5 shows the first icon and the text 5.
        CommentCardBinding views = v.pressedCard;
        ((PressedImageView) views.likeButton).setImageResource(active ? 2131231260 : 2131231261);
        ((android.widget.TextView) views.likeCountText).setText(String.valueOf(feedComment.rank));
    }
}
