/*
 * Turns one list of mixed report, chat and media items into RecyclerView rows, choosing layout and
 * binding logic by a numeric kind. onCreateViewHolder inflates a layout and wraps its views in a
 * holder, and onBindViewHolder casts the same holder back and hands it to one bind method per
 * kind. Each bind method fills the texts and images and then attaches listeners that carry this
 * adapter, the item and sometimes the holder and position. The two report kinds share bindReport,
 * while the upload kind also registers a drag helper on the RecyclerView at construction.
 */
package app.solvero.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.binding.ReportCardBinding;
import app.binding.UploadPreviewBinding;
import app.comics.ComicClickListener;
import app.dispatch2.ClickDispatcher;
import app.solvero.R;
import app.solvero.callbacks.ActionClickListener;
import app.solvero.callbacks.ItemLongClickListener;
import app.solvero.data.Announcement;
import app.solvero.data.ChatUser;
import app.solvero.data.FeedComment;
import app.solvero.data.MediaFile;
import app.solvero.data.MediaItem;
import app.solvero.data.Post;
import app.solvero.data.Message;
import app.solvero.data.UserCard;
import app.solvero.data.UserChat;
import app.solvero.data.UserInfo;
import app.solvero.data.UserWithPoll;
import app.solvero.data.UserWithPost;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;
import viewholders.BaseBindingHolder;
import viewholders.CardContentHolder;
import viewholders.DualBindingHolder;
import viewholders.PressedCardFrameHolder;
import viewholders.PressedCardLabelHolder;
import viewholders.PressedConstraintSlotHolder;
import viewholders.PlaceholderHolder;
import viewholders.PressedLayoutHolder;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.OtherMessageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists built on the chat list adapter, by kind: 1 group chats found by the chat search, 2
 * recent comments, 3 recent messages, 4 reported chats, 5 reported comments, 6 reported posts, 7
 * reported users, and 8 the upload screen's picked images.
 */
public final class ChatItemHolder extends ChatListAdapterBase {

    /**
     * Kinds 1 to 7 are passed in by the caller; the kind chosen here drives which cast
     * onBindViewHolder applies to every row.
     */
    public ChatItemHolder(Context context, List items, int kind) {
        super(context, items, kind);
    }

