/*
 * Turns a PostFeed into RecyclerView rows. getItemViewType maps each FeedEntry to a view type: 50
 * for entries with a non-zero variant, -3 for tagged posts, and otherwise the post's own postType.
 * onCreateViewHolder then inflates a shared post card with a type-specific body, and the full
 * onBindViewHolder fills the card, its body and its click listeners. Video rows' ExoPlayers sit in
 * pendingLoads keyed by adapter position and are released when a row is detached, recycled or
 * removed. removeItem mutates the feed list only while holding the lock object handed in by the
 * caller.
 */
package app.solvero.adapters;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.solvero.views.PressedFrameLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;
import app.solvero.views.TapImageView;

import app.dispatch2.ClickDispatcher;
import app.dispatch4.ButtonClickListener;
import app.comics.ComicClickListener;
import app.chat.BaseFeedFragment;
import app.text.HtmlLinkifier;
import app.solvero.callbacks.BackgroundTask;
import app.solvero.callbacks.DeferredActionRunnable;
import app.solvero.callbacks.ImageUploadCallback2;
import app.solvero.callbacks.ItemLongClickListener;
import app.solvero.callbacks.ViewLoadCallback;
import app.solvero.data.FeedEntry;
import app.solvero.data.ImagePost;
import app.solvero.data.MultiImagePost;
import app.solvero.data.PollOption;
import app.solvero.data.PollPost;
import app.solvero.data.Post;
import app.solvero.data.CountedFlag;
import app.solvero.data.PostFeed;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;
import app.solvero.data.MediaFile;
import app.binding.KeyedLockCache;
import app.binding.PanelBinding;
import app.binding.PostRowBinding;
import app.binding.RecyclerItemBinding;
import app.binding.ContentItemBinding;
import viewholders.BackspaceKeyHolder;
import viewholders.DigitKeyHolder;
import viewholders.KeypadHolder;
import viewholders.FrameHolder;
import viewholders.RelativeHolder;
import viewholders.CounterKeyHolder;
import viewholders.CodeInputHolder;
import viewholders.PinInputHolder;
import viewholders.PlainKeypadHolder;
import viewholders.ChoiceKeypadHolder;
import ads2.AdManager;
import ads2.ParseHelper;
import ads2.NewlinePredicate;
import base.HostActivity;
import store.ChatPushStore;
import viewutil.ViewFinder;
import app.binding.PostVideoBinding;
import app.binding.PostImageBinding;
import app.binding.PostGifBinding;
import app.binding.PostReplyHeaderBinding;
import media.loader.ChunkHeader;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.color.MaterialColors;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.parse.ParseCloud;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Binds feed entries (image, GIF, multi-image, video, text and poll posts, reply headers and ad slots)
 * to their row views and releases video players when rows leave the screen.
 */
public final class PostAdapter2 extends RecyclerView.Adapter {

	public final HostActivity activity;
	public final PostFeed posts;
	public final BaseFeedFragment pollHelper;
	public final HtmlLinkifier linkFormatter;
	/**
	 * Taken from ChatPushStore.isModerator() at construction; together with modDeleteMode it
	 * decides whether the block and delete buttons appear on another user's post.
	 */
	public final boolean canModerate;
	/**
	 * Read once from the "content_filter_mod_delete_mode" preference, defaulting to true, so a
	 * later preference change only shows up in a new adapter.
	 */
	public final boolean modDeleteMode;
	/**
	 * Used only to load native ads into the footer rows of view type 50.
	 */
	public final AdManager contentFilter;
	public final RecyclerView recyclerView;
	/**
	 * Raw map from Integer adapter position to player; releasePlayer removes entries by boxed
	 * position, and cancelAllLoads and releaseAllLoads walk its values.
	 */
	public final HashMap pendingLoads;
	/**
	 * Shared by every adapter in the process and created lazily by getMediaCache. Media3 allows
	 * only one SimpleCache per directory, so the instance is kept static rather than per adapter.
	 */
	public static SimpleCache cacheSingleton;

	/**
	 * Supplied by the caller; removeItem synchronizes on it while removing from posts.items, so
	 * any other code that changes the same list must hold the same object.
	 */
	public final Object lock;

	/**
	 * Builds a user-facing load-error text from the first root cause of a Glide failure. Its
	 * toString is split once on the first colon and only the part after it is kept, leading space
	 * included. For example, "java.io.FileNotFoundException: /a:b" becomes " /a:b". A null
	 * exception, an empty root-cause list or a null first cause falls back to the fixed resource
	 * string instead of the formatted one.
	 */
	public static String errorMessage(PostAdapter2 PostAdapter2, Context context, GlideException throwable) {
		PostAdapter2.getClass();

		String message = null;

		if (throwable != null) {
			ArrayList<Throwable> throwables = new ArrayList<>();
			throwables.addAll(throwable.getRootCauses());
			if (!(throwables.isEmpty())) {
				ArrayList<Throwable> list = new ArrayList<>();
				list.addAll(throwable.getRootCauses());
				Throwable t = list.get(0);
				if (t != null) {
					message = t.toString();
					// The limit of 2 keeps any later colons inside the message; with no colon at
					// all, parts has one element and the whole toString is used.
					String[] parts = message.split(":", 2);
					if (parts.length == 2) message = parts[1];
				}
			}
		}
		return message == null ? context.getString(2131952871) : context.getString(2131952872, message);
	}

