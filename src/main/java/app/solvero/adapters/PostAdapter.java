/*
 * Lists ChatParams rows, each showing a title, a formatted date, two images and five flag
 * indicators. The constructor attaches paging when the RecyclerView in the given
 * BlockedUsersBinding uses a LinearLayoutManager. onCreateViewHolder inflates the row and checks
 * that every required child is present before wrapping them in a BlockedUserRowBinding inside an
 * OverlayHolder. onBindViewHolder fills that overlay from the ChatParams at the position and
 * routes card clicks to a ComicClickListener with action 1. loadAvatar loads both images with
 * Glide, using a fixed drawable when no URL is given.
 */
package app.solvero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlockedUserRowBinding;

import app.chat.PagingScrollListener;

import app.comics.ComicClickListener;

import app.solvero.R;

import app.solvero.data.ChatParams;

import app.solvero.views.PressedConstraintLayout;

import base.HostActivity;

import com.bumptech.glide.Glide;
import util.DateFormatter;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import listeners.Listener;

import app.binding.BlockedUsersBinding;

import viewutil.ViewFinder;

import viewholders.OverlayHolder;

public final class PostAdapter extends RecyclerView.Adapter {
    /**
     * This is the very list passed to the constructor, not a copy, so changes the caller makes
     * appear after a notify call.
     */
    public final List items;
    public final HostActivity context;
    public Listener loadMoreListener;
    public boolean hasMore;
    public int scrollPosition;

    public PostAdapter(HostActivity context, ArrayList incomingChats, BlockedUsersBinding binding) {
        super();
        this.items = incomingChats;
        this.context = context;
        // GridLayoutManager extends LinearLayoutManager, so a grid here also receives the paging
        // listener.
        RecyclerView.LayoutManager layout = ((RecyclerView) binding.recyclerView).getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            RecyclerView rv = (RecyclerView) binding.recyclerView;
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            rv.addOnScrollListener(new PagingScrollListener(this, layoutManager, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root's layout_ attributes are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558454, null, false);
        // missingId tracks the child being looked up, so the exception names the first one that is
        // absent.
        int missingId = 2131362063;
        LinearLayout layout1 = (LinearLayout) ViewFinder.findChildViewById(2131362063, view);
        if (layout1 != null) {
            missingId = 2131362064;
            LinearLayout layout2 = (LinearLayout) ViewFinder.findChildViewById(2131362064, view);
            if (layout2 != null) {
                missingId = 2131362065;
                LinearLayout layout3 = (LinearLayout) ViewFinder.findChildViewById(2131362065, view);
                if (layout3 != null) {
                    missingId = 2131362066;
                    LinearLayout layout4 = (LinearLayout) ViewFinder.findChildViewById(2131362066, view);
                    if (layout4 != null) {
                        missingId = 2131362067;
                        LinearLayout layout5 = (LinearLayout) ViewFinder.findChildViewById(2131362067, view);
                        if (layout5 != null) {
                            missingId = 2131362131;
                            PressedConstraintLayout pressedLayout = (PressedConstraintLayout) ViewFinder.findChildViewById(2131362131, view);
                            if (pressedLayout != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                missingId = 2131362477;
                                ImageView icon = (ImageView) ViewFinder.findChildViewById(2131362477, view);
                                if (icon != null) {
                                    missingId = 2131362478;
                                    // The CardView must be present, but it is not stored in the
                                    // binding.
                                    if ((CardView) ViewFinder.findChildViewById(2131362478, view) != null) {
                                        missingId = 2131362492;
                                        ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(2131362492, view);
                                        if (image != null) {
                                            missingId = 2131363076;
                                            TextView text1 = (TextView) ViewFinder.findChildViewById(2131363076, view);
                                            if (text1 != null) {
                                                missingId = 2131363144;
                                                TextView text2 = (TextView) ViewFinder.findChildViewById(2131363144, view);
                                                if (text2 != null) {
                                                    BlockedUserRowBinding binding = new BlockedUserRowBinding(root, layout1, layout2, layout3, layout4,
                                                            layout5, pressedLayout, icon, image, text1, text2);
                                                    return new OverlayHolder(binding);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OverlayHolder vh = (OverlayHolder) holder;
        ChatParams chat = (ChatParams) items.get(position);
        vh.overlay.titleText.setText(chat.title);
        // DateFormatter returns an array whose first two entries fill the two slots of the caption
        // string.
        String[] date = DateFormatter.format(chat.timestamp, context);
        vh.overlay.captionText.setText(context.getString(R.string.suggest_tag_body_full, date[0], date[1]));
        String url = chat.primaryInfo.getThumbUrl();
        // The primary thumbnail uses the larger placeholder, and the secondary one uses the round
        // avatar placeholder, in the icon view.
        loadAvatar((ShapeableImageView) vh.overlay.imageHolder, url, false);
        String iurl = chat.secondaryInfo.getThumbUrl();
        loadAvatar((ImageView) vh.overlay.icon, iurl, true);
        ComicClickListener listener = new ComicClickListener(this, chat, vh, 1);
        vh.overlay.cardView.setOnClickListener(listener);
        // Each flag sets its view to visible or gone on every bind, never only one way, so a
        // recycled row cannot keep another chat's state.
        vh.overlay.footerText.setVisibility(chat.pinned ? View.VISIBLE : View.GONE);
        vh.overlay.rightCard.setVisibility(chat.muted ? View.VISIBLE : View.GONE);
        vh.overlay.detailText.setVisibility(chat.hidden ? View.VISIBLE : View.GONE);
        vh.overlay.thumbnail.setVisibility(chat.archived ? View.VISIBLE : View.GONE);
        vh.overlay.frame.setVisibility(chat.locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // Loads the url, or the placeholder drawable when there is none; the placeholder is also the error image.
    public final void loadAvatar(ImageView target, String source, boolean avatar) {
        int placeholder;
        // The avatar flag only selects which drawable serves as both placeholder and error image.
        if (avatar) {
            placeholder = R.drawable.round_forum_24;
        } else {
            placeholder = R.drawable.vector_forum;
        }
        // When source is null, Glide is given the drawable resource id instead, so the placeholder
        // is still center-cropped like a loaded image.
        Glide.with(context)
                .load(source != null ? source : placeholder)
                .centerCrop()
                .error(placeholder)
                .into(target);
    }
}
