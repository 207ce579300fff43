/*
 * Binds a chat's messages to a RecyclerView as three row kinds: the current user's own messages,
 * messages from other users, and system messages whose type is above zero. getItemViewType picks
 * the kind. onCreateViewHolder inflates the matching layout and checks that its required children
 * exist. onBindViewHolder fills the row through the shared helpers bindInfoText, bindHeader,
 * bindMedia and bindAvatar. In a run of consecutive messages from one sender, only the last
 * message shows the avatar and name row. The payload overload redraws only the date text or the
 * avatar when it is notified with "a" or "i".
 */
package app.solvero.adapters;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.comics.ComicClickListener;
import app.binding.SystemMessageBinding;
import app.dispatch2.ClickDispatcher;
import app.solvero.R;
import app.solvero.data.Chat;
import app.solvero.data.ChatUser;
import app.solvero.data.Message;
import app.solvero.data.MediaFile;
import app.solvero.views.PressedConstraintLayout;
import viewholders.CardContentHolder;
import viewholders.CardSlotHolder;
import viewholders.ConstraintHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseUser;

import java.util.List;

import store.ChatPushStore;
import base.HostActivity;
import viewutil.ViewFinder;
import media.loader.ChunkHeader;
import ads2.ParseHelper;
import app.binding.MessageMediaBinding;
import app.binding.OtherMessageBinding;
import app.binding.OwnMessageBinding;
import app.binding.MessageReplyHeaderBinding;

