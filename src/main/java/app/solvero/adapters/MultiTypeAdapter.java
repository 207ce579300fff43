/*
 * Binds posts into RecyclerView rows, either as full post cards in an outer list or as the images
 * of one multi-image post in a grid nested inside such a card. For each multi-image card, a mode 0
 * adapter creates a mode 1 adapter and hands it the outer list as its host. The mode 1 adapter
 * reads the span count from the grid it is attached to when it sizes images. Each card is built
 * from a shared frame whose body is inflated per post type, and binding fills the frame, then the
 * body, then wires the card's buttons.
 */
package app.solvero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.HostActivity;
import app.solvero.views.PressedFrameLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.TapImageView;
import app.solvero.views.TapShapeableImageView;
import app.binding.ContentItemBinding;
import app.binding.KeyedLockCache;
import app.binding.PanelBinding;
import app.binding.RecyclerItemBinding;
import app.solvero.callbacks.DeferredActionRunnable;
import app.solvero.callbacks.ItemLongClickListener;
import app.solvero.callbacks.ViewLoadCallback;
import app.comics.ComicClickListener;

import app.dispatch2.ClickDispatcher;
import app.binding.PostImageBinding;
import app.solvero.data.ImagePost;
import app.solvero.data.MediaFile;
import app.solvero.data.MultiImagePost;
import app.solvero.data.PollOption;
import app.solvero.data.PollPost;
import app.solvero.data.Post;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;
import app.binding.DeletedPostCardBinding;
import app.binding.GalleryImageBinding;
import viewutil.ViewFinder;
import app.binding.PostVideoBinding;
import viewholders.BaseMaterialCardHolder;
import viewholders.MaterialButtonHolder;
import viewholders.MaterialCardKeyHolder;
import viewholders.MaterialChoiceHolder;
import viewholders.MaterialCounterHolder;
import viewholders.MaterialPinHolder;
import viewholders.MaterialPlainHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two lists, picked by mode, which each constructor fixes. The shared fields hold
 * different types per mode and are cast on every use. Mode 0: items is a List of Post, context
 * the activity, host the outer RecyclerView. Mode 1: source is the MultiImagePost and context the
 * activity. The library mode R8 merged in here (2) is kept in MultiTypeAdapterLibrary, outside the
 * build.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public final Object context;
    public final Object items;
    /**
     * In mode 0 this is the outer RecyclerView, which is handed to each nested mode 1 adapter. In
     * mode 1 it is the reference view passed to resizeToFit for every image.
     */
    public final View host;
    // 0: post cards, 1: images of a multi-image post
    public final int mode;
    /**
     * Only mode 1 reads source. Mode 0 sets it to a plain Object, so the field is never null.
     */
    public final Object source;
    /**
     * The list this adapter is set on. Mode 1 sizes each image to one span of this grid.
     */
    public RecyclerView grid;

    /**
     * Mode 1 constructor. The row capture is kept in items, and the nested adapters that mode 0
     * creates pass null for it.
     */
    public MultiTypeAdapter(HostActivity activity, MultiImagePost multiImagePost, View view, PostRowCapture rowCapture) {
        super();
        this.mode = 1;
        this.context = activity;
        this.source = multiImagePost;
        this.items = rowCapture;
        this.host = view;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Mode 1 binds read this grid's layout manager, so they depend on this having run first.
        this.grid = recyclerView;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts posts, and every other mode counts the images of the source post.
        switch (this.mode) {
            case 0:
                return ((List) this.items).size();
            default:
                return ((MultiImagePost) this.source).images.size();
        }
    }

    /**
     * Every mode keeps the default of no id.
     */
    @Override
    public long getItemId(int i) {
        switch (this.mode) {
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // In mode 1 every image gets the default view type, so onCreateViewHolder there does not
        // look at the type.
        switch (this.mode) {
            case 0:
                return ((Post) ((List) this.items).get(i)).postType;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // i indexes the poll options in the loop below and starts at 0 on each bind.
        int i = 0;
        switch (this.mode) {
            case 0:
                BaseMaterialCardHolder holder = (BaseMaterialCardHolder) view;
                Post post = (Post) ((List) this.items).get(position);
                HostActivity activity = (HostActivity) this.context;
                // Both avatars use the post's hasRating flag to choose which user info supplies
                // the thumbnail, and show a placeholder until the image loads.
                Glide.with(activity).load(post.dexUser.getSecondaryInfo(post.hasRating()).getThumbUrl()).placeholder(2131231385).into(holder.materialCard.ownerAvatar);
                Glide.with(activity).load(post.author.getSecondaryInfo(post.hasRating()).getThumbUrl()).placeholder(2131231385).into(holder.materialCard.content.avatarImage);
                // The holder class was chosen from postType in onCreateViewHolder, and it decides
                // which body is filled and which Post subclass the post is cast to. A post whose
                // class does not match its postType fails that cast.
                if (holder instanceof MaterialCardKeyHolder) {
                    PostImageBinding materialKeyBinding = ((MaterialCardKeyHolder) holder).materialKey;
                    materialKeyBinding.imageView.setAdjustViewBounds(true);
                    // postType 0 loads the image's preview URL, and any other type reaching this
                    // holder, which is 2, loads its full URL. Both load into a view that adjusts
                    // its bounds to the image.
                    RequestBuilder imageRequest = Glide.with(activity).load(post.postType == 0 ? ((ImagePost) post).image.getPreviewUrl() : ((ImagePost) post).image.getFullUrl());
                    TapImageView imageView = materialKeyBinding.imageView;
                    imageRequest.into(imageView);
                    imageView.setOnLongClickListener(new ItemLongClickListener(this, 2, post));
                } else if (holder instanceof MaterialPinHolder) {
                    ((TextView) ((MaterialPinHolder) holder).materialPin.lockPool).setText(((TextPost) post).text);
                } else if (holder instanceof MaterialButtonHolder) {
                    MaterialButtonHolder pollHolder = (MaterialButtonHolder) holder;
                    PollPost pollPost = (PollPost) post;
                    int i2 = pollPost.totalVotes;
                    // With no votes the title uses a string without a count. Otherwise the total
                    // is formatted into a second string, so 12 votes shows that string with 12.
                    PanelBinding bindingMaterialButton = pollHolder.materialButton;
                    ((TextView) bindingMaterialButton.titleText).setText(i2 == 0 ? activity.getString(2131952876) : activity.getString(2131952881, Integer.valueOf(i2)));
                    LinearLayout linearLayout2 = (LinearLayout) bindingMaterialButton.contentLayout;
                    // Option rows are rebuilt on every bind. Without clearing first, a recycled
                    // card would keep the previous poll's rows and append new ones after them.
                    linearLayout2.removeAllViews();
                    ArrayList arrayList2 = pollPost.options;
                    LayoutInflater pollInflater = activity.getLayoutInflater();
                    while (i < arrayList2.size()) {
                        PollOption pollOption = (PollOption) arrayList2.get(i);
                        // Each option row is inflated against the container without attaching, so
                        // it gets the container's layout params, and it is added at the end of the
                        // iteration.
                        ConstraintLayout constraintLayout = (ConstraintLayout) pollInflater.inflate(2131558484, linearLayout2, false);
                        TextView textView2 = (TextView) constraintLayout.findViewById(2131363112);
                        RadioButton radioButton = (RadioButton) constraintLayout.findViewById(2131362814);
                        TextView textView3 = (TextView) constraintLayout.findViewById(2131363111);
                        ProgressBar progressBar = (ProgressBar) constraintLayout.findViewById(2131362798);
                        textView3.setText(pollOption.label);
                        ((LinearLayout.LayoutParams) radioButton.getLayoutParams()).weight = 1.0f;
                        textView2.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        // When the poll or this option has no votes, the bar is set to 1 and the
                        // label to 0. Otherwise both use getPercentage truncated to an int, so
                        // 37.6 gives a bar of 37 and a label of 37.
                        double percentage = pollPost.getPercentage(pollOption);
                        double d = percentage;
                        if (i2 == 0 || pollOption.votes == 0) {
                            d = 1.0d;
                        }
                        // Passing true animates the change in progress.
                        progressBar.setProgress((int) d, true);
                        double d2 = percentage;
                        if (i2 == 0 || pollOption.votes == 0) {
                            d2 = 0.0d;
                        }
                        textView2.setText(activity.getString(2131952879, Integer.valueOf((int) d2)));
                        linearLayout2.addView(constraintLayout);
                        i++;
                    }
                } else if (holder instanceof MaterialChoiceHolder) {
                    MaterialChoiceHolder videoHolder = (MaterialChoiceHolder) holder;
                    VideoPost videoPost = (VideoPost) post;
                    PostVideoBinding directChatBinding = videoHolder.materialChoice;
                    PlayerView playerView2 = directChatBinding.playerView;
                    MediaFile mediaFile = videoPost.media;
                    // The player view is sized from the media's width and height, with the card as
                    // reference and a column count of 1.
                    ViewFinder.resizeToFit((HostActivity) this.context, playerView2, mediaFile.width, mediaFile.height, videoHolder.materialCard2.card, 1);
                    // The thumbnail overlay is set visible on each bind, and the preview loads
                    // with an ImageLoadListener attached.
                    directChatBinding.thumbnailOverlay.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(videoPost.getPreviewUrl()).listener(new ImageLoadListener()).into(directChatBinding.thumbnailView);
                    directChatBinding.playerFrame.setOnClickListener(new ClickDispatcher(this, 15, videoPost));
                } else if (holder instanceof MaterialCounterHolder) {
                    MaterialCounterHolder galleryHolder = (MaterialCounterHolder) holder;
                    MultiImagePost multiImagePost = (MultiImagePost) post;
                    // A new layout manager and a new nested adapter are set on every bind. A post
                    // with 2 or more images gets 2 columns and a single image gets 1, and gap
                    // handling is switched off.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(multiImagePost.images.size() > 1 ? 2 : 1, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    RecyclerItemBinding recyclerListBinding = galleryHolder.materialCounter;
                    ((RecyclerView) recyclerListBinding.recycler).setLayoutManager(staggeredGridLayoutManager);
                    RecyclerView recyclerView2 = (RecyclerView) recyclerListBinding.recycler;
                    // Nested scrolling is turned off so the inner grid does not scroll separately
                    // from the outer list.
                    recyclerView2.setNestedScrollingEnabled(false);
                    // The nested adapter receives this adapter's host, which must be a
                    // RecyclerView for the cast to succeed, and receives no row capture.
                    recyclerView2.setAdapter(new MultiTypeAdapter(activity, multiImagePost, (RecyclerView) this.host, null));
                }
                // The steps from here on run for every post type after its body has been filled.
                ContentItemBinding contentItemBinding = holder.materialCard.content;
                contentItemBinding.actionText.setText(post.getAuthorLabel(activity, post.hasRating()));
                String dexUserDisplayName = post.getAuthorDisplayName(activity, true);
                contentItemBinding.footerText.setText(dexUserDisplayName);
                Object[] objArr = new Object[2];
                // DateFormatter must return at least two parts, because indexes 0 and 1 become the
                // two arguments of the subtitle string.
                String[] dateParts = util.DateFormatter.format(post.timeCreated);
                objArr[0] = dateParts[0];
                objArr[1] = dateParts[1];
                contentItemBinding.subtitleText.setText(activity.getString(2131952816, objArr));
                contentItemBinding.titleText.setText(post.getAllTagsText());
                contentItemBinding.titleText.setText(post.getAllTagsText());
                // PostActionClickListener2 gets a separate code per control: 0 for the options
                // button, 1 for the owner avatar and owner text, 2 for the author avatar and
                // action text, and 3 for the primary button.
                holder.materialCard.optionsButton.setOnClickListener(new PostActionClickListener2(this, post, 0));
                String str3 = post.title;
                TextView textView4 = holder.materialCard.titleText;
                // A null title hides the view with GONE so it takes no space. A non-null title
                // makes it visible again, which matters when a recycled card last showed an
                // untitled post.
                if (str3 != null) {
                    textView4.setText(str3);
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    textView4.setVisibility(View.GONE);
                }
                textView4.setTextIsSelectable(false);
                // Text selection is switched off, and the DeferredActionRunnable is queued on the
                // view, so it runs on the UI thread after this bind returns.
                textView4.post(new DeferredActionRunnable(holder, 2));
                TextView textView5 = holder.materialCard.ownerText;
                // The owner line is filled when the post has a dex copy or its dexUser has a Parse
                // user, using that user's label and objectId. Otherwise it is cleared so a
                // recycled card shows no stale owner.
                if (post.hasDexCopy || post.dexUser.parseUser != null) {
                    textView5.setText(activity.getString(2131952820, post.dexUser.getUserLabel(activity, true), post.dexUser.objectId));
                } else {
                    textView5.setText((CharSequence) null);
                }
                // The like count and the comment count are formatted into one string, in that
                // order.
                holder.materialCard.countsText.setText(activity.getString(2131952180, Integer.valueOf(post.likeCount), Integer.valueOf(post.commentCount)));
                PostActionClickListener2 avatarClick = new PostActionClickListener2(this, post, 1);
                holder.materialCard.ownerAvatar.setOnClickListener(avatarClick);
                textView5.setOnClickListener(avatarClick);
                PostActionClickListener2 authorClick = new PostActionClickListener2(this, post, 2);
                contentItemBinding.avatarImage.setOnClickListener(authorClick);
                contentItemBinding.actionText.setOnClickListener(authorClick);
                holder.materialCard.primaryButton.setOnClickListener(new PostActionClickListener2(this, post, 3));
                // The secondary and tertiary buttons use listeners that also receive the holder,
                // not just the post.
                holder.materialCard.secondaryButton.setOnClickListener(new ComicClickListener(this, post, holder, 3));
                holder.materialCard.tertiaryButton.setOnClickListener(new ClickDispatcher(this, 14, holder));
                break;
            case 1:
                // Each image is sized before its load starts, so the cell already has its final
                // size while the progress bar shows.
                ConstraintViewHolder itemViewHolder = (ConstraintViewHolder) view;
                MultiImagePost multiImagePost2 = (MultiImagePost) this.source;
                MediaFile mediaFile2 = (MediaFile) multiImagePost2.images.get(position);
                TapShapeableImageView tapShapeableImageView = itemViewHolder.binding.image;
                // Column count for sizing is the span count that the caller gave the grid, which
                // differs between the feed and the other lists for two images.
                int columns = ((StaggeredGridLayoutManager) this.grid.getLayoutManager()).getSpanCount();
                // The image's own width and height are passed with the host view as reference and
                // the grid's column count.
                ViewFinder.resizeToFit((HostActivity) this.context, tapShapeableImageView, mediaFile2.width, mediaFile2.height, this.host, columns);
                // The progress bar is made visible before each load, and a ViewLoadCallback is
                // attached to that load.
                itemViewHolder.binding.progress.setVisibility(View.VISIBLE);
                Glide.with((HostActivity) this.context).load(mediaFile2.getDisplayUrl()).addListener(new ViewLoadCallback(itemViewHolder, 2)).into(itemViewHolder.binding.image);
                // Taps go to a GestureHandler that carries this adapter, the image and the holder.
                itemViewHolder.binding.image.setOnTapListener(new GestureHandler(this, mediaFile2, itemViewHolder, 2));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                // The card frame is inflated without a parent, and then each required child is
                // looked up by ID in a nested chain.
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
                View viewInflate = layoutInflaterFrom.inflate(2131558464, (ViewGroup) null, false);
                MaterialCardView cardView = (MaterialCardView) viewInflate;
                // i2 records the ID of the first required child found missing. It starts at the
                // first lookup's ID, so that case needs no else branch of its own.
                int i2 = 2131362262;
                MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(2131362262, viewInflate);
                if (materialButton != null) {
                    MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildViewById(2131362263, viewInflate);
                    if (materialButton2 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362377, viewInflate);
                        if (constraintLayout != null) {
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362402, viewInflate);
                            if (frameLayout != null) {
                                View contentView = ViewFinder.findChildViewById(2131362444, viewInflate);
                                if (contentView != null) {
                                    ContentItemBinding contentBinding = ContentItemBinding.bind(contentView);
                                    PressedShapeableImageView pressedShapeableImageView = (PressedShapeableImageView) ViewFinder.findChildViewById(2131362481, viewInflate);
                                    if (pressedShapeableImageView != null) {
                                        PressedImageView pressedImageView = (PressedImageView) ViewFinder.findChildViewById(2131362494, viewInflate);
                                        if (pressedImageView != null) {
                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362551, viewInflate);
                                            if (linearLayout != null) {
                                                MaterialButton materialButton3 = (MaterialButton) ViewFinder.findChildViewById(2131362856, viewInflate);
                                                if (materialButton3 != null) {
                                                    TextView textView = (TextView) ViewFinder.findChildViewById(2131363088, viewInflate);
                                                    if (textView != null) {
                                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363115, viewInflate);
                                                        if (textView2 != null) {
                                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363137, viewInflate);
                                                            if (textView3 != null) {
                                                                // The root card is passed twice, once as the
                                                                // binding's root and once as its card view.
                                                                DeletedPostCardBinding commentThreadBinding = new DeletedPostCardBinding(cardView, cardView, materialButton, materialButton2, frameLayout, contentBinding, pressedShapeableImageView, pressedImageView, materialButton3, textView, textView2, textView3);
                                                                BaseMaterialCardHolder holder;
                                                                // The body inflated into the frame depends on the
                                                                // view type and matches the casts in bind: 1 text, 0
                                                                // and 2 image, 4 video, 6 multi-image, and 3 poll.
                                                                if (i == 1) {
                                                                    holder = new MaterialPinHolder(KeyedLockCache.inflate(layoutInflaterFrom, frameLayout), commentThreadBinding);
                                                                } else if (i == 0 || i == 2) {
                                                                    holder = new MaterialCardKeyHolder(PostImageBinding.inflate(layoutInflaterFrom, frameLayout), commentThreadBinding);
                                                                } else if (i == 4) {
                                                                    holder = new MaterialChoiceHolder(PostVideoBinding.inflate(layoutInflaterFrom, frameLayout), commentThreadBinding);
                                                                } else if (i == 6) {
                                                                    holder = new MaterialCounterHolder(RecyclerItemBinding.inflate(layoutInflaterFrom, frameLayout), commentThreadBinding);
                                                                } else if (i == 3) {
                                                                    holder = new MaterialButtonHolder(PanelBinding.inflate(layoutInflaterFrom, frameLayout), commentThreadBinding);
                                                                } else {
                                                                    // Any other type inflates an empty body into the
                                                                    // frame and keeps no reference to it.
                                                                    app.binding.EmptyBodyBinding.inflate(layoutInflaterFrom, frameLayout);
                                                                    holder = new MaterialPlainHolder(commentThreadBinding);
                                                                }
                                                                return holder;
                                                            }
                                                            i2 = 2131363137;
                                                        } else {
                                                            i2 = 2131363115;
                                                        }
                                                    } else {
                                                        i2 = 2131363088;
                                                    }
                                                } else {
                                                    i2 = 2131362856;
                                                }
                                            } else {
                                                i2 = 2131362551;
                                            }
                                        } else {
                                            i2 = 2131362494;
                                        }
                                    } else {
                                        i2 = 2131362481;
                                    }
                                } else {
                                    i2 = 2131362444;
                                }
                            } else {
                                i2 = 2131362402;
                            }
                        } else {
                            i2 = 2131362377;
                        }
                    } else {
                        i2 = 2131362263;
                    }
                }
                // This is reached only when a lookup returns null. The message names the resource
                // of the missing view, so if only the second button is absent, i2 holds that
                // button's ID.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
            default:
                // Mode 1 cells are inflated with the parent's layout params but not attached, and
                // each needs an image and a progress bar.
                View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558481, viewGroup, false);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate2;
                int i3 = 2131362467;
                TapShapeableImageView tapShapeableImageView = (TapShapeableImageView) ViewFinder.findChildViewById(2131362467, viewInflate2);
                if (tapShapeableImageView != null) {
                    i3 = 2131362594;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131362594, viewInflate2);
                    if (progressBar != null) {
                        return new ConstraintViewHolder(new GalleryImageBinding(constraintLayout2, tapShapeableImageView, progressBar));
                    }
                }
                // i3 is set before each lookup, so it holds the ID of whichever view was found
                // missing.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i3)));
        }
    }

    /**
     * Mode 0 constructor. The list must hold Post objects, and recyclerView becomes the host
     * handed to the nested image grids.
     */
    public MultiTypeAdapter(RecyclerView recyclerView, HostActivity activity, List list) {
        super();
        this.mode = 0;
        this.source = new Object();
        this.items = list;
        this.context = activity;
        this.host = recyclerView;
    }
}