    /** The picked images of the upload screen, reordered by dragging. */
    public ChatItemHolder(Context context, ArrayList items, RecyclerView recyclerView) {
        // Kind 8 is fixed here, so a list built with this constructor always binds through
        // bindPreview.
        super(context, items, 8);
        // The same ArrayList reference goes to both the base constructor and the move callback,
        // and the helper is attached immediately, so dragging works as soon as the adapter exists.
        new ItemTouchHelper(new ItemMoveCallback(this, items)).attachToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by viewType while onBindViewHolder casts by kind, so the two
        // numbers must agree for every row, or the casts there throw ClassCastException.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return createChatRow(parent);
            case 2: {
                View view = inflater.inflate(R.layout.item_recent_comment, parent, false);
                return new PressedCardFrameHolder(new CardBinding((PressedCardView) view,
                        (PressedCardView) find(R.id.recent_comment_card, view),
                        (TextView) find(R.id.recent_comment_name, view),
                        (PressedImageView) find(R.id.recent_comment_delete, view),
                        (TextView) find(R.id.recent_comment_date, view),
                        (TextView) find(R.id.recent_comment_text, view),
                        (PressedTextView) find(R.id.recent_comment_label, view),
                        (TextView) find(R.id.recent_comment_type, view),
                        (TextView) find(R.id.recent_comment_subtitle, view),
                        (PressedShapeableImageView) find(R.id.recent_comment_avatar, view),
                        (PressedTextView) find(R.id.recent_comment_post, view)));
            }
            case 3:
                // OtherMessageBinding.inflate is given only the inflater and parent, so any attach
                // behaviour is decided inside that binding class.
                return new CardContentHolder(OtherMessageBinding.inflate(inflater, parent));
            case 4: {
                // CardBinding takes eleven views in a fixed order, and each layout passes a
                // different set of widgets into the same slots. A slot such as frame therefore
                // holds a card here, a text view for kind 1 and an image for kind 4, which is why
                // the bind methods cast slots per kind.
                View view = inflater.inflate(R.layout.item_reported_chat, parent, false);
                // Every find result is cast to the exact view class, so changing a widget type in
                // item_reported_chat without changing this cast fails at inflation with
                // ClassCastException.
                return new PressedConstraintSlotHolder(new CardBinding((PressedConstraintLayout) view,
                        (MaterialButton) find(R.id.reported_chat_resolve, view),
                        (PressedConstraintLayout) find(R.id.reported_chat_box, view),
                        (PressedShapeableImageView) find(R.id.reported_chat_reporter_avatar, view),
                        (PressedTextView) find(R.id.reported_chat_reporter_name, view),
                        (PressedTextView) find(R.id.reported_chat_reporter_label, view),
                        (TextView) find(R.id.reported_chat_reason, view),
                        (TextView) find(R.id.reported_chat_date, view),
                        (TextView) find(R.id.reported_chat_title, view),
                        (PressedShapeableImageView) find(R.id.reported_chat_image, view),
                        (PressedTextView) find(R.id.reported_chat_open, view)));
            }
            case 5: {
                View view = inflater.inflate(R.layout.item_reported_comment, parent, false);
                return new PressedCardLabelHolder(new CardBinding((PressedCardView) view,
                        (MaterialButton) find(R.id.reported_comment_resolve, view),
                        (PressedCardView) find(R.id.reported_comment_card, view),
                        (MaterialButton) find(R.id.reported_comment_delete, view),
                        (PressedShapeableImageView) find(R.id.reported_comment_author_avatar, view),
                        (PressedShapeableImageView) find(R.id.reported_comment_reporter_avatar, view),
                        (TextView) find(R.id.reported_comment_reason, view),
                        (TextView) find(R.id.reported_comment_date, view),
                        (PressedTextView) find(R.id.reported_comment_text, view),
                        (TextView) find(R.id.reported_comment_count, view),
                        (PressedTextView) find(R.id.reported_comment_author_name, view)));
            }
            case 6:
                // Kinds 6 and 7 inflate the same ReportCardBinding layout, and bindReport fills
                // the parts they share.
                return new PlaceholderHolder(ReportCardBinding.inflate(inflater, parent));
            case 7:
                // The first holder argument is passed as null; only the binding is used by
                // bindReportedUser.
                return new DualBindingHolder(null, ReportCardBinding.inflate(inflater, parent));
            default:
                // Any viewType outside 1 to 7 falls through to the upload preview row, including
                // 8.
                return new CommentViewHolder(UploadPreviewBinding.inflate(inflater, parent));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched as Object and cast in each branch, so the list must hold only the
        // class the kind expects. For example, a FeedComment in a kind-3 list throws
        // ClassCastException at the Message cast.
        Object item = items.get(position);
        switch (kind) {
            case 1:
                bindAnnouncement((PressedLayoutHolder) holder, (Announcement) item);
                break;
            case 2:
                bindComment((PressedCardFrameHolder) holder, (FeedComment) item, position);
                break;
            case 3:
                bindMessage((CardContentHolder) holder, (Message) item);
                break;
            case 4:
                bindReportedChat((PressedConstraintSlotHolder) holder, (UserCard) item);
                break;
            case 5:
                bindReportedComment((PressedCardLabelHolder) holder, (UserWithPoll) item, position);
                break;
            case 6:
                bindReportedPost((BaseBindingHolder) holder, (UserWithPost) item);
                break;
            case 7:
                bindReportedUser((DualBindingHolder) holder, (UserInfo) item);
                break;
            default:
                // Kind 8 and any other unlisted kind bind as upload previews, mirroring the
                // default in onCreateViewHolder.
                bindPreview((CommentViewHolder) holder, (MediaItem) item, position);
        }
    }

