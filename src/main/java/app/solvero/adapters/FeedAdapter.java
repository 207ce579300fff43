/*
 * Shows a PostFeed as a grid of square tiles, with one layout per post type. getItemViewType picks
 * a type from the post: -3 for tagged posts, otherwise the post's postType. onCreateViewHolder
 * inflates the matching layout and checks that its required children are present. onBindViewHolder
 * then fills the holder only when both the holder class and the post class match the expected
 * pair. Every bound tile gets a ClickDispatcher carrying its FeedEntry. Paging is wired in the
 * constructor through a PagingScrollListener when the RecyclerView uses a grid.
 */
package app.solvero.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeyedLockCache;
import app.binding.RecyclerItemBinding;

import app.chat.PagingScrollListener;

import app.dispatch2.ClickDispatcher;

import app.solvero.R;

import app.solvero.data.FeedEntry;
import app.solvero.data.ImagePost;
import app.solvero.data.MediaFile;
import app.solvero.data.MultiImagePost;
import app.solvero.data.Post;
import app.solvero.data.PollPost;
import app.solvero.data.PostFeed;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;

import app.solvero.views.PressedSquareRelativeLayout;
import app.solvero.views.PressedSquareShapeableImageView;
import app.solvero.views.SquareFrameLayout;
import app.solvero.views.SquareRelativeLayout;
import app.solvero.views.SquareTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import ads2.ContentFlags;

import base.HostActivity;

import app.binding.MultiImageTileBinding;

import listeners.Listener;

import app.binding.TaggedTileBinding;

import viewutil.ViewFinder;

public final class FeedAdapter extends RecyclerView.Adapter {
    public final HostActivity context;
    public final PostFeed items;
    public final String label;
    public final boolean compact;
    public final ContentFlags actions;
    public Listener loadMoreListener;
    public int spanCount;
    public boolean loading;