public final class MessageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is used directly by position, so edits made to it elsewhere must be
     * followed by the matching notify call.
     */
    public final List items;
    public final HostActivity activity;
    /**
     * It is set to null in the constructor and never reassigned, so getItemViewType decides each
     * row only by comparing the sender id with the current user's id.
     */
    public final String authorFilter;
    /**
     * Answers whether the current user is a moderator or an admin, which widens the menu groups
     * shown in showPostMenu.
     */
    public final ChatPushStore roleChecker;
    public final RecyclerView recyclerView;
    /**
     * Read once in the constructor, so a later change of the logged-in user is not seen by this
     * adapter.
     */
    public final String currentUserId;
    /**
     * When it is set and its index is 10 or more, showPostMenu also shows the second restricted
     * group.
     */
    public Chat account;
    /**
     * When it is 0, the user status in other-user rows is read from an empty ChatUser instead of
     * the sender.
     */
    public int placeholderMode;
    /**
     * Own-message rows show the indicator for messages created at or before this value. With the
     * default of 0, the indicator stays hidden unless createdAt is 0 or less.
     */
    public long currentTime = 0;

    public MessageAdapter(RecyclerView recyclerView, HostActivity host, List messages) {
        items = messages;
        activity = host;
        ParseUser user = ParseUser.getCurrentUser();
        currentUserId = (user == null) ? null : user.getObjectId();
        roleChecker = new ChatPushStore(host, 6);
        authorFilter = null;
        this.recyclerView = recyclerView;
    }

    /**
     * Configures an ImageView with media content (static image, animated GIF,
     * or video thumbnail with play icon). Sets up Glide loading with a
     * {@link ImageLoadCallback}.
     */
    public final void bindMedia(ImageView imageView, MediaFile media, Button actionButton, ImageView overlayIcon) {
        // This dimension is the row height when the media has no usable size, and the base that
        // the height is scaled from otherwise.
        final float maxSize = activity.getResources().getDimension(2131165331);
        int width = media.width;
        int height = media.height;
        // A zero or negative width or height falls back to the fixed height, which also avoids the
        // division by width below.
        if (width <= 0 || height <= 0) {
            imageView.getLayoutParams().height = (int) maxSize;
        } else {
            // If the image is more than four times taller than wide, width replaces height, so the
            // height becomes maxSize itself. Example: 100x500 gives 500/100 = 5 > 4, so
            // aspectRatio is 100 and the height is maxSize*100/100 = maxSize. For 200x300,
            // aspectRatio is 300 and the height is maxSize*1.5.
            float aspectRatio = (height / (width + 0.0)) > 4.0 ? width : height;
            imageView.getLayoutParams().height = (int) (maxSize * aspectRatio / width);
        }
        // The button is hidden on every bind, because a recycled row may still show it from an
        // earlier message; ImageLoadCallback receives the button along with the image.
        actionButton.setVisibility(View.GONE);
        // GIFs load their full URL; all other media load the preview URL.
        String url = media.isGif ? media.getFullUrl() : media.getPreviewUrl();
        com.bumptech.glide.Glide
                .with(activity)
                .load(url)
                .listener(new ImageLoadCallback(this, actionButton, imageView, media, overlayIcon, 0))
                .into(imageView);
        // A video URL selects click mode 0 and shows the overlay icon. Otherwise mode 1 is used
        // and the icon is hidden, so a recycled row never keeps a stale icon.
        if (media.getVideoUrl() != null) {
            imageView.setOnClickListener(new PostImageClickListener(this, media, imageView, 0));
            overlayIcon.setVisibility(View.VISIBLE);
        } else {
            imageView.setOnClickListener(new PostImageClickListener(this, media, imageView, 1));
            overlayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the creation time into whichever info field the holder type has, and also the update
     * time for hidden messages. System-message holders match neither branch and get no info text.
     */
    public final void bindInfoText(Message message, RecyclerView.ViewHolder holder) {
        // Each formatted array supplies two parts, index 0 and 1, which fill the placeholders of
        // the chosen string.
        String[] dates = util.DateFormatter.format(message.createdAt);
        String[] versionInfo = util.DateFormatter.format(message.updatedAt);
        String info;
        if (holder instanceof CardSlotHolder) {
            info = message.hidden ? activity.getString(2131952060, dates[0], dates[1], versionInfo[0], versionInfo[1]) : activity.getString(2131952061, dates[0], dates[1]);
            ((TextView) ((CardSlotHolder) holder).cardSlot.subtitle).setText(info);
        } else if (holder instanceof CardContentHolder) {
            info = message.hidden ? activity.getString(2131952060, dates[0], dates[1], versionInfo[0], versionInfo[1]) : activity.getString(2131952061, dates[0], dates[1]);
            ((TextView) ((CardContentHolder) holder).cardContent.infoText).setText(info);
        }
    }

    /**
     * Fills the reply preview for the message being replied to. With no target, it clears both
     * texts and hides the header so a recycled row shows no old reply.
     */
    public final void bindHeader(MessageReplyHeaderBinding cardHeader, Message replicateTarget) {
        View container = (ConstraintLayout) cardHeader.root;
        TextView nameText = (TextView) cardHeader.nameText;
        TextView detail = (TextView) cardHeader.detail;
        if (replicateTarget == null) {
            detail.setText("");
            nameText.setText("");
            container.setVisibility(View.GONE);
        } else {
            ChatUser sender = replicateTarget.sender;
            HostActivity host = activity;
            nameText.setText(sender.getFullName(host, false));
            MediaFile media = replicateTarget.attachment;
            // The thumbnail appears only when the replied-to message carries media data; otherwise
            // the avatar view is hidden.
            if (media.hasData) {
                ((View) cardHeader.avatar).setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(host)
                        .load(media.getThumbUrl())
                        .into((ImageView) cardHeader.avatar);
            } else {
                ((View) cardHeader.avatar).setVisibility(View.GONE);
            }
            String text = replicateTarget.getDisplayText();
            // With no text, the detail line is hidden if there is media to stand in for it, and
            // stays visible if there is not.
            if (text == null) {
                if (media.hasData) {
                    detail.setVisibility(View.GONE);
                } else {
                    detail.setVisibility(View.VISIBLE);
                }
            } else {
                detail.setVisibility(View.VISIBLE);
                detail.setText(replicateTarget.getDisplayText());
            }
            container.setVisibility(View.VISIBLE);
            // Tapping the preview dispatches action 12 with the replied-to message through
            // ClickDispatcher.
            container.setOnClickListener(new ClickDispatcher(this, 12, replicateTarget));
        }
    }

    public final void showPostMenu(View view, final Message message, RecyclerView.ViewHolder holder) {
        holder.getBindingAdapterPosition();
        // Own-message rows anchor the menu to END and all other rows to START.
        int gravity = (holder instanceof CardSlotHolder) ? Gravity.END : Gravity.START;
        PopupMenu popupMenu = new PopupMenu(activity, view, gravity);
        popupMenu.getMenuInflater().inflate(2131689496, popupMenu.getMenu());
        // The first group is visible to the message's sender and to moderators. The second group
        // is visible to the sender, to admins, and when account's index is 10 or more.
        boolean isFromCurrentUser = ParseHelper.isCurrentUser(message.sender.objectId);
        popupMenu.getMenu().setGroupVisible(2131362427, isFromCurrentUser || roleChecker.isModerator());
        popupMenu.getMenu().setGroupVisible(2131362425, isFromCurrentUser || roleChecker.isAdmin() || (account != null && account.index >= 10));
        popupMenu.setOnMenuItemClickListener(new PostMenuItemClickListener(this, message, 0));
        // setForceShowIcon exists only from API 29, so older devices show the menu without icons.
        if (Build.VERSION.SDK_INT >= 29) {
            popupMenu.setForceShowIcon(true);
        }
        popupMenu.show();
    }

    /**
     * Shows the avatar only on the last message of a run from one sender; the other messages in
     * the run get a blank space of the same size.
     */
    public final void bindAvatar(CardContentHolder cardHolder, int position, Message message, ChatUser user) {
        // The avatar shows when this is the last item or the next message has a different sender.
        // For senders A, A, B, it shows at positions 1 and 2 but not at 0. The last-item test
        // comes first, so items.get(position + 1) is never reached at the final index.
        if (items.size() - 1 == position || (items.size() > position && !((Message) items.get(position + 1)).isSameSenderAs(message))) {
            ((ShapeableImageView) cardHolder.cardContent.avatar).setVisibility(View.VISIBLE);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                    .load(user.primaryInfo.getThumbUrl())
                    .centerCrop())
                    .error(2131231385))
                    .into((ImageView) cardHolder.cardContent.avatar);
            ((ShapeableImageView) cardHolder.cardContent.avatar).setOnClickListener(new ComicClickListener(this, user, cardHolder, 2));
        } else if (cardHolder instanceof CardContentHolder) {
            ((ShapeableImageView) cardHolder.cardContent.avatar).setVisibility(View.INVISIBLE);
            ((ShapeableImageView) cardHolder.cardContent.avatar).setImageDrawable(null);
        }
    }

    @Override
    public final int getItemCount() {
        return (items).size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A message type above zero always gives the system row (2). Otherwise other senders give
        // 1 and the current user gives 0, which match the layouts built in onCreateViewHolder.
        Message itemAt = (Message) (items).get(position);
        if (itemAt.type > 0) {
            return 2;
        } else {
            ChatUser sender = itemAt.sender;
            String id = sender.objectId;
            return !currentUserId.equals(id) &&
                    (authorFilter == null || authorFilter.equals(sender.objectId))
                    ? 1 : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final List items = this.items;
        Message message = (Message) (items).get(position);
        // Info text is bound first for every row kind; bindInfoText itself skips holders that have
        // no info field.
        bindInfoText(message, holder);
        MediaFile media = message.attachment;
        HostActivity ctx = activity;

        // The replied-to message, or null, is passed to bindHeader in both message branches.
        Message replicateTarget = message.replyTo;

        // Branches test the holder class rather than the view type, so each branch reads only the
        // binding fields its own layout has.
        if (holder instanceof CardSlotHolder) {
            // Highlight newly inserted messages with an animation
            CardSlotHolder slotHolder = (CardSlotHolder) holder;
            View root = (ConstraintLayout) slotHolder.cardSlot.root;
            if (message.pinned) {
                if (root != null) {
                    root.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.item_highlight));
                }
                // Clearing pinned after the animation starts makes the highlight play once; a
                // later rebind of the same message does not replay it.
                message.pinned = false;
            }

            // Marker for messages created at or before currentTime
            ((ImageView) slotHolder.cardSlot.indicator)
                    .setVisibility(message.createdAt <= currentTime ? View.VISIBLE : View.GONE);

            // The click and long-press listeners on the caption are attached only when the message
            // has text.
            String text = message.getDisplayText();
            TextView caption = (TextView) slotHolder.cardSlot.caption;
            if (text == null) {
                caption.setVisibility(View.GONE);
            } else {
                caption.setVisibility(View.VISIBLE);
                caption.setText(message.getDisplayText());
                caption.setOnLongClickListener(new CopyLongClickListener(this, message, 1));
                caption.setOnClickListener(new ItemClickListener(this, holder, message, 0));
            }

            // Here the message comes before the holder, while the caption listener takes the
            // holder first; the trailing number selects the listener's mode.
            ItemClickListener itemClickListener = new ItemClickListener(this, message, holder, 1);
            ((ConstraintLayout) slotHolder.cardSlot.root).setOnClickListener(itemClickListener);
            // Passing a null reply target hides the header, so rows without a reply never show a
            // stale preview.
            bindHeader((MessageReplyHeaderBinding) slotHolder.cardSlot.header, replicateTarget);

            // Load media image, GIF, or video thumbnail if media exists
            if (!media.hasData) {
                ((ConstraintLayout) slotHolder.cardSlot.media.root).setVisibility(View.GONE);
            } else {
                ((ConstraintLayout) slotHolder.cardSlot.media.root).setVisibility(View.VISIBLE);
                // Long-press mode 0 on the image is used for own rows, and mode 2 in the
                // other-user branch.
                bindMedia(
                        (ShapeableImageView) slotHolder.cardSlot.media.image,
                        media,
                        (MaterialButton) slotHolder.cardSlot.media.actionButton,
                        (ImageView) slotHolder.cardSlot.media.overlayIcon);
                ((ShapeableImageView) slotHolder.cardSlot.media.image).setOnLongClickListener(new ItemLongClickListener(this, message, holder, 0));
            }
        } else if (holder instanceof CardContentHolder) {
            // Highlight newly inserted messages with an animation
            CardContentHolder cardHolder = (CardContentHolder) holder;
            View root = (ConstraintLayout) cardHolder.cardContent.root;
            if (message.pinned) {
                if (root != null) {
                    root.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.item_highlight));
                }
                message.pinned = false;
            }

            // Show text body, if any
            String text = message.getDisplayText();
            if (text == null) {
                ((TextView) cardHolder.cardContent.caption).setVisibility(View.GONE);
            } else {
                ((TextView) cardHolder.cardContent.caption).setVisibility(View.VISIBLE);
                String content = message.getDisplayText();
                ((TextView) cardHolder.cardContent.caption).setText(content);
                ((TextView) cardHolder.cardContent.caption).setOnClickListener(new ItemClickListener(this, holder, message, 2));
                ((TextView) cardHolder.cardContent.caption).setOnLongClickListener(new CopyLongClickListener(this, message, 0));
            }

            ((ConstraintLayout) cardHolder.cardContent.root).setOnClickListener(new ItemClickListener(this, message, holder, 3));

            // Show avatar + name + info row, hidden for consecutive messages from same sender
            ChatUser sender = message.sender;
            // bindAvatar and the next check use the same same-sender test, so the avatar and the
            // name row always appear together on the last message of a run.
            bindAvatar(cardHolder, position, message, sender);
            // This condition is the negation of the one in bindAvatar: the name row hides when a
            // next message exists and comes from the same sender.
            if (items.size() - 1 != position && (items.size() <= position || ((Message) items.get(position + 1)).isSameSenderAs(message))) {
                ((LinearLayout) cardHolder.cardContent.avatarRow).setVisibility(View.GONE);
            } else {
                ((LinearLayout) cardHolder.cardContent.avatarRow).setVisibility(View.VISIBLE);
                // A sender with a name shows it as the primary text, with the user label on the
                // secondary line. Without a name, the label alone is the primary text and the
                // secondary line is hidden.
                if (sender.hasName(false)) {
                    ((TextView) cardHolder.cardContent.primaryText).setText(sender.getFullName(ctx, false));
                    ((TextView) cardHolder.cardContent.secondaryText).setVisibility(View.VISIBLE);
                    ((TextView) cardHolder.cardContent.secondaryText).setText(sender.getUserLabel(ctx, true));
                } else {
                    ((TextView) cardHolder.cardContent.secondaryText).setVisibility(View.GONE);
                    ((TextView) cardHolder.cardContent.primaryText).setText(sender.getUserLabel(ctx, false));
                }
                // With placeholderMode 0, the status is looked up for a fresh ChatUser's parseUser
                // instead of the sender's.
                ChunkHeader userStatus = ParseHelper.getUserStatus(
                        (placeholderMode == 0 ? new ChatUser() : sender).parseUser);
                ((ImageView) cardHolder.cardContent.badge).setVisibility(userStatus.isExpired() ? View.VISIBLE : View.GONE);

                // Status row with the count from userStatus
                if (userStatus.isValid()) {
                    ((LinearLayout) cardHolder.cardContent.sizeRow).setVisibility(View.VISIBLE);
                    ((TextView) cardHolder.cardContent.sizeText).setText(
                            ctx.getString(2131953245, userStatus.size));
                } else {
                    ((LinearLayout) cardHolder.cardContent.sizeRow).setVisibility(View.GONE);
                }
            }

            // The reply header is bound after the name row, with the same null handling as in own
            // rows.
            bindHeader((MessageReplyHeaderBinding) cardHolder.cardContent.header, replicateTarget);

            if (!media.hasData) {
                ((ConstraintLayout) cardHolder.cardContent.media.root).setVisibility(View.GONE);
            } else {
                ((ConstraintLayout) cardHolder.cardContent.media.root).setVisibility(View.VISIBLE);
                bindMedia(
                        (ShapeableImageView) cardHolder.cardContent.media.image,
                        media,
                        (MaterialButton) cardHolder.cardContent.media.actionButton,
                        (ImageView) cardHolder.cardContent.media.overlayIcon);
                ((ShapeableImageView) cardHolder.cardContent.media.image).setOnLongClickListener(new ItemLongClickListener(this, message, holder, 2));
            }
        } else if (holder instanceof ConstraintHolder) {
            // System rows show only the text from describe, plus a long-press handler on the
            // content layout.
            ConstraintHolder constraintHolder = (ConstraintHolder) holder;
            ((TextView) constraintHolder.constraint.titleText).setText(message.describe(ctx));
            ((PressedConstraintLayout) constraintHolder.constraint.contentLayout).setOnLongClickListener(new ItemLongClickListener(this, holder, message));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Resource id reported when a required child view is missing
        int missingId = 2131363077;

        // Own-message rows are bound by hand. Each required child is looked up in turn, and the
        // first one that is missing sets the id named in the exception.
        if (viewType == 0) {
            View rootBinding = inflater.inflate(2131558459, parent, false);
            ConstraintLayout root = (ConstraintLayout) rootBinding;
            MaterialCardView cardSlot = (MaterialCardView) ViewFinder.findChildViewById(2131362141, rootBinding);
            if (cardSlot != null) {
                View media = ViewFinder.findChildViewById(2131362466, rootBinding);
                if (media != null) {
                    MessageMediaBinding mediaBinding = MessageMediaBinding.bind(media);
                    ImageView indicator = (ImageView) ViewFinder.findChildViewById(2131362502, rootBinding);
                    if (indicator != null) {
                        View header = ViewFinder.findChildViewById(2131362847, rootBinding);
                        if (header != null) {
                            MessageReplyHeaderBinding headerBinding = MessageReplyHeaderBinding.bind(header);
                            TextView caption = (TextView) ViewFinder.findChildViewById(2131363077, rootBinding);
                            if (caption != null) {
                                // missingId already starts as the caption's id, so only the
                                // subtitle lookup has to change it before its check.
                                missingId = 2131363136;
                                TextView subtitle = (TextView) ViewFinder.findChildViewById(2131363136, rootBinding);
                                if (subtitle != null) {
                                    OwnMessageBinding binding = new OwnMessageBinding(root, mediaBinding, indicator,
                                            headerBinding, caption, subtitle);
                                    return new CardSlotHolder(binding);
                                }
                            }
                        } else {
                            missingId = 2131362847;
                        }
                    } else {
                        missingId = 2131362502;
                    }
                } else {
                    missingId = 2131362466;
                }
            } else {
                missingId = 2131362141;
            }
            // getResourceName turns the id into a readable resource name. The exception stops
            // creation instead of returning a holder whose views are null.
            String missingNameX = "Missing required view with ID: ".concat(rootBinding.getResources().getResourceName(missingId));
            throw new NullPointerException(missingNameX);
        }

        // viewType 1: messages from other users
        if (viewType == 1) {
            // Other-user rows are inflated through OtherMessageBinding in a single call, with no
            // lookups done here.
            OtherMessageBinding binding = OtherMessageBinding.inflate(inflater, parent);
            return new CardContentHolder(binding);
        }

        // viewType 2
        View rootBinding = inflater.inflate(2131558455, parent, false);
        PressedConstraintLayout constraintLayout = (PressedConstraintLayout) rootBinding;
        MaterialCardView cardSlot = (MaterialCardView) ViewFinder.findChildViewById(2131362141, rootBinding);
        if (cardSlot != null) {
            TextView titleText = (TextView) ViewFinder.findChildViewById(2131363077, rootBinding);
            if (titleText != null) {
                // The root is passed twice, as the binding root and as the content layout that
                // receives the long-press listener.
                SystemMessageBinding poll = new SystemMessageBinding(constraintLayout, constraintLayout, titleText);
                return new ConstraintHolder(poll);
            }
        } else {
            // When titleText is missing, missingId still holds its initial value, which is the
            // same id titleText was looked up with, so the exception names it.
            missingId = 2131362141;
        }
        String missingNameX = "Missing required view with ID: ".concat(rootBinding.getResources().getResourceName(missingId));
        throw new NullPointerException(missingNameX);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Empty payloads lead to a full rebind, because the base overload calls the two-argument
        // onBindViewHolder. Otherwise, "a" redraws the date text for any holder, "i" redraws the
        // avatar for other-user rows, and any other token is ignored.
        if (!payloads.isEmpty()) {
            for (Object type : payloads) {
                if ("a".equals(type)) { // Refresh the date text
                    bindInfoText((Message) (items.get(position)), holder);
                } else if ("i".equals(type) &&
                        (holder instanceof CardContentHolder)) { // Refresh the avatar
                    bindAvatar((CardContentHolder) holder, position, (Message) (items.get(position)),
                            ((Message) (items.get(position))).sender);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