	/**
	 * Lazily creates the cache under the app's cache directory in a "media" folder.
	 * NoOpCacheEvictor never removes entries by size. The database provider gets the application
	 * context so the cache does not hold on to an Activity.
	 */
	public static SimpleCache getMediaCache(Context context) {
		if (cacheSingleton == null) {
			cacheSingleton = new SimpleCache(new File(context.getCacheDir(), "media"), new NoOpCacheEvictor(), new StandaloneDatabaseProvider(context.getApplicationContext()));
		}
		return cacheSingleton;
	}

	/**
	 * Reads the moderator flag and delete-mode preference from the store, creates the ad manager
	 * and starts its SDK, and takes the shared HtmlLinkifier. The feed itself is not copied, so
	 * later changes to its items are seen by this adapter.
	 */
	public PostAdapter2(HostActivity hostActivity, PostFeed feed, BaseFeedFragment pollHelper, ChatPushStore store, RecyclerView recyclerView, Object lock) {
		this.posts = feed;
		this.activity = hostActivity;
		this.pollHelper = pollHelper;
		this.modDeleteMode = store.getPreferences().getBoolean("content_filter_mod_delete_mode", true);
		this.recyclerView = recyclerView;
		contentFilter = new AdManager(hostActivity, store, 3);
		contentFilter.initAppLovin();
		pendingLoads = new HashMap();
		this.lock = lock;
		linkFormatter = HtmlLinkifier.getInstance();
		canModerate = store.isModerator();
	}

	@Override
	public final int getItemCount() {
		// A null feed yields zero rows, so RecyclerView never asks for a view type or bind.
		return posts == null ? 0 : posts.size();
	}

	@Override
	public final int getItemViewType(int position) {
		FeedEntry header = (FeedEntry) posts.items.get(position);

		// Checked before the post is read, so entries with a non-zero variant become ad rows no
		// matter what post they carry.
		if (header.variant != 0) {
			return 50;
		}
		Post post = header.post;
		// A visible post with at least one tag name, or any post whose hasTags() is true, becomes
		// a reply header (-3). Otherwise postType picks the body; for example, an untagged post
		// with postType 4 gets the video row.
		if (!(post.hidden) && post.tagNames != null && post.tagNames.size() > 0) {
			return -3;
		}
		if (post.hasTags()) {
			return -3;
		}
		return post.postType;
	}

