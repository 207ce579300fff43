/*
 * Binds chat memberships to chat rows and starts the cloud calls behind a row's actions.
 * onCreateViewHolder builds every row with createChatRow, and onBindViewHolder fills it through
 * bindMember. The listeners that bindMember attaches call back into handleAction, performReport
 * and refreshChat with the holder and member they captured. items is shared with those listeners:
 * handleAction removes from it at once and hands the member to a callback that can restore it.
 * loadMedia stands apart, sizing and loading one attachment image and wiring its retry button and
 * tap.
 */
package app.solvero.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.dispatch4.FunctionResultCallback;
import app.solvero.R;
import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.ChatUser;
import app.solvero.data.MediaFile;
import app.solvero.data.Message;
import app.solvero.data.UserChat;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;
import viewholders.PressedLayoutHolder;

import ads2.ParseHelper;
import base.HostActivity;
import viewutil.ViewFinder;

import com.bumptech.glide.Glide;
import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.List;

/**
 * The chat inbox: one row per chat membership (kind 0). ChatItemHolder adds the other lists of
 * chats, messages and reports, which share these members with their listeners.
 */
public class ChatListAdapterBase extends RecyclerView.Adapter {
    public final HostActivity context;
    /**
     * This is the backing list, read by position. It must hold ChatMember for this adapter's own
     * rows, and handleAction changes it in place.
     */
    public final List items;
    public final int kind;

    public ChatListAdapterBase(Context context, List items, int kind) {
        // The cast happens here, so a Context that is not a HostActivity fails at construction
        // with ClassCastException.
        this.context = (HostActivity) context;
        this.items = items;
        this.kind = kind;
    }

    /**
     * The lookup the bindings use; the exception names the first missing view.
     */
    public static <T extends View> T find(int id, View root) {
        // The lookup throws instead of returning null, so a layout missing any row view fails
        // while the row is inflated, not later in bindMember.
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so onCreateViewHolder can ignore viewType.
        return kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatRow(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder must come from createChatRow and each item must be a ChatMember; anything
        // else throws ClassCastException.
        bindMember((PressedLayoutHolder) holder, (ChatMember) items.get(position));
    }

    /** The chat row, also used by the chat search list. */
    public final PressedLayoutHolder createChatRow(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_row, parent, false);
        // The arguments follow the CardBinding constructor's order. Several are plain TextViews,
        // so swapping two would still compile but bind the wrong views.
        CardBinding binding = new CardBinding((PressedConstraintLayout) view,
                (TextView) find(R.id.chat_row_title, view),
                (PressedConstraintLayout) find(R.id.chat_row_content, view),
                (TextView) find(R.id.chat_row_message, view),
                (TextView) find(R.id.chat_row_date, view),
                (LinearLayout) find(R.id.chat_row_unread, view),
                (PressedTextView) find(R.id.chat_row_unread_count, view),
                (ImageView) find(R.id.chat_row_muted, view),
                (TextView) find(R.id.chat_row_role, view),
                (PressedShapeableImageView) find(R.id.chat_row_avatar, view),
                (PressedTextView) find(R.id.chat_row_info, view));
        return new PressedLayoutHolder(binding);
    }

    /**
     * Name and picture come from the other user of a 1:1 chat or from the group. Roles 1
     * (invited), -1 (removed), -2 (banned) and -10 (chat deleted) are named under the last
     * message.
     */
    public final void bindMember(PressedLayoutHolder holder, ChatMember member) {
        CardBinding row = holder.pressedLayout;
        Chat chat = member.chat;
        // user stays null for any chat that is not a UserChat, including a null chat. It also
        // decides the click listener below.
        ChatUser user = chat instanceof UserChat ? ((UserChat) chat).user : null;
        String title = null;
        String imageUrl = null;
        // Only UserChat and Announcement supply a title and image. For other chats both stay null,
        // and setText(null) leaves the title empty.
        if (user != null) {
            title = user.getFullName(context, false);
            imageUrl = user.primaryInfo.getThumbUrl();
        } else if (chat instanceof Announcement) {
            title = ((Announcement) chat).title;
            imageUrl = ((Announcement) chat).details.getThumbUrl();
        }
        row.titleText.setText(title);
        Glide.with(context).load(imageUrl).into((ImageView) row.thumbnail);
        Message lastMessage = member.lastMessage;
        row.subtitleText.setText(lastMessage == null ? null : lastMessage.describe(context));
        ((TextView) row.frame).setText(chat == null ? null : DateUtils.getRelativeTimeSpanString(chat.timestamp));
        // A null chat counts as 0 unread. For example, 3 shows the badge with "3", while 0 hides
        // it but still writes "0".
        int unreadCount = chat == null ? 0 : chat.unreadCount;
        row.rightCard.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        ((TextView) row.detailText).setText(String.valueOf(unreadCount));
        row.icon.setVisibility(chat != null && chat.selected ? View.VISIBLE : View.GONE);
        ((View) row.imageHolder).setVisibility(View.GONE);
        int role = member.role;
        // Any other role, such as 0, maps to 0, which means no footer.
        int roleText = role == 1 ? R.string.chat_row_invited : role == -1 ? R.string.chat_row_removed
                : role == -2 ? R.string.chat_row_banned : role == -10 ? R.string.chat_row_deleted : 0;
        row.footerText.setVisibility(roleText == 0 ? View.GONE : View.VISIBLE);
        // setText(0) would look up resource 0 and throw, so text is set only when there is a real
        // string.
        if (roleText != 0) {
            ((TextView) row.footerText).setText(roleText);
        }
        // A null chat is handled as a 1:1 chat. When there is no user, the member itself is passed
        // in the user's place.
        if (chat == null || chat instanceof UserChat) {
            row.captionText.setOnClickListener(new OpenChatClickListener(this, member, holder, user == null ? member : user, (UserChat) chat, chat));
        } else {
            row.captionText.setOnClickListener(new MultiClickListener(this, member, holder, chat instanceof Announcement ? (Announcement) chat : null, chat));
        }
    }