    /**
     * The RecyclerView's layout manager must already be set when this runs, because paging is
     * attached only when it is a GridLayoutManager; any other manager leaves the feed without a
     * scroll listener.
     */
    public FeedAdapter(PostFeed items, HostActivity context, RecyclerView recyclerView, String label, boolean compact, ContentFlags actions) {
        this.items = items;
        this.context = context;
        this.label = label;
        this.compact = compact;
        this.actions = actions;
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) layout;
            // The third argument, 7, is passed to PagingScrollListener unchanged.
            recyclerView.addOnScrollListener(new PagingScrollListener(this, layoutManager, 7));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SquareViewHolder holder;
        if (viewType == 0 || viewType == 2) {
            View view = inflater.inflate(2131558705, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            PressedSquareShapeableImageView imageView = (PressedSquareShapeableImageView) view;
            holder = new SquareImageViewHolder(new RecyclerItemBinding(imageView, imageView));
        } else if (viewType == 4) {
            View view = inflater.inflate(2131558718, parent, false);
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362466, view);
            if (imageView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362466)));
            }
            SquareFrameLayout layout = (SquareFrameLayout) view;
            holder = new ImageHolder(new KeyedLockCache(layout, imageView));
        } else if (viewType == 6) {
            View view = inflater.inflate(2131558706, parent, false);
            // missingId always holds the id being checked, so the exception names the first absent
            // child; for example, if image3 is missing, the message names image3's id.
            int missingId = 2131362421;
            // The GridLayout must exist, but it is not kept in the binding.
            if ((GridLayout) ViewFinder.findChildViewById(2131362421, view) != null) {
                missingId = 2131362470;
                ShapeableImageView image1 = (ShapeableImageView) ViewFinder.findChildViewById(2131362470, view);
                if (image1 != null) {
                    missingId = 2131362471;
                    ShapeableImageView image2 = (ShapeableImageView) ViewFinder.findChildViewById(2131362471, view);
                    if (image2 != null) {
                        missingId = 2131362472;
                        ShapeableImageView image3 = (ShapeableImageView) ViewFinder.findChildViewById(2131362472, view);
                        if (image3 != null) {
                            missingId = 2131362473;
                            ShapeableImageView image4 = (ShapeableImageView) ViewFinder.findChildViewById(2131362473, view);
                            if (image4 != null) {
                                missingId = 2131363021;
                                TextView countText = (TextView) ViewFinder.findChildViewById(2131363021, view);
                                if (countText != null) {
                                    PressedSquareRelativeLayout layout = (PressedSquareRelativeLayout) view;
                                    return new SquareLayoutViewHolder(new MultiImageTileBinding(layout, image1, image2, image3, image4, countText));
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups returned null, because the success path
            // returns from inside the checks.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (viewType == 1) {
            View view = inflater.inflate(2131558716, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            SquareTextView textView = (SquareTextView) view;
            holder = new TextHolder(new RecyclerItemBinding(textView, textView));
        } else if (viewType == 3) {
            View view = inflater.inflate(2131558707, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            SquareTextView textView = (SquareTextView) view;
            holder = new SquareTextViewHolder(new KeyedLockCache(textView, textView));
        } else if (viewType == -3) {
            View view = inflater.inflate(2131558715, parent, false);
            int missingId = 2131362466;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(2131362466, view);
            if (iconView != null) {
                missingId = 2131363075;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(2131363075, view);
                if (subtitleText != null) {
                    missingId = 2131363137;
                    // This TextView is required for the layout to be accepted, but it is not
                    // passed to the binding.
                    if ((TextView) ViewFinder.findChildViewById(2131363137, view) != null) {
                        SquareRelativeLayout layout = (SquareRelativeLayout) view;
                        return new SquareRelativeViewHolder(new TaggedTileBinding(layout, iconView, subtitleText));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            View view = inflater.inflate(2131558717, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            LinearLayout layout = (LinearLayout) view;
            holder = new LayoutHolder(layout);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SquareViewHolder viewHolder = (SquareViewHolder) holder;
        FeedEntry entry = (FeedEntry) items.items.get(position);
        HostActivity context = this.context;
        if (viewHolder instanceof SquareImageViewHolder && entry.post instanceof ImagePost) {
            SquareImageViewHolder vh = (SquareImageViewHolder) viewHolder;
            // The blur-hash bitmap is set first as a placeholder, and Glide then replaces it with
            // the loaded preview.
            loadImage(entry.post.blurHash, (PressedSquareShapeableImageView) vh.binding.recycler);
            Glide.with(context).load(((ImagePost) entry.post).image.getPreviewUrl()).centerCrop().into((PressedSquareShapeableImageView) vh.binding.recycler);
        } else if (viewHolder instanceof ImageHolder && entry.post instanceof VideoPost) {
            ImageHolder vh = (ImageHolder) viewHolder;
            loadImage(entry.post.blurHash, (ImageView) vh.binding.lockPool);
            Glide.with(context).load(((VideoPost) entry.post).getPreviewUrl()).centerCrop().into((ImageView) vh.binding.lockPool);
        } else if (viewHolder instanceof SquareLayoutViewHolder && entry.post instanceof MultiImagePost) {
            MultiImagePost post = (MultiImagePost) entry.post;
            MultiImageTileBinding binding = ((SquareLayoutViewHolder) viewHolder).binding;
            ImageView[] ivs = new ImageView[4];
            ivs[0] = binding.image1;
            ivs[1] = binding.image2;
            ivs[2] = binding.image3;
            ivs[3] = binding.image4;
            // Slots beyond the image count are cleared so a recycled tile does not keep old
            // pictures; with 2 images, slots 0 and 1 are loaded and slots 2 and 3 are emptied.
            int total = post.images.size();
            for (int i = 0; i < 4; i++) {
                ImageView iv = ivs[i];
                if (total < i + 1) {
                    Glide.with(context).clear(iv);
                    iv.setImageDrawable(null);
                } else {
                    MediaFile file = (MediaFile) post.images.get(i);
                    Glide.with(context).load(file.getPreviewUrl()).into(iv);
                }
            }
            // The count label appears only above 4 images and shows total - 3; with 6 images it
            // receives 3.
            if (total > 4) {
                binding.countText.setVisibility(View.VISIBLE);
                binding.countText.setText(context.getString(R.string.n_more, total - 3));
            } else {
                binding.countText.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof TextHolder && entry.post instanceof TextPost) {
            ((SquareTextView) ((TextHolder) viewHolder).binding.recycler).setText(((TextPost) entry.post).getPreviewText());
        } else if (viewHolder instanceof SquareTextViewHolder && entry.post instanceof PollPost) {
            ((SquareTextView) ((SquareTextViewHolder) viewHolder).binding.lockPool).setText(entry.post.title);
        } else if (viewHolder instanceof SquareRelativeViewHolder) {
            // getTagsString and getCategoryText must return non-null strings, since isEmpty is
            // called on both.
            String tags = entry.post.getTagsString();
            Post post = entry.post;
            String category = post.getCategoryText();
            // Tags only uses the tag format, and a category only uses the category format; both
            // present or both empty fall to the combined format, which then receives two empty
            // strings.
            if (!tags.isEmpty() && category.isEmpty()) {
                (((SquareRelativeViewHolder) viewHolder).binding.subtitleText).setText(context.getString(R.string.tag_tag_fill, tags));
            } else if (tags.isEmpty() && !category.isEmpty()) {
                (((SquareRelativeViewHolder) viewHolder).binding.subtitleText).setText(context.getString(R.string.fill_category, category));
            } else {
                (((SquareRelativeViewHolder) viewHolder).binding.subtitleText).setText(context.getString(R.string.fill_category_tag_fill, category, tags));
            }
            String thumb;
            // Only image and video posts have a thumbnail; for a video without a thumb URL the
            // video URL itself is loaded, and any other post type gives null.
            if (post instanceof ImagePost) {
                ImagePost image = (ImagePost) post;
                thumb = image.image.getThumbUrl();
            } else if (post instanceof VideoPost) {
                VideoPost video = (VideoPost) post;
                MediaFile media = video.media;
                if (media.getThumbUrl() == null) {
                    thumb = media.getVideoUrl();
                } else {
                    thumb = media.getThumbUrl();
                }
            } else {
                thumb = null;
            }
            // A null thumbnail clears any pending Glide load and the drawable, so a recycled tile
            // shows no stale image.
            if (thumb != null) {
                loadImage(post.blurHash, ((SquareRelativeViewHolder) viewHolder).binding.iconView);
                Glide.with(context).load(thumb).centerCrop().into(((SquareRelativeViewHolder) viewHolder).binding.iconView);
            } else {
                Glide.with(context).clear(((SquareRelativeViewHolder) viewHolder).binding.iconView);
                (((SquareRelativeViewHolder) viewHolder).binding.iconView).setImageDrawable(null);
            }
        }
        // A fresh dispatcher is set on every bind so the click always carries the entry currently
        // shown at this position.
        viewHolder.view.setOnClickListener(new ClickDispatcher(this, 21, entry));
    }

    // Tagged posts are shown with the -3 layout; everything else by its own post type.
    @Override
    public final int getItemViewType(int position) {
        // A post counts as tagged if it is not hidden and has at least one tag name, or if
        // hasTags() returns true regardless of hidden.
        Post post = ((FeedEntry) items.items.get(position)).post;
        if (post != null && ((!post.hidden && post.tagNames != null && post.tagNames.size() > 0) || post.hasTags())) {
            return -3;
        }
        return post.postType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // Shows a 100x100 placeholder bitmap decoded from the blur hash, or clears the view.
    public static void loadImage(String blurHash, ImageView target) {
        if (blurHash != null) {
            // Decoding runs synchronously on the thread that binds, so each bound tile with a blur
            // hash decodes a bitmap before Glide starts.
            Bitmap bitmap = blurhash.BlurHashDecoder.decode(100, 100, blurHash);
            target.setImageBitmap(bitmap);
        } else {
            target.setImageDrawable(null);
        }
    }
}
