/*
 * Abstract RecyclerView adapter that shows ChatUser items in RowItemBinding rows wrapped in
 * ToggleHolder. The constructor needs a layout manager already set, and adds a
 * PagingScrollListener when that manager is a LinearLayoutManager. onCreateViewHolder inflates
 * each row, and onBindViewHolder fills its labels, avatars, visibility flags and click handlers;
 * the subclass supplies the subtitle through formatSubtitle. Row clicks go to ComicClickListener
 * and long clicks to ItemLongClickListener, each given this adapter, the holder and the user.
 */
package app.solvero.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowItemBinding;
import app.chat.PagingScrollListener;
import app.comics.ComicClickListener;
import app.solvero.ProfileActivity;
import app.solvero.callbacks.ItemLongClickListener;
import app.solvero.data.ChatUser;
import app.solvero.views.PressedTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseObject;

import java.util.List;

import androidx.core.content.ContextCompat;
import base.HostActivity;
import viewholders.ToggleHolder;
import listeners.Listener;

public abstract class CommentAdapter extends RecyclerView.Adapter {
    /**
     * When true, each row shows its one-based position in timeText; otherwise timeText is hidden.
     */
    public boolean showIndex;
    /**
     * The constructor's list, held by reference; changes to it reach the screen only after a
     * notify call.
     */
    public final List items;
    public final HostActivity context;
    public int highlightPosition;
    public Listener dataListener;
    public boolean loading;


    public abstract String formatSubtitle(ChatUser user);

    /**
     * A null URL loads one of two local drawables chosen by animate. The same choice is Glide's
     * error image, so a failed URL load falls back to it too; images are center-cropped.
     */
    public final void loadAvatar(ImageView logoView, String imageUrl, boolean animate) {
        HostActivity context = this.context;
        Object model;
        if (imageUrl == null) {
            model = animate ? ContextCompat.getDrawable(context, 2131231384) : ContextCompat.getDrawable(context, 2131231385);
        } else {
            model = imageUrl;
        }
        RequestBuilder request = (RequestBuilder) Glide.with(context).load(model).centerCrop();
        ((RequestBuilder) request.error(animate ? ContextCompat.getDrawable(context, 2131231384)
                : ContextCompat.getDrawable(context, 2131231385))).into(logoView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToggleHolder holder = (ToggleHolder) viewHolder;
        ChatUser user = (ChatUser) this.items.get(position);
        TextView menuText = holder.toggle.menuText;
        Context context = this.context;
        menuText.setText(user.getUserLabel(context, true));
        TextView actionText = holder.toggle.actionText;
        actionText.setText(user.getFullName(context, false));
        TextView tv = holder.toggle.titleText;
        tv.setText(this.formatSubtitle(user));
        if (this.showIndex) {
            TextView tv2 = holder.toggle.timeText;
            // Positions are zero-based, so the first row shows "1".
            tv2.setText(String.valueOf(position + 1));
            tv2.setVisibility(View.VISIBLE);
        } else {
            holder.toggle.timeText.setVisibility(View.GONE);
        }

        // The primary thumbnail fills coverImage with the non-animate fallback, and the tertiary
        // one fills iconImage with the animate fallback.
        String primaryLabel = user.primaryInfo.getThumbUrl();
        this.loadAvatar(holder.toggle.coverImage, primaryLabel, false);
        String tertiaryLabel = user.tertiaryInfo.getThumbUrl();
        this.loadAvatar(holder.toggle.iconImage, tertiaryLabel, true);
        View container = holder.toggle.container;
        ComicClickListener comicClickListener = new ComicClickListener(this, holder, user, 14);
        container.setOnClickListener(comicClickListener);
        container.setOnLongClickListener(new ItemLongClickListener(this, holder, user));

        // thumbnailImage shows only for an expired profile and contentLayout only for a valid one;
        // each flag is checked on its own.
        int visibility = user.profile.isExpired() ? View.VISIBLE : View.GONE;
        holder.toggle.thumbnailImage.setVisibility(visibility);
        visibility = user.profile.isValid() ? View.VISIBLE : View.GONE;
        holder.toggle.contentLayout.setVisibility(visibility);
        final int numberOfUsers = user.profile.size;
        // The profile's size fills the string resource's format argument.
        String message = context.getString(2131953245, Integer.valueOf(numberOfUsers));
        holder.toggle.subtitleText.setText(message);
    }

    /**
     * Does nothing for a user without a parseUser. Otherwise it launches the profile screen with
     * the user's id, name and preview URLs, passing along the row's cover image and name views.
     */
    public void openProfile(ToggleHolder holder, ChatUser user) {
        ParseObject localUser = user.parseUser;
        if (localUser != null) {
            String objectId = localUser.getObjectId();
            String username = user.parseUser.getUsername();
            String primaryInfo = user.primaryInfo.getPreviewUrl();
            String tertiaryInfo = user.tertiaryInfo.getPreviewUrl();
            RowItemBinding itemBinding = holder.toggle;
            ShapeableImageView coverImage = itemBinding.coverImage;
            PressedTextView menuText = itemBinding.menuText;

            ProfileActivity.launchWithTransitionAndBanner(this.context, objectId, username, primaryInfo, tertiaryInfo, coverImage, menuText);
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onItemBound(ChatUser feedAdapter) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        Context context = this.context;
        // Inflating with a null parent and attachToRoot false returns the row unattached;
        // RecyclerView attaches it itself.
        var v = LayoutInflater.from(context).inflate(2131558739, null, false);
        RowItemBinding binding = RowItemBinding.bind(v);
        return new ToggleHolder(binding);
    }

    /**
     * Stores the list without copying it. It throws IllegalStateException if the RecyclerView has
     * no layout manager yet, so setLayoutManager must be called first; with any other manager type
     * no paging listener is added.
     */
    public CommentAdapter(RecyclerView recyclerView, HostActivity context, List comments) {
        this.items = comments;
        this.context = context;
        if (recyclerView.getLayoutManager() == null) {
            throw new IllegalStateException("Add a layout manager to the recyclerview before creating this class");
        } else {
            RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
            if (layoutMgr instanceof LinearLayoutManager) {
                recyclerView.addOnScrollListener(new PagingScrollListener(this, (LinearLayoutManager)layoutMgr, 8));
            }
        }
    }
}