	// Partial rebind: only refreshes the like count and favourite state.
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder keypadHolder, int position, List payloads) {
		// Only the first CountedFlag payload is applied, and the full bind is then skipped.
		// Its count and state are written back onto the post, so a later full bind shows the same
		// numbers. If no payload applies, super runs the full bind.
		if (!payloads.isEmpty()) {
			Iterator iterator = payloads.iterator();
			while (iterator.hasNext()) {
				Object payload = iterator.next();
				// The holder check sits inside the loop. For a holder that is not a post card,
				// every payload is skipped and the full bind runs through super.
				if (keypadHolder instanceof KeypadHolder) {
					Post post = ((FeedEntry) posts.items.get(position)).post;
					if (post != null && payload instanceof CountedFlag) {
						CountedFlag counter = (CountedFlag) payload;
						int likeCount = counter.count;
						KeypadHolder holder = (KeypadHolder) keypadHolder;
						holder.keypad.likeCountText.setText(String.valueOf(likeCount));
						PostRowBinding postRowBinding = holder.keypad;
						// Uses the same two drawables as the full bind, so the partial and full
						// paths show identical favourite states.
						postRowBinding.favouriteIcon.setImageResource(counter.active ? 2131231184 : 2131231185);
						post.likeCount = counter.count;
						post.favourited = counter.active;
						postRowBinding.clickArea.setEnabled(true);
						return;
					}
				}
			}
		}
		super.onBindViewHolder(keypadHolder, position, payloads);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder keypadHolder, int index) {
		// A null entry returns early and leaves whatever a recycled holder last showed.
		FeedEntry header = (FeedEntry) posts.items.get(index);
		if (header == null) return;
		boolean isKeypad = keypadHolder instanceof KeypadHolder;
		HostActivity host = activity;
		Post post = header.post;
		if (isKeypad) {
			KeypadHolder holder = (KeypadHolder) keypadHolder;
			// The spinner is shown before any body is bound; the multi-image branch hides it right
			// away, while the other bodies are left to their own binding code.
			holder.keypad.progressView.setVisibility(View.VISIBLE);
			PostRowBinding keypad = holder.keypad;
			((FrameLayout) keypad.mediaOverlay.cache).setVisibility(View.GONE);
			keypad.mediaBadge.setVisibility(View.GONE);

			// Each branch needs both the holder class and the post class to match. A mismatch,
			// such as a type-0 holder with a TextPost, binds no body but still fills the shared
			// header and footer below.
			if (holder instanceof DigitKeyHolder && post instanceof ImagePost) {
				bindGifPost((ImagePost) post, (DigitKeyHolder) holder);
			} else if (holder instanceof BackspaceKeyHolder && post instanceof ImagePost) {
				bindImagePost((ImagePost) post, (BackspaceKeyHolder) holder);
			} else if (holder instanceof CounterKeyHolder && post instanceof MultiImagePost) {
				MultiImagePost multiImagePost = (MultiImagePost) post;
				CounterKeyHolder multiHolder = (CounterKeyHolder) holder;
				multiHolder.keypad.progressView.setVisibility(View.GONE);
				// Three or more images use two staggered columns, and one or two images use a
				// single column. For example, 5 images give 2 columns and 2 images give 1.
				StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(multiImagePost.images.size() >= 3 ? 2 : 1, StaggeredGridLayoutManager.VERTICAL);
				// GAP_HANDLING_NONE stops the grid from moving items between spans after layout,
				// so images keep their positions while the outer feed scrolls.
				layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
				((RecyclerView) multiHolder.counterKey.recycler).setLayoutManager(layoutManager);
				((RecyclerView) multiHolder.counterKey.recycler).setNestedScrollingEnabled(false);
				((RecyclerView) multiHolder.counterKey.recycler).setAdapter(new MultiTypeAdapter(host, multiImagePost, recyclerView, new PostRowCapture(this, multiImagePost, multiHolder)));
			} else if (holder instanceof ChoiceKeypadHolder && post instanceof VideoPost) {
				VideoPost videoPost = (VideoPost) post;
				ChoiceKeypadHolder choiceHolder = (ChoiceKeypadHolder) holder;
				// The blurhash is decoded to a 100x100 bitmap that fills the thumbnail until Glide
				// delivers the real preview.
				boolean hasMedia = videoPost.blurHash != null;
				PostVideoBinding choicePost = choiceHolder.choice;
				if (hasMedia) {
					((ImageView) choicePost.thumbnailView).setImageBitmap(blurhash.BlurHashDecoder.decode(100, 100, videoPost.blurHash));
				}
				MediaFile image = videoPost.media;
				// The player and the thumbnail are sized from the same media width and height, so
				// the frame does not jump when playback replaces the thumbnail.
				ViewFinder.resizeToFit(activity, (PlayerView) choicePost.playerView, image.width, image.height, recyclerView, 1);
				ViewFinder.resizeToFit(activity, (ImageView) choicePost.thumbnailView, image.width, image.height, recyclerView, 1);
				((FrameLayout) choicePost.thumbnailOverlay).setVisibility(View.VISIBLE);
				com.bumptech.glide.Glide.with(host).load(videoPost.getPreviewUrl()).listener(new ViewLoadCallback(choiceHolder, 1)).into((ImageView) choicePost.thumbnailView);
				((PressedFrameLayout) choicePost.playerFrame).setOnClickListener(new ComicClickListener(this, choiceHolder, videoPost, 11));
				((PressedImageView) choicePost.iconButton).setAlpha(1.0f);
				((PressedImageView) choicePost.iconButton).setOnClickListener(new ClickDispatcher(this, 27, videoPost));
			} else if (holder instanceof PinInputHolder && post instanceof TextPost) {
				TextPost textPost = (TextPost) post;
				PinInputHolder pinHolder = (PinInputHolder) holder;
				pinHolder.hideCounter();
				((TextView) pinHolder.pinInput.lockPool).setMaxLines(60);
				String text = textPost.text;
				// Linkified text is built only when the formatter recognises markup; otherwise the
				// raw string is shown unchanged.
				if (linkFormatter.matches(text)) {
					((TextView) pinHolder.pinInput.lockPool).setText(linkFormatter.linkify(text));
				} else {
					((TextView) pinHolder.pinInput.lockPool).setText(text);
				}
				((TextView) pinHolder.pinInput.lockPool).setTextIsSelectable(false);
				((TextView) pinHolder.pinInput.lockPool).post(new DeferredActionRunnable(pinHolder, 5));
				((TextView) pinHolder.pinInput.lockPool).setVisibility((textPost.text == null || textPost.text.isEmpty()) ? 8 : 0);
				((Button) pinHolder.pinInput.cache).setVisibility(textPost.imageUrl != null ? 0 : 8);
				((Button) pinHolder.pinInput.cache).setOnClickListener(new ClickDispatcher(this, 25, textPost));
			} else if (holder instanceof CodeInputHolder) {
				// Relies on every code-input row carrying a PollPost; the cast has no class check,
				// unlike the other branches.
				bindPoll((PollPost) post, (CodeInputHolder) holder, this);
			} else if (holder instanceof PlainKeypadHolder) {
				holder.hideCounter();
			}

			keypad.content.footerText.setText(post.getAuthorDisplayName(host, true));
			// The footer line is hidden when the author label equals the display name built with
			// false, so the same name is not shown twice.
			keypad.content.footerText.setVisibility(post.getAuthorLabel(host, post.hasRating()).equals(post.getAuthorDisplayName(host, false)) ? 8 : 0);
			keypad.content.actionText.setText(post.getAuthorLabel(host, post.hasRating()));
			// The formatter's first two parts fill the two placeholders of a single subtitle
			// string.
			String[] dateParts = util.DateFormatter.format(post.timeCreated);
			keypad.content.subtitleText.setText(host.getString(2131952816, dateParts[0], dateParts[1]));
			keypad.content.titleText.setText(post.getAuthorName());
			// Rating 0 hides the badge and 1 uses the questionable colour; every other value,
			// including negatives, uses the explicit style.
			if (post.rating == 0) {
				keypad.content.badgeText.setText("");
				keypad.content.badgeText.setVisibility(View.GONE);
			} else if (post.rating == 1) {
				keypad.content.badgeText.setText(host.getString(2131952884));
				keypad.content.badgeText.setBackgroundColor(MaterialColors.getColor(keypad.content.badgeText, app.solvero.R.attr.colorRatingQuestionable));
				keypad.content.badgeText.setVisibility(View.VISIBLE);
			} else {
				keypad.content.badgeText.setText(host.getString(2131952882));
				keypad.content.badgeText.setBackgroundColor(MaterialColors.getColor(keypad.content.badgeText, app.solvero.R.attr.colorRatingExplicit));
				keypad.content.badgeText.setVisibility(View.VISIBLE);
			}
			// Several PostActionClickListener instances share one class and are told apart only by
			// the trailing int mode passed here and below.
			PostActionClickListener actionCallback = new PostActionClickListener(this, post, holder, 2);
			keypad.moreButton.setOnClickListener(actionCallback);
			if (post.artist != null && !post.artist.isEmpty()) {
				keypad.artistText.setVisibility(View.VISIBLE);
				keypad.artistText.setText(post.artist);
			} else {
				keypad.artistText.setVisibility(View.GONE);
			}
			// The expandable description is driven by post.imageName; a null or empty value hides
			// the whole section.
			if (post.imageName == null || post.imageName.isEmpty()) {
				keypad.descriptionView.setVisibility(View.GONE);
			} else {
				// short descriptions (at most 100 chars and fewer than 8 lines) are expanded right away
				boolean hasTruncated = true;
				// Line count is the number of newlines plus one. For example, 80 characters with 3
				// newlines give 4 lines, so the text stays short and is expanded. Either 150
				// characters or 9 lines keep it collapsed at 2 lines until tapped.
				if (post.imageName.length() > 100 || (int) (post.imageName.chars().filter(new NewlinePredicate()).count() + 1L) >= 8)
					hasTruncated = false;
				keypad.descriptionView.setVisibility(View.VISIBLE);
				boolean formatted = linkFormatter.matches(post.imageName);
				if (formatted) {
					keypad.descriptionText.setText(linkFormatter.linkify(post.imageName));
					// LinkMovementMethod is set only on linkified text so that its links respond
					// to taps; plain descriptions keep the row's own click handling.
					keypad.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					keypad.descriptionText.setText(post.imageName);
				}
				// Two lines are set on every bind because a recycled row may have been expanded by
				// its previous post.
				keypad.descriptionText.setMaxLines(2);
				keypad.detailsView.setVisibility(View.VISIBLE);
				keypad.rankView.setVisibility(View.VISIBLE);
				keypad.descriptionText.setTextIsSelectable(false);

				ExpandTextListener expandTextListener = new ExpandTextListener(holder, hasTruncated, formatted);
				keypad.detailsView.setOnClickListener(expandTextListener);
				keypad.descriptionText.setOnClickListener(expandTextListener);
				keypad.descriptionText.setOnLongClickListener(new ItemLongClickListener(this, 4, post.imageName));
				if (hasTruncated) {
					// The click is performed only after the listener is attached, so the expansion
					// runs through the same ExpandTextListener code as a user tap.
					keypad.detailsView.performClick();
				}
			}

			// The author's status decides two independent things: iconImage shows when isExpired()
			// is true, and the details row with its size text shows when isValid() is true.
			ChunkHeader cache = ParseHelper.getUserStatus(post.author.parseUser);
			keypad.content.iconImage.setVisibility(cache.isExpired() ? 0 : 8);
			if (cache.isValid()) {
				keypad.content.detailsLayout.setVisibility(View.VISIBLE);
				keypad.content.captionText.setText(host.getString(2131953245, cache.size));
			} else {
				keypad.content.detailsLayout.setVisibility(View.GONE);
			}
			// The buttons appear only when delete mode is on, the post is not yet deleted, and the
			// viewer is a moderator or the post's author.
			if (modDeleteMode && !post.deleted && (canModerate || ParseHelper.isCurrentUser(post.getAuthorName()))) {
				keypad.blockButton.setVisibility(View.VISIBLE);
				keypad.blockButton.setOnClickListener(new PostActionClickListener(this, post, holder, 0));
				keypad.deleteButton.setVisibility(View.VISIBLE);
				keypad.deleteButton.setOnClickListener(new PostActionClickListener(this, post, holder, 1));
			} else {
				// INVISIBLE keeps the buttons' space so the layout does not shift. Listeners are
				// cleared so a recycled row cannot act on the previous post.
				keypad.blockButton.setVisibility(View.INVISIBLE);
				keypad.blockButton.setOnClickListener(null);
				keypad.deleteButton.setVisibility(View.INVISIBLE);
				keypad.deleteButton.setOnClickListener(null);
			}
			if (post.title != null) {
				if (linkFormatter.matches(post.title)) {
					keypad.bodyText.setText(linkFormatter.linkify(post.title));
				} else {
					keypad.bodyText.setText(post.title);
				}
				keypad.bodyText.setVisibility(View.VISIBLE);
			} else {
				keypad.bodyText.setVisibility(View.GONE);
			}
			// Selection is turned off on every bind; the deferred runnable posted next then runs
			// after this bind.
			keypad.bodyText.setTextIsSelectable(false);
			keypad.bodyText.post(new DeferredActionRunnable(holder, 6));
			int likeCount = post.likeCount;
			keypad.likeCountText.setText(String.valueOf(likeCount));
			int commentCount = post.commentCount;
			keypad.commentCountText.setText(String.valueOf(commentCount));
			boolean isLiked = post.favourited;
			keypad.favouriteIcon.setImageResource(isLiked ? 2131231184 : 2131231185);
			isLiked = post.favourited;
			keypad.favouriteIcon.setImageResource(isLiked ? 2131231184 : 2131231185);
			keypad.clickArea.setEnabled(true);
			// The avatar is cleared and set to center-crop before the load starts, so a recycled
			// row never shows the previous author while Glide is fetching.
			keypad.content.avatarImage.setImageDrawable(null);
			keypad.content.avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			loadAvatar(keypad.content.avatarImage, post);
			// This uses a different PostActionClickListener constructor, one without a mode
			// number, with holder and post in the opposite order.
			keypad.clickArea.setOnClickListener(new PostActionClickListener(this, holder, post));
			ClickDispatcher clickDispatcher = new ClickDispatcher(this, 26, post);
			keypad.menuButton.setOnClickListener(clickDispatcher);
			PostActionClickListener commentClick = new PostActionClickListener(this, post, holder, 4);
			keypad.commentButton.setOnClickListener(commentClick);
			PostActionClickListener actionCallback6 = new PostActionClickListener(this, post, holder, 5);
			// One listener instance is shared by the avatar, the author label and the footer name,
			// so all three lead to the same action.
			keypad.content.avatarImage.setOnClickListener(actionCallback6);
			((PressedTextView) keypad.content.actionText).setOnClickListener(actionCallback6);
			keypad.content.footerText.setOnClickListener(actionCallback6);
		} else if (keypadHolder instanceof FrameHolder) {
			FrameLayout adFrame = (FrameLayout) ((FrameHolder) keypadHolder).frame.adFrame;
			// A native ad is requested into the frame on every bind of an ad row, including when a
			// row is rebound.
			contentFilter.loadNativeAd(adFrame, host, 0);
		} else if (keypadHolder instanceof RelativeHolder) {
			RelativeHolder relativeHolder = (RelativeHolder) keypadHolder;
			// Tags and category choose the header format. Tags alone use one format and category
			// alone another; both present, or both empty, use the combined format with category
			// first and tags second.
			String author = post.getTagsString();
			String parent = post.getCategoryText();
			if (!author.isEmpty() && parent.isEmpty()) {
				((TextView) relativeHolder.relative.titleText).setText(host.getString(2131952887, author));
			} else if (author.isEmpty() && !parent.isEmpty()) {
				((TextView) relativeHolder.relative.titleText).setText(host.getString(2131952815, parent));
			} else {
				((TextView) relativeHolder.relative.titleText).setText(host.getString(2131952886, parent, author));
			}

			// The reply header uses the same avatar loading as the post card, so both show the
			// same thumbnail for the author.
			loadAvatar((PressedShapeableImageView) relativeHolder.relative.avatarView, post);

			((MaterialButton) relativeHolder.relative.moreButton).setOnClickListener(new ProfileClickListener3(this, post, relativeHolder, 0));
			((PressedShapeableImageView) relativeHolder.relative.avatarView).setOnClickListener(new ProfileClickListener3(this, post, relativeHolder, 1));
		}
	}

	/**
	 * The background task is started on a new thread while the row is removed at once on the
	 * caller's thread; removal does not wait for the task to finish.
	 */
	public final void dismissItemAndRemove(KeypadHolder keypadHolder, Post post) {
		new Thread(new BackgroundTask(this, 8, post)).start();
		removeItem(keypadHolder);
	}

	/**
	 * Type-0 body: it loads the preview URL as an ordinary image. Until that load finishes, the
	 * blurhash placeholder and the aspect-based sizing give the row its final height.
	 */
	public final void bindGifPost(ImagePost imagePost, DigitKeyHolder digitKeyHolder) {
		if (imagePost.blurHash != null) {
			((TapImageView) digitKeyHolder.digitKey.imageView).setImageBitmap(blurhash.BlurHashDecoder.decode(100, 100, imagePost.blurHash));
		}
		MediaFile image = imagePost.image;
		// Height over width as a double. For example, 400 wide by 2000 tall gives 5.0, which is
		// above 4, so the overlay and badge show. A width of 0 gives Infinity, which also shows
		// them, or NaN when the height is 0 as well, which does not.
		double ratio = image.height / ((double) (image.width));
		if (ratio > 4.0) {
			((FrameLayout) digitKeyHolder.keypad.mediaOverlay.cache).setVisibility(View.VISIBLE);
			digitKeyHolder.keypad.mediaBadge.setVisibility(View.VISIBLE);
		}
		ViewFinder.resizeToFit(activity, (TapImageView) digitKeyHolder.digitKey.imageView, image.width, image.height, recyclerView, 1);
		((PressedFrameLayout) digitKeyHolder.digitKey.retryButton).setVisibility(View.GONE);
		com.bumptech.glide.RequestBuilder image2 = com.bumptech.glide.Glide.with(activity).load(image.getPreviewUrl()).listener(new ImageUploadCallback2(this, digitKeyHolder, imagePost, 2));
		image2.into((TapImageView) digitKeyHolder.digitKey.imageView);
		((TapImageView) digitKeyHolder.digitKey.imageView).setOnTapListener(new GestureHandler(this, imagePost, digitKeyHolder, 1));
		((TapImageView) digitKeyHolder.digitKey.imageView).setOnLongClickListener(new LongClickHandler(this, imagePost, digitKeyHolder, 3));
	}

	/**
	 * Type-2 body: the same sizing and tall-image rules as bindGifPost, except that it loads the
	 * full URL through asGif() so animated files play.
	 */
	public final void bindImagePost(ImagePost imagePost, BackspaceKeyHolder backspaceKeyHolder) {
		if (imagePost.blurHash != null) {
			((TapImageView) backspaceKeyHolder.key.imageView).setImageBitmap(blurhash.BlurHashDecoder.decode(100, 100, imagePost.blurHash));
		}
		MediaFile image = imagePost.image;
		double ratio = image.height / ((double) (image.width));
		if (ratio > 4.0) {
			((FrameLayout) backspaceKeyHolder.keypad.mediaOverlay.cache).setVisibility(View.VISIBLE);
			backspaceKeyHolder.keypad.mediaBadge.setVisibility(View.VISIBLE);
		}
		ViewFinder.resizeToFit(activity, (TapImageView) backspaceKeyHolder.key.imageView, image.width, image.height, recyclerView, 1);
		((PressedFrameLayout) backspaceKeyHolder.key.retryButton).setVisibility(View.GONE);
		com.bumptech.glide.RequestBuilder image2 = com.bumptech.glide.Glide.with(activity).asGif().load(image.getFullUrl()).listener(new ImageUploadCallback2(this, backspaceKeyHolder, imagePost, 1));
		image2.into((TapImageView) backspaceKeyHolder.key.imageView);
		((TapImageView) backspaceKeyHolder.key.imageView).setOnTapListener(new GestureHandler(this, imagePost, backspaceKeyHolder, 0));
		((TapImageView) backspaceKeyHolder.key.imageView).setOnLongClickListener(new LongClickHandler(this, imagePost, backspaceKeyHolder, 3));
	}

	/**
	 * Rebuilds the option list from scratch. One view is inflated per option, with the layout and
	 * the compound-button id chosen by multipleChoice. All option listeners and the vote button
	 * share the flags array and the one-element count array, so selections made on the options are
	 * visible when the vote is submitted.
	 */
	public final void bindPollOptions(PollPost pollPost, CodeInputHolder codeInputHolder, PostAdapter2 post) {
		HostActivity host = activity;
		LayoutInflater inflater = host.getLayoutInflater();
		int votes = pollPost.totalVotes;
		((TextView) codeInputHolder.codeInput.titleText).setText(votes == 0 ? host.getString(2131952876) : host.getString(2131952881, votes));
		((LinearLayout) codeInputHolder.codeInput.contentLayout).removeAllViews();
		((MaterialButton) codeInputHolder.codeInput.actionButton).setVisibility(View.VISIBLE);

		ArrayList<PollOption> options = pollPost.options;
		ArrayList<CompoundButton> buttons = new ArrayList<>(options.size());
		// The position is read now and handed to the vote listener, so the vote refers to the row
		// as it was when bound.
		int bindingAdapterPosition = codeInputHolder.getBindingAdapterPosition();
		boolean[] flags = new boolean[options.size()];
		// A one-element array gives the listeners a shared int they can change.
		int[] count = new int[] { 0 };
		int i = 0;
		while (i < options.size()) {
			PollOption option = options.get(i);
			View optionView = inflater.inflate(pollPost.multipleChoice ? 2131558483 : 2131558484, (LinearLayout) codeInputHolder.codeInput.contentLayout, false);
			View optionView2 = optionView.findViewById(2131362127);
			TextView resultText = optionView.findViewById(2131363112);
			CompoundButton compoundButton = optionView.findViewById(pollPost.multipleChoice ? 2131362156 : 2131362814);
			buttons.add(compoundButton);
			TextView optionText = optionView.findViewById(2131363111);
			ProgressBar progressBar = optionView.findViewById(2131362798);
			optionText.setText(option.label);

			// Voting controls appear only when the user has not voted and is not the poll's
			// author; otherwise the row shows results.
			if (!pollPost.voted && !ParseHelper.isCurrentUser(pollPost.getAuthorName())) {
				resultText.setVisibility(View.GONE);
				((LinearLayout.LayoutParams) compoundButton.getLayoutParams()).weight = 2;
				progressBar.setVisibility(View.GONE);
				PollOptionListener listener = new PollOptionListener(this, pollPost, flags, i, compoundButton, count, buttons, codeInputHolder);
				optionView2.setOnClickListener(listener);
			} else {
				((LinearLayout.LayoutParams) compoundButton.getLayoutParams()).weight = 1;
				resultText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				double percent = pollPost.getPercentage(option);
				// A zero-vote option or poll still gets a 1-point sliver on the bar, while its
				// text shows 0. A 37.6 percent share draws 37 and prints 37, because the cast
				// truncates.
				progressBar.setProgress((int) (votes == 0 || option.votes == 0 ? 1 : percent), true);
				optionView2.setOnClickListener(new ButtonClickListener(this, optionView2, option, codeInputHolder, 3));
				percent = votes == 0 || option.votes == 0 ? 0 : percent;
				resultText.setText(host.getString(2131952879, (int) percent));
			}
			// Checked state comes from the option model, so rebinding keeps the user's unsent
			// choices and a recycled row does not keep old ticks.
			compoundButton.setChecked(option.selected);
			((LinearLayout) codeInputHolder.codeInput.contentLayout).addView(optionView);
			i++;
		}
		// This is the same condition as inside the loop, so the vote button exists exactly when
		// the options are clickable.
		if (!pollPost.voted && !ParseHelper.isCurrentUser(pollPost.getAuthorName())) {
			((MaterialButton) codeInputHolder.codeInput.actionButton).setOnClickListener(new PollVoteListener(this, pollPost, codeInputHolder, post, bindingAdapterPosition, flags, count));
		} else {
			((MaterialButton) codeInputHolder.codeInput.actionButton).setOnClickListener(null);
			((MaterialButton) codeInputHolder.codeInput.actionButton).setVisibility(View.GONE);
		}
	}

	/**
	 * The action button is disabled with a loading label until the vote fetch answers. The
	 * compareAndSet on loading lets only one "getPollVote" call run per poll, even when the row is
	 * bound repeatedly. The options are bound at once from whatever state the poll holds now.
	 */
	public final void bindPoll(PollPost pollPost, CodeInputHolder codeInputHolder, PostAdapter2 post) {
		codeInputHolder.keypad.progressView.setVisibility(View.VISIBLE);
		((MaterialButton) codeInputHolder.codeInput.actionButton).setEnabled(false);
		((MaterialButton) codeInputHolder.codeInput.actionButton).setText(activity.getString(2131952880));
		int position = codeInputHolder.getBindingAdapterPosition();
		if (!pollPost.hasResponse && pollPost.loading.compareAndSet(false, true)) {
			HashMap responseMap = ParseHelper.newRequestParams();
			responseMap.put("p", pollPost.pollId);
			ParseCloud.callFunctionInBackground("getPollVote", responseMap, new ActionCallback2(this, pollPost, position, codeInputHolder, post));
		} else if (pollPost.refreshing.get()) {
			codeInputHolder.keypad.progressView.setVisibility(View.VISIBLE);
		} else {
			codeInputHolder.hideCounter();
		}
		bindPollOptions(pollPost, codeInputHolder, post);
	}

	public final void loadAvatar(ImageView imageView, Post post) {
		com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
		// The thumbnail URL comes from the author's secondary info, chosen by the post's rating
		// flag; a failed load shows the error drawable.
		boolean hasRating = post.hasRating();
		((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.load(post.author.getSecondaryInfo(hasRating).getThumbUrl()).error(2131231385)).centerCrop()).into(imageView);
	}

	/**
	 * Only pauses each player by clearing playWhenReady; the players stay in pendingLoads and can
	 * resume later.
	 */
	public final void cancelAllLoads() {
		if (pendingLoads != null) {
			for (Player player : (Collection<Player>) pendingLoads.values()) {
				if (player != null) {
					((ExoPlayer) (BasePlayer) player).setPlayWhenReady(false);
				}
			}
		}
	}

	/**
	 * Releases every player and then empties the map, so any later lookup by position finds
	 * nothing until new players are stored.
	 */
	public final void releaseAllLoads() {
		if (pendingLoads != null) {
			for (Player player : (Collection<Player>) pendingLoads.values()) {
				if (player != null) {
					((ExoPlayer) player).release();
				}
			}
			pendingLoads.clear();
		}
	}

	/**
	 * Detaches the player from the view and brings the thumbnail back first, then releases the
	 * player stored for this row's position. A position of -1 (NO_POSITION) skips the map, so that
	 * player stays stored until releaseAllLoads.
	 */
	public final void releasePlayer(RecyclerView.ViewHolder keypadHolder) {
		if (keypadHolder instanceof ChoiceKeypadHolder) {
			int position = keypadHolder.getBindingAdapterPosition();
			ChoiceKeypadHolder choiceHolder = (ChoiceKeypadHolder) keypadHolder;
			((PlayerView) choiceHolder.choice.playerView).setPlayer(null);
			((FrameLayout) choiceHolder.choice.thumbnailOverlay).setVisibility(View.VISIBLE);
			if (position >= 0 && pendingLoads != null) {
				// The key is boxed to match the Integer keys. A second call for the same row finds
				// nothing and releases nothing.
				ExoPlayer preloadSource = (ExoPlayer) pendingLoads.remove(Integer.valueOf(position));
				if (preloadSource != null) {
					((ExoPlayer) preloadSource).release();
				}
			}
		}
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder keypadHolder) {
		releasePlayer(keypadHolder);
		super.onViewDetachedFromWindow(keypadHolder);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder keypadHolder) {
		releasePlayer(keypadHolder);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

		if (position == 50) {
			// Type 50: a bare FrameLayout serves as both the root and the ad frame of the footer
			// binding.
			View view = inflater.inflate(2131558452, viewGroup, false);
			if (view == null) throw new NullPointerException("rootView");
			FrameLayout frameLayout = (FrameLayout) view;
			app.binding.PostFooterBinding footerBinding = new app.binding.PostFooterBinding(frameLayout, frameLayout);
			return new FrameHolder(footerBinding);
		}
		if (position == -3) {
			// Type -3: reply header that needs two text views, an avatar and a button.
			View inflate = inflater.inflate(2131558485, viewGroup, false);
			int missingId = 2131363075;
			TextView textView = (TextView) ViewFinder.findChildViewById(2131363075, inflate);
			if (textView != null) {
				missingId = 2131363137;
				if ((TextView) ViewFinder.findChildViewById(2131363137, inflate) != null) {
					missingId = 2131363169;
					PressedShapeableImageView pressedShapeableImageView = (PressedShapeableImageView) ViewFinder.findChildViewById(2131363169, inflate);
					if (pressedShapeableImageView != null) {
						missingId = 2131363178;
						MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(2131363178, inflate);
						if (materialButton != null) {
							RelativeLayout relativeLayout = (RelativeLayout) inflate;
							return new RelativeHolder(new PostReplyHeaderBinding(relativeLayout, textView, pressedShapeableImageView, materialButton));
						}
					}
				}
			}
			throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
		}

		// All remaining types share one card layout; its body container, the fourth LinearLayout,
		// then receives a type-specific body.
		View inflate = inflater.inflate(2131558477, viewGroup, false);
		int missingId = 2131362122;
		LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362122, inflate);
		if (linearLayout != null) {
			missingId = 2131362123;
			LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(2131362123, inflate);
			if (linearLayout2 != null) {
				missingId = 2131362132;
				if ((MaterialCardView) ViewFinder.findChildViewById(2131362132, inflate) != null) {
					MaterialCardView materialCardView = (MaterialCardView) inflate;
					missingId = 2131362212;
					if ((LinearLayout) ViewFinder.findChildViewById(2131362212, inflate) != null) {
						missingId = 2131362377;
						if ((ConstraintLayout) ViewFinder.findChildViewById(2131362377, inflate) != null) {
							missingId = 2131362380;
							View iconHolder = ViewFinder.findChildViewById(2131362380, inflate);
							if (iconHolder != null) {
								FrameLayout frameLayout = (FrameLayout) iconHolder;
								KeyedLockCache keyedLockCache = new KeyedLockCache(frameLayout, frameLayout);
								missingId = 2131362401;
								LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(2131362401, inflate);
								if (linearLayout4 != null) {
									missingId = 2131362444;
									View findChildViewById = ViewFinder.findChildViewById(2131362444, inflate);
									if (findChildViewById != null) {
										// The embedded header block is bound from its own root
										// view rather than looked up child by child here.
										ContentItemBinding contentItem = ContentItemBinding.bind(findChildViewById);
										missingId = 2131362479;
										if ((ImageButton) ViewFinder.findChildViewById(2131362479, inflate) != null) {
											missingId = 2131362482;
											PressedImageView pressedImageView = (PressedImageView) ViewFinder.findChildViewById(2131362482, inflate);
											if (pressedImageView != null) {
												missingId = 2131362484;
												ImageButton imageButton2 = (ImageButton) ViewFinder.findChildViewById(2131362484, inflate);
												if (imageButton2 != null) {
													missingId = 2131362494;
													PressedImageView pressedImageView2 = (PressedImageView) ViewFinder.findChildViewById(2131362494, inflate);
													if (pressedImageView2 != null) {
														missingId = 2131362500;
														PressedImageView pressedImageView3 = (PressedImageView) ViewFinder.findChildViewById(2131362500, inflate);
														if (pressedImageView3 != null) {
															missingId = 2131362501;
															PressedImageView pressedImageView4 = (PressedImageView) ViewFinder.findChildViewById(2131362501, inflate);
															if (pressedImageView4 != null) {
																missingId = 2131362544;
																if ((LinearLayout) ViewFinder.findChildViewById(2131362544, inflate) != null) {
																	missingId = 2131362757;
																	PressedImageView pressedImageView5 = (PressedImageView) ViewFinder.findChildViewById(2131362757, inflate);
																	if (pressedImageView5 != null) {
																		missingId = 2131362798;
																		ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131362798, inflate);
																		if (progressBar != null) {
																			missingId = 2131362809;
																			RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(2131362809, inflate);
																			if (relativeLayout2 != null) {
																				missingId = 2131363074;
																				TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363074, inflate);
																				if (textView3 != null) {
																					missingId = 2131363081;
																					TickerView tickerView = (TickerView) ViewFinder.findChildViewById(2131363081, inflate);
																					if (tickerView != null) {
																						missingId = 2131363086;
																						TextView textView4 = (TextView) ViewFinder.findChildViewById(2131363086, inflate);
																						if (textView4 != null) {
																							missingId = 2131363089;
																							if ((TextView) ViewFinder.findChildViewById(2131363089, inflate) != null) {
																								missingId = 2131363090;
																								TextView textView6 = (TextView) ViewFinder.findChildViewById(2131363090, inflate);
																								if (textView6 != null) {
																									missingId = 2131363095;
																									TickerView tickerView2 = (TickerView) ViewFinder.findChildViewById(2131363095, inflate);
																									if (tickerView2 != null) {
																										missingId = 2131363137;
																										TextView textView7 = (TextView) ViewFinder.findChildViewById(2131363137, inflate);
																										if (textView7 != null) {
																											missingId = 2131363173;
																											View findChildViewById2 = ViewFinder.findChildViewById(2131363173, inflate);
																											if (findChildViewById2 != null) {
																												PostRowBinding postRow = new PostRowBinding(materialCardView, linearLayout, linearLayout2, materialCardView, keyedLockCache, linearLayout4, contentItem, pressedImageView, imageButton2, pressedImageView2, pressedImageView3, pressedImageView4, pressedImageView5, progressBar, relativeLayout2, textView3, tickerView, textView4, textView6, tickerView2, textView7, findChildViewById2);

																												// Body per type: 0 image, 2 animated image, 6
																												// multi-image grid, 1 text, 3 poll and 4 video. Any
																												// other value gets an empty body and a
																												// PlainKeypadHolder.
																												if (position == 0) {
																													PostImageBinding gifBinding = PostImageBinding.inflate(inflater, linearLayout4);
																													return new DigitKeyHolder(gifBinding, postRow);
																												} else if (position == 2) {
																													PostGifBinding imageBinding = PostGifBinding.inflate(inflater, linearLayout4);
																													return new BackspaceKeyHolder(imageBinding, postRow);
																												} else if (position == 6) {
																													RecyclerItemBinding multiBinding = RecyclerItemBinding.inflate(inflater, linearLayout4);
																													return new CounterKeyHolder(multiBinding, postRow);
																												} else if (position == 1) {
																													KeyedLockCache textBinding = KeyedLockCache.inflate(inflater, linearLayout4);
																													return new PinInputHolder(textBinding, postRow);
																												} else if (position == 3) {
																													PanelBinding pollBinding = PanelBinding.inflate(inflater, linearLayout4);
																													return new CodeInputHolder(pollBinding, postRow);
																												} else if (position == 4) {
																													PostVideoBinding videoBinding = PostVideoBinding.inflate(inflater, linearLayout4);
																													return new ChoiceKeypadHolder(videoBinding, postRow);
																												} else {
																													// The empty body is inflated only for its views
																													// inside the container; the binding object is not
																													// kept.
																													app.binding.EmptyBodyBinding.inflate(inflater, linearLayout4);
																													return new PlainKeypadHolder(postRow);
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
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}

	/**
	 * Holding the lock keeps the position read, the list removal and the notification together. A
	 * position of -1 is ignored, and the player is released before removal while its key still
	 * matches this row.
	 */
	public final void removeItem(KeypadHolder keypadHolder) {
		synchronized (lock) {
			int position = keypadHolder.getBindingAdapterPosition();
			if (position >= 0) {
				releasePlayer(keypadHolder);
				posts.items.remove(position);
				notifyItemRemoved(position);
			}
		}
	}
}