    /** A found group chat: its picture, title and description; a tap views it ("r"). */
    public final void bindAnnouncement(PressedLayoutHolder holder, Announcement announcement) {
        // The row comes from createChatRow, so its slots are read here with the casts that row's
        // layout needs: frame as a text view and thumbnail as an image.
        CardBinding row = holder.pressedLayout;
        row.titleText.setText(announcement.title);
        row.subtitleText.setText(announcement.body);
        // getRelativeTimeSpanString takes epoch milliseconds and formats them against the current
        // time, so a timestamp three minutes old shows as "3 minutes ago".
        Glide.with(context).load(announcement.details.getThumbUrl()).into((ImageView) row.thumbnail);
        ((TextView) row.frame).setText(DateUtils.getRelativeTimeSpanString(announcement.timestamp));
        // Four slots are hidden on every bind rather than once, because a recycled row is always
        // reset the same way before reuse.
        row.rightCard.setVisibility(View.GONE);
        row.icon.setVisibility(View.GONE);
        row.footerText.setVisibility(View.GONE);
        ((View) row.imageHolder).setVisibility(View.GONE);
        // The dispatcher receives this adapter, the code 16 and the announcement; only captionText
        // reacts to taps in this row.
        row.captionText.setOnClickListener(new ClickDispatcher(this, 16, announcement));
    }

    /** Author and picture open the profile, the text box the post; the icon deletes it. */
    public final void bindComment(PressedCardFrameHolder holder, FeedComment comment, int position) {
        // For this layout, icon is the avatar, footerText the label, rightCard the text box and
        // frame the delete icon, matching the order the views were passed in onCreateViewHolder.
        CardBinding card = holder.pressedCardFrame;
        ChatUser author = comment.author;
        card.titleText.setText(author.getFullName(context, false));
        ((TextView) card.footerText).setText(author.getUserLabel(context, true));
        Glide.with(context).load(author.primaryInfo.getThumbUrl()).into((ImageView) card.icon);
        card.subtitleText.setText(DateUtils.getRelativeTimeSpanString(comment.createdAt));
        ((TextView) card.thumbnail).setText(comment.getTypeLabel(context));
        ((TextView) card.detailText).setText(comment.getDisplayText());
        // The delete icon is made visible explicitly on every bind so each row sets its own state.
        card.frame.setVisibility(View.VISIBLE);
        // Avatar and label share mode 0, while the text box uses mode 1, so a tap on the author
        // and a tap on the comment reach the same listener class with different modes.
        card.icon.setOnClickListener(new ProfileClickListener(this, comment, 0));
        ((View) card.footerText).setOnClickListener(new ProfileClickListener(this, comment, 0));
        card.rightCard.setOnClickListener(new ProfileClickListener(this, comment, 1));
        // The listener captures position as it is at bind time, so inserting or removing items
        // above this row without rebinding leaves it holding an old index.
        card.frame.setOnClickListener(new DeleteClickListener(this, comment, holder, position, 0));
    }

    /** As another user's bubble in the chat; a tap opens the chat it was sent in. */
    public final void bindMessage(CardContentHolder holder, Message message) {
        // message.sender and message.attachment are dereferenced without checks, so neither may be
        // null.
        OtherMessageBinding bubble = holder.cardContent;
        ChatUser sender = message.sender;
        ((TextView) bubble.primaryText).setText(sender.getFullName(context, false));
        ((TextView) bubble.secondaryText).setText(sender.getUserLabel(context, true));
        // The avatar passes mode 6 together with the holder, so that listener can act on this row
        // as well as on the sender.
        Glide.with(context).load(sender.primaryInfo.getThumbUrl()).into((ShapeableImageView) bubble.avatar);
        ((ShapeableImageView) bubble.avatar).setOnClickListener(new ComicClickListener(this, sender, holder, 6));
        ((TextView) bubble.caption).setText(message.describe(context));
        ((TextView) bubble.caption).setOnLongClickListener(new ItemLongClickListener(this, 3, message));
        ((TextView) bubble.infoText).setText(DateUtils.getRelativeTimeSpanString(message.createdAt));
        // The media block's visibility is set in both directions on every bind, so a recycled
        // bubble never keeps an earlier message's attachment visible. loadMedia runs only when
        // hasData is true.
        MediaFile media = message.attachment;
        ((ConstraintLayout) bubble.media.root).setVisibility(media.hasData ? View.VISIBLE : View.GONE);
        if (media.hasData) {
            loadMedia((ShapeableImageView) bubble.media.image, media, (MaterialButton) bubble.media.actionButton, (ImageView) bubble.media.overlayIcon);
        }
        ((ConstraintLayout) bubble.root).setOnClickListener(new ClickDispatcher(this, 22, message));
    }