    /** Redraws the row after the chat changed locally, such as its unread count. */
    public final void refreshChat(PressedLayoutHolder holder, Chat chat) {
        // The position is -1 once the holder is unbound or its row removed, and then nothing is
        // redrawn. notifyItemChanged reruns bindMember, which reads the same Chat object, so
        // changes made to it in place show up.
        int position = holder.getBindingAdapterPosition();
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Dismisses a row the user has answered (a lost membership or a declined group invitation):
     * the row goes at once and ItemRestoreCallback puts it back when hideChat {m} fails.
     */
    public final void handleAction(ChatMember member, int position) {
        // A stale position is ignored, so a second tap on a row that is already gone does nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The list changes before the cloud call. The position and member go to
        // ItemRestoreCallback so that a failure can put the same member back at the same place.
        items.remove(position);
        notifyItemRemoved(position);
        HashMap params = ParseHelper.newRequestParams();
        params.put("m", member.memberObjectId);
        ParseCloud.callFunctionInBackground("hideChat", params, new ItemRestoreCallback(this, position, member, 1));
    }

    /** Accepts an invitation: joinChat {c, h: false}; FunctionResultCallback opens the chat. */
    public final void performReport(Chat chat, ChatMember member, PressedLayoutHolder holder) {
        HashMap params = ParseHelper.newRequestParams();
        params.put("c", chat.objectId);
        params.put("h", Boolean.FALSE);
        // Nothing in the row changes before the reply; FunctionResultCallback gets the holder,
        // member, chat and code 1.
        ParseCloud.callFunctionInBackground("joinChat", params, new FunctionResultCallback(this, holder, member, chat, 1));
    }

    /**
     * Loads a message attachment as MessageAdapter.bindMedia does; a failed load shows the retry
     * button, which calls this again, and a tap opens the media full screen.
     */
    public final void loadMedia(ImageView imageView, MediaFile media, Button actionButton, ImageView overlayIcon) {
        final float maxSize = context.getResources().getDimension(2131165331);
        int width = media.width;
        int height = media.height;
        // A zero or negative size falls back to the full maxSize height.
        if (width <= 0 || height <= 0) {
            imageView.getLayoutParams().height = (int) maxSize;
        } else {
            // Up to 4:1 tall, the height is maxSize·height/width; for example, 400×300 gives
            // 0.75·maxSize. Taller than 4:1, aspectRatio becomes the width and the result is
            // exactly maxSize; for example, 100×500 gives maxSize.
            float aspectRatio = (height / (width + 0.0)) > 4.0 ? width : height;
            imageView.getLayoutParams().height = (int) (maxSize * aspectRatio / width);
        }
        actionButton.setVisibility(View.GONE);
        // GIFs load the full file, other media only the preview.
        String url = media.isGif ? media.getFullUrl() : media.getPreviewUrl();
        Glide.with(context)
                .load(url)
                .listener(new ImageLoadCallback(this, actionButton, imageView, media, overlayIcon, 1))
                .into(imageView);
        // With a video URL the tap listener gets mode 0 and the overlay icon shows. Otherwise it
        // gets mode 1 and the icon is hidden, so a reused view never keeps the other state.
        if (media.getVideoUrl() != null) {
            imageView.setOnClickListener(new ImageClickListener(this, media, imageView, 0));
            overlayIcon.setVisibility(View.VISIBLE);
        } else {
            imageView.setOnClickListener(new ImageClickListener(this, media, imageView, 1));
            overlayIcon.setVisibility(View.GONE);
        }
    }
}
