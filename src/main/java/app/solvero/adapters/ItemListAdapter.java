/*
 * Shows feed entries in a RecyclerView with one row type per post type, filling each row with a
 * preview that depends on both the holder class and the post class. getItemViewType returns the
 * entry's post type, and onCreateViewHolder maps that type to a holder class. onBindViewHolder
 * then fills the holder and installs click and long-click listeners that carry the adapter and the
 * entry. When the list uses a GridLayoutManager, a paging scroll listener is attached to it at
 * construction.
 */
package app.solvero.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.HostActivity;
import app.solvero.callbacks.ItemLongClickListener;
import clicks.EntryClickListener;
import app.comics.ComicPagesFragment;
import listeners.Listener;
import app.solvero.data.FeedEntry;
import app.solvero.data.ImagePost;
import app.solvero.data.PollPost;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;
import app.chat.PagingScrollListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself is stored, not a copy, so changes the caller makes appear here
     * after the matching notify call.
     */
    public final List items;
    public int lastPosition;
    public final HostActivity activity;
    public boolean hasMore;
    public Listener pageLoader;
    public String query;
    /**
     * The loading flag is passed in by the caller and shared with it, not created here.
     */
    public final AtomicBoolean isLoading;
    public ComicPagesFragment listener;
    public boolean finished;

    public ItemListAdapter(ArrayList arrayList, HostActivity activity, RecyclerView recyclerView, AtomicBoolean atomicBoolean) {
        this.items = arrayList;
        this.activity = activity;
        this.query = null;
        this.isLoading = atomicBoolean;
        // Paging is set up only for a GridLayoutManager. With any other layout manager no scroll
        // listener is added.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new PagingScrollListener(this, gridLayoutManager, 9));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type is the entry's postType, so every postType value that can occur must be
        // handled in onCreateViewHolder. Values it does not map fall through to PlainViewHolder.
        return ((FeedEntry) this.items.get(i)).post.postType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        BaseViewHolder2 itemHolder = (BaseViewHolder2) view;
        FeedEntry feedEntry = (FeedEntry) this.items.get(position);
        boolean isAvatar = itemHolder instanceof AvatarViewHolder;
        HostActivity activity = this.activity;
        // Each branch needs both the holder class and the post class to match. A mismatched pair,
        // for example a PollPost in an AvatarViewHolder, gets no content but still gets the
        // listeners below.
        if (isAvatar && (feedEntry.post instanceof ImagePost)) {
            ((com.bumptech.glide.RequestBuilder) Glide.with(activity).load(((ImagePost) feedEntry.post).image.getPreviewUrl()).centerCrop()).into(((AvatarViewHolder) itemHolder).avatar);
        } else if (itemHolder instanceof ImageViewHolder && (feedEntry.post instanceof VideoPost)) {
            ((com.bumptech.glide.RequestBuilder) Glide.with(activity).load(((VideoPost) feedEntry.post).getPreviewUrl()).centerCrop()).into(((ImageViewHolder) itemHolder).thumbnail);
        } else if ((itemHolder instanceof CaptionViewHolder) && (feedEntry.post instanceof TextPost)) {
            ((CaptionViewHolder) itemHolder).textView.setText(((TextPost) feedEntry.post).getPreviewText());
        } else if ((itemHolder instanceof LabelViewHolder) && (feedEntry.post instanceof PollPost)) {
            ((LabelViewHolder) itemHolder).textView.setText(feedEntry.post.title);
        }
        // Listeners are replaced on every bind, so a recycled view acts on the entry it now shows
        // and not on the one it showed before.
        itemHolder.view.setOnClickListener(new EntryClickListener(this, 1, feedEntry));
        ItemLongClickListener longClickListener = new ItemLongClickListener(this, 6, feedEntry);
        itemHolder.view.setOnLongClickListener(longClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        // Types 0 and 2 share the avatar layout, 4 uses ImageViewHolder, 1 uses the caption holder
        // and 3 the label holder. Any other value, such as 6, gets the plain holder.
        return (i == 0 || i == 2) ? new AvatarViewHolder(from.inflate(2131558705, viewGroup, false)) : i == 4 ? new ImageViewHolder(from.inflate(2131558718, viewGroup, false)) : i == 1 ? new CaptionViewHolder(from.inflate(2131558716, viewGroup, false)) : i == 3 ? new LabelViewHolder(from.inflate(2131558707, viewGroup, false)) : new PlainViewHolder(from.inflate(2131558717, viewGroup, false));
    }
}