    /** The reporter opens their profile, the chat box the chat; resolve asks first. */
    public final void bindReportedChat(PressedConstraintSlotHolder holder, UserCard report) {
        CardBinding row = holder.pressedConstraintSlot;
        // A fresh ChatUser is built from report.user on each bind to get the name and label
        // helpers; it is not stored.
        ChatUser reporter = new ChatUser(report.user);
        ((TextView) row.detailText).setText(reporter.getFullName(context, false));
        ((TextView) row.footerText).setText(reporter.getUserLabel(context, true));
        Glide.with(context).load(report.thumbUrl).into((ImageView) row.frame);
        row.titleText.setText(report.title);
        row.subtitleText.setText(DateUtils.getRelativeTimeSpanString(report.timestamp));
        // Both values start as null, so an action that is neither an Announcement nor a UserChat
        // still overwrites the title text and image left by a recycled row.
        String chatTitle = null;
        String chatImage = null;
        // For a group chat the title and picture come from the announcement; for a one-to-one chat
        // they come from the other user's name and thumbnail.
        if (report.action instanceof Announcement) {
            chatTitle = ((Announcement) report.action).title;
            chatImage = ((Announcement) report.action).details.getThumbUrl();
        } else if (report.action instanceof UserChat) {
            ChatUser user = ((UserChat) report.action).user;
            chatTitle = user.getFullName(context, false);
            chatImage = user.primaryInfo.getThumbUrl();
        }
        ((TextView) row.thumbnail).setText(chatTitle);
        Glide.with(context).load(chatImage).into((ImageView) row.icon);
        // The reporter's avatar and name both dispatch code 24 with the whole report, so either
        // one triggers the same action.
        row.frame.setOnClickListener(new ClickDispatcher(this, 24, report));
        row.detailText.setOnClickListener(new ClickDispatcher(this, 24, report));
        // Code 23 is sent with report.action, the chat object itself, rather than the report.
        row.rightCard.setOnClickListener(new ClickDispatcher(this, 23, report.action));
        // Resolve goes through ComicClickListener with mode 7 and the holder, the same path the
        // other report kinds use with modes 8 to 10.
        row.leftCard.setOnClickListener(new ComicClickListener(this, report, holder, 7));
    }

    /**
     * The comment's author and the reporter open their profiles, the comment its post; delete and
     * resolve ask first.
     */
    public final void bindReportedComment(PressedCardLabelHolder holder, UserWithPoll report, int position) {
        CardBinding card = holder.pressedCardLabel;
        // coverUrl carries the report's reason text, and position carries the report count, which
        // String.valueOf turns into text; a count of 3 shows as "3".
        card.titleText.setText(report.coverUrl);
        card.subtitleText.setText(DateUtils.getRelativeTimeSpanString(report.updatedTime));
        ((TextView) card.icon).setText(String.valueOf(report.position));
        // iconUrl is the reporter's picture in thumbnail, and thumbUrl the comment author's
        // picture in footerText, the same pairing bindReport uses.
        Glide.with(context).load(report.iconUrl).into((ImageView) card.thumbnail);
        Glide.with(context).load(report.thumbUrl).into((ImageView) card.footerText);
        // The reported comment may be null, for example when it no longer exists; then both texts
        // are set to null and the delete button is hidden.
        FeedComment comment = report.poll;
        ((TextView) card.imageHolder).setText(comment == null ? null : comment.getAuthorName(context, true));
        ((TextView) card.captionText).setText(comment == null ? null : comment.getDisplayText());
        // Only the delete button is hidden for a missing comment; its listener is still attached
        // below.
        card.detailText.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        card.frame.setOnClickListener(new UserClickListener(this, report, 0));
        card.footerText.setOnClickListener(new UserClickListener(this, report, 1));
        ((View) card.imageHolder).setOnClickListener(new UserClickListener(this, report, 1));
        card.thumbnail.setOnClickListener(new UserClickListener(this, report, 2));
        // Delete passes mode 1 and the report rather than a FeedComment, so DeleteClickListener
        // handles both recent comments (mode 0) and reported comments.
        card.detailText.setOnClickListener(new DeleteClickListener(this, report, holder, position, 1));
        card.rightCard.setOnClickListener(new ComicClickListener(this, report, holder, 8));
    }

    /**
     * The reporter, the reason, the post's author and the post; resolve asks first. In a report,
     * owner is the reporter and user the reported user.
     */
    public final void bindReportedPost(BaseBindingHolder holder, UserWithPost report) {
        // bindReport fills the shared fields and returns the same binding, so the post-specific
        // parts are added on top.
        ReportCardBinding card = bindReport(holder.binding, report);
        Post post = report.post;
        // Image and text are shown or hidden together, depending on whether the report still has a
        // post.
        card.contentImage.setVisibility(post == null ? View.GONE : View.VISIBLE);
        card.contentText.setVisibility(post == null ? View.GONE : View.VISIBLE);
        // Glide is called only when a post exists, because getImageUrl would be called on null.
        if (post != null) {
            Glide.with(context).load(post.getImageUrl()).into(card.contentImage);
        }
        // Modes 3 and 2 pair the reporter views and the reported user views, and modes 1 and 0 the
        // post's image and text.
        card.reporterAvatar.setOnClickListener(new UserActionClickListener(this, report, 3));
        card.reporterName.setOnClickListener(new UserActionClickListener(this, report, 3));
        card.userAvatar.setOnClickListener(new UserActionClickListener(this, report, 2));
        card.userName.setOnClickListener(new UserActionClickListener(this, report, 2));
        card.contentImage.setOnClickListener(new UserActionClickListener(this, report, 1));
        card.contentText.setOnClickListener(new UserActionClickListener(this, report, 0));
        card.resolveButton.setOnClickListener(new ComicClickListener(this, report, holder, 9));
    }

    /** The reporter and the reported user; resolve asks first. */
    public final void bindReportedUser(DualBindingHolder holder, UserInfo report) {
        // Reported users have no content, so both content views are hidden on every bind.
        ReportCardBinding card = bindReport(holder.binding, report);
        card.contentImage.setVisibility(View.GONE);
        card.contentText.setVisibility(View.GONE);
        // The reporter uses mode 1 and the reported user mode 0, the reverse of the mode order in
        // bindReportedPost.
        card.reporterAvatar.setOnClickListener(new ProfileClickListener2(this, report, 1));
        card.reporterName.setOnClickListener(new ProfileClickListener2(this, report, 1));
        card.userAvatar.setOnClickListener(new ProfileClickListener2(this, report, 0));
        card.userName.setOnClickListener(new ProfileClickListener2(this, report, 0));
        card.resolveButton.setOnClickListener(new ComicClickListener(this, report, holder, 10));
    }

    /** The parts both report cards share: coverUrl holds the reason and position the count. */
    public final ReportCardBinding bindReport(ReportCardBinding card, UserInfo report) {
        // The reporter is shown by label and the reported user by full name, each through a
        // ChatUser built on the spot from owner or user.
        card.reporterName.setText(new ChatUser(report.owner).getUserLabel(context, true));
        Glide.with(context).load(report.iconUrl).into(card.reporterAvatar);
        card.userName.setText(new ChatUser(report.user).getFullName(context, false));
        Glide.with(context).load(report.thumbUrl).into(card.userAvatar);
        // The shared ReportCardBinding is filled from UserInfo fields, so any subclass,
        // UserWithPost included, gets the same reason, date and count.
        card.reasonText.setText(report.coverUrl);
        card.dateText.setText(DateUtils.getRelativeTimeSpanString(report.updatedTime));
        // position here is a count stored on the report, not the adapter position of the row.
        card.countText.setText(String.valueOf(report.position));
        // The same binding object that was passed in is returned, so callers can chain their own
        // changes.
        return card;
    }

    /**
     * A tap crops the image and the button removes it. Moves and removals rebind the rows after
     * them, so the numbers and positions stay current.
     */
    public final void bindPreview(CommentViewHolder holder, MediaItem item, int position) {
        UploadPreviewBinding preview = holder.binding;
        // Each preview loads currentUri, so an image replaced by cropping shows its new version
        // once the row is rebound.
        Glide.with(context).load(item.currentUri).into(preview.image);
        // The label is one-based, so the item at adapter position 0 shows "1" and the fourth shows
        // "4".
        preview.indexText.setText(String.valueOf(position + 1));
        // Crop captures position at bind time, which is why moves and removals must rebind the
        // rows after them.
        preview.image.setOnClickListener(new ActionClickListener(this, item, position, 1));
        // Remove receives the holder rather than a captured position, so the dispatcher can read
        // where the row currently stands.
        preview.removeButton.setOnClickListener(new ClickDispatcher(this, 28, holder));
    }
}
