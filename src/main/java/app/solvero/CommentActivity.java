/*
 * Shows one post above its comment list, with an input field for adding a comment. onCreate binds
 * the required views, then takes the post from the static pendingComment and clears that field.
 * With no post, an ACTION_VIEW intent whose URI has exactly three path segments starts a
 * "getNotificationCommentData" request for the second segment and keeps the third as commentId;
 * any other intent goes back. loadComment renders the post header and body by postType, builds the
 * PostFeedAdapter over a fresh comment list, configures the input and restores a saved draft;
 * onDestroy hands the current input back for saving. The post, comment, comments, adapter, binding
 * and refreshing members come from CommentListActivity, which reads this class's views through the
 * accessor overrides.
 */
package app.solvero;

import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.adapters.PostFeedAdapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.TapImageView;

import app.solvero.callbacks.CommentClickListener;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.callbacks.InputTextWatcher;
import app.solvero.callbacks.LinearScrollListener;

import ads2.ForwardingListener;
import ads2.ParseHelper;

import androidx.appcompat.app.ActionBar;
import util.DateFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseCloud;

import app.binding.ContentItemBinding;
import app.binding.KeyedLockCache;
import app.binding.RecyclerItemBinding;

import app.chat.CallbackDispatcher;

import app.binding.PostGifBinding;

import app.binding.CommentScreenBinding;

import app.binding.PostImageBinding;

import app.binding.CommentInputBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.solvero.data.FeedComment;
import app.solvero.data.ImagePost;
import app.solvero.data.MediaFile;
import app.solvero.data.MultiImagePost;
import app.solvero.data.Post;
import app.solvero.data.TextPost;

import store.ChatPushStore;

import ui.EmojiLoadCallback;
import com.r0adkll.slidr.Slidr;

import util.ActivityUtils;

import viewutil.ViewFinder;

public class CommentActivity extends CommentListActivity {

    /**
     * Holds the Post handed in by the launching code. onCreate moves it into post and nulls this
     * field, so a later launch cannot reuse it.
     */
    public static Post pendingComment;
    public CommentScreenBinding views;
    /**
     * Set only from the third URI path segment of a deep link, and returned by getSourceId. It
     * stays null when the post arrives through pendingComment.
     */
    public String commentId;
    /**
     * Holds the orientation from the last configuration change. It starts at 0 until
     * onConfigurationChanged runs.
     */
    public int lastOrientation;

    @Override
    public final String getSourceId() {
        return commentId;
    }

    /**
     * These overrides give the base class the input field, the comment list and the empty-state
     * text view, which getTitleView returns.
     */
    @Override
    public final TextInputEditText getInputField() {
        return (TextInputEditText) ((CommentInputBinding) views.inputBinding).inputField;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return (RecyclerView) views.recycler;
    }

    @Override
    public final TextView getTitleView() {
        return (TextView) views.emptyView;
    }

    /**
     * Only records the new orientation when it differs from the stored one. Nothing is rebuilt.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        final int orientation = newConfig.orientation;
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Parse is set up before any cloud call in this activity.
        LauncherActivity.initParse(this, false);

        // The pattern is the same as in the other screens, with one difference: the input view's
        // ID is not set in missingId before its lookup. Instead, the else branch further down sets
        // it when that lookup fails.
        View view = getLayoutInflater().inflate(2131558434, null, false);
        // Look up every required view; the first one missing is reported below.
        int missingId = 2131362024;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(2131362024, view);
        if (appBar != null) {
            missingId = 2131362203;
            if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(2131362203, view) != null) {
                missingId = 2131362401;
                FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(2131362401, view);
                if (frame != null) {
                    missingId = 2131362444;
                    View contentView = ViewFinder.findChildViewById(2131362444, view);
                    if (contentView != null) {
                        // The content item and input sections are nested bindings, built with bind
                        // from their container views.
                        ContentItemBinding contentItem = ContentItemBinding.bind(contentView);
                        View inputView = ViewFinder.findChildViewById(2131362522, view);
                        if (inputView != null) {
                            CommentInputBinding inputBinding = CommentInputBinding.bind(inputView);
                            missingId = 2131362800;
                            ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(2131362800, view);
                            if (progress != null) {
                                missingId = 2131362831;
                                RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(2131362831, view);
                                if (recycler != null) {
                                    missingId = 2131363093;
                                    TextView emptyView = (TextView) ViewFinder.findChildViewById(2131363093, view);
                                    if (emptyView != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        views = new CommentScreenBinding(root, appBar, frame, contentItem, inputBinding, progress, recycler, emptyView);
                                        setContentView(root);

                                        // The toolbar is looked up by ID after setContentView,
                                        // since findViewById can only see the content once it is
                                        // set.
                                        final Toolbar toolbar = findViewById(R.id.toolbar);
                                        setSupportActionBar(toolbar);

                                        // The store is created before the post branch, so the
                                        // moderator check and the draft read and save all have it.
                                        // onDestroy still checks it for null.
                                        binding = new ChatPushStore(this, 6);
                                        final ActionBar actionBar = getSupportActionBar();
                                        if (actionBar != null) {
                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                        }

                                        Slidr.attach(this);

                                        post = pendingComment;
                                        pendingComment = null;

                                        if (post == null) {

                                            final Intent intent = getIntent();
                                            final String action = intent.getAction();
                                            final Uri subscriptionData = intent.getData();
                                            Objects.toString(subscriptionData);
                                            Objects.toString(intent.getExtras());

                                            // For example, a path /a/p1/c1 has three segments and
                                            // gives postId "p1" and commentId "c1". A path with
                                            // two or four segments falls through to onBackPressed.
                                            if (Intent.ACTION_VIEW.equals(action) && subscriptionData != null) {
                                                final List<String> segments = subscriptionData.getPathSegments();
                                                Objects.toString(segments);
                                                if (segments.size() == 3) {
                                                    final String postId = segments.get(1);
                                                    commentId = segments.get(2);
                                                    // The request is skipped when the activity is
                                                    // finishing or destroyed. The method returns either
                                                    // way, so a deep link never falls through to
                                                    // onBackPressed.
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        final HashMap params = ParseHelper.newRequestParams();
                                                        params.put("p", postId);
                                                        ParseCloud.callFunctionInBackground("getNotificationCommentData", params, new CallbackDispatcher(this, 10));
                                                    }
                                                    return;
                                                }
                                            }

                                            // Reached with no post and no matching deep link, and
                                            // goes back with the fade transition from
                                            // onBackPressed.
                                            onBackPressed();

                                        } else {
                                            loadComment();
                                        }
                                        return;
                                    }
                                }
                            }
                        } else {
                            missingId = 2131362522;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Requires a non-null post. refreshing takes the value of post.hasRating() and then chooses
     * the author info, the author label, the current user's session image and the adapter's
     * compactMode.
     */
    public final void loadComment() {

        refreshing = post.hasRating();
        // The call passes enabled = true, so the progress bar shows and the input layout is
        // disabled. That branch never reads comments, which is still unset until further down this
        // method.
        setLoading(true, false);

        if (comment == null) {
            int commentCount = post.commentCount;
        }

        // When the activity is no longer alive, nothing is rendered and no request is made.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        if (ActivityUtils.isAlive(this)) {
            // The input row shows the current user's image, from ParseHelper.getSessionForUser
            // with a null user.
            com.bumptech.glide.Glide.with(this).load(ParseHelper.getSessionForUser(null, refreshing).getDisplayUrl()).error(R.drawable.im_person_outline).into((PressedShapeableImageView) ((CommentInputBinding) views.inputBinding).avatarView);
        }

        // The header shows the author's image, display name and label.
        com.bumptech.glide.Glide.with(this).load(post.author.getSecondaryInfo(refreshing).getDisplayUrl()).error(R.drawable.im_person_outline).centerCrop().into(((ContentItemBinding) views.contentItem).avatarImage);
        ((ContentItemBinding) views.contentItem).footerText.setText(post.getAuthorDisplayName(this, true));
        ((ContentItemBinding) views.contentItem).actionText.setText(post.getAuthorLabel(this, refreshing));

        // Only the first two strings from DateFormatter.format are used, as the two arguments of
        // card_header_date.
        final String[] timestamp = DateFormatter.format(post.timeCreated);
        ((ContentItemBinding) views.contentItem).subtitleText.setText(getString(R.string.card_header_date, timestamp[0], timestamp[1]));
        ((ContentItemBinding) views.contentItem).titleText.setText(post.getAllTagsText());

        // The body view depends on postType. Types 0 and 2 read an ImagePost: 0 as a still image
        // and 2 as a GIF from the full URL. Type 1 shows the title and text capped at 15 lines,
        // type 3 shows the title only, and type 6 shows a multi-image grid. Any other value leaves
        // the frame empty.
        if (post.postType == 0) {
            final PostImageBinding itemView = PostImageBinding.inflate(getLayoutInflater(), (FrameLayout) views.frame);
            final MediaFile mediaFile = ((ImagePost) this.post).image;
            // The image view is sized from the stored width and height before the load starts,
            // using the comment list as a reference.
            ViewFinder.resizeToFit(this, (TapImageView) itemView.imageView, mediaFile.width, mediaFile.height, (RecyclerView) views.recycler, 1);
            com.bumptech.glide.Glide.with(this).load(((ImagePost) post).image.getDisplayUrl()).into((TapImageView) itemView.imageView);
        } else if (post.postType == 2) {
            final PostGifBinding itemView = PostGifBinding.inflate(getLayoutInflater(), (FrameLayout) views.frame);
            final MediaFile mediaFile = ((ImagePost) this.post).image;
            ViewFinder.resizeToFit(this, (TapImageView) itemView.imageView, mediaFile.width, mediaFile.height, (RecyclerView) views.recycler, 1);
            com.bumptech.glide.Glide.with(this).asGif().load(((ImagePost) post).image.getFullUrl()).into((TapImageView) itemView.imageView);
        } else if (post.postType == 1) {
            final KeyedLockCache itemView = KeyedLockCache.inflate(getLayoutInflater(), (FrameLayout) views.frame);
            final TextView textView = (TextView) itemView.lockPool;
            textView.setMaxLines(15);
            // The title and body are joined by a newline in one TextView, and the button in the
            // same binding is hidden.
            textView.setText(post.title + "\n" + ((TextPost) post).text);
            ((Button) itemView.cache).setVisibility(View.GONE);
        } else if (post.postType == 3) {
            final KeyedLockCache itemView = KeyedLockCache.inflate(getLayoutInflater(), (FrameLayout) views.frame);
            ((TextView) itemView.lockPool).setText(post.title);
            ((Button) itemView.cache).setVisibility(View.GONE);
        } else if (post.postType == 6) {
            final MultiImagePost content = (MultiImagePost) post;
            final RecyclerItemBinding contentView = RecyclerItemBinding.inflate(getLayoutInflater(), (FrameLayout) views.frame);
            // The grid uses one column for zero or one image and two columns otherwise; for
            // example, three images give two columns. The orientation 1 is VERTICAL, and gap
            // strategy 0 turns gap handling off.
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(content.images.size() <= 1 ? 1 : 2, 1);
            layoutManager.setGapStrategy(0);
            final RecyclerView recycler = (RecyclerView) contentView.recycler;
            recycler.setLayoutManager(layoutManager);
            // Nested scrolling is off so the inner grid doesn't take scroll events meant for the
            // outer screen.
            recycler.setNestedScrollingEnabled(false);
            recycler.setAdapter(new MultiTypeAdapter(this, content, (FrameLayout) views.frame, null));
        }

        // One CommentClickListener (selector 2) is shared by the author image, label and name.
        CommentClickListener listener = new CommentClickListener(this, 2);
        ((ContentItemBinding) views.contentItem).avatarImage.setOnClickListener(listener);
        ((ContentItemBinding) views.contentItem).actionText.setOnClickListener(listener);
        ((ContentItemBinding) views.contentItem).footerText.setOnClickListener(listener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) views.recycler).setLayoutManager(layoutManager);
        // A new list replaces any earlier one each time loadComment runs, and the adapter is built
        // over it. setLoading reads its size to choose the empty-state text.
        comments = new ArrayList<>();
        adapter = new PostFeedAdapter(this, comments, post, (RecyclerView) views.recycler, null);
        adapter.compactMode = refreshing;
        adapter.listener = new ForwardingListener(this, 20);
        ((RecyclerView) views.recycler).setAdapter(adapter);
        ((RecyclerView) views.recycler).addOnScrollListener(new LinearScrollListener(layoutManager, 0));

        ((AppBarLayout) views.appBar).setExpanded(false, true);

        final CommentInputBinding inputBinding = (CommentInputBinding) views.inputBinding;
        // The input is hidden only for a deleted post viewed by a non-moderator. A moderator sees
        // the same snackbar but keeps the input.
        if (post.deleted && !binding.isModerator()) {
            ((RelativeLayout) inputBinding.root).setVisibility(View.GONE);
            EmojiLoadCallback.showSnackbar((RelativeLayout) inputBinding.root, getString(R.string.label_post_deleted), false);
        } else {

            if (post.deleted) {
                EmojiLoadCallback.showSnackbar((RelativeLayout) inputBinding.root, getString(R.string.label_post_deleted), false);
            }

            ((RelativeLayout) inputBinding.root).setVisibility(View.VISIBLE);
            ((PressedShapeableImageView) inputBinding.avatarView).setOnClickListener(new CommentClickListener(this, 0));
            ((TextInputLayout) inputBinding.inputLayout).setEndIconOnClickListener(new CommentClickListener(this, 1));
            ((TextInputLayout) inputBinding.inputLayout).setHint(getString(R.string.input_hint_comment));
            final TextInputLayout inputLayout = (TextInputLayout) inputBinding.inputLayout;
            // The send icon starts hidden, and the text watcher below is attached to the same
            // layout.
            inputLayout.setEndIconVisible(false);
            ((TextInputEditText) inputBinding.inputField).addTextChangedListener(new InputTextWatcher(inputLayout, 1));
        }

        // Comments are requested for this post with the current time in milliseconds.
        loadComments(post, System.currentTimeMillis());

        final ChatPushStore binding = this.binding;
        final String postId = post.postId;
        final TextInputEditText input = (TextInputEditText) ((CommentInputBinding) views.inputBinding).inputField;
        // A draft is read from preferences under "c_draft_" plus the post id. It replaces the
        // field text only when one exists.
        final String value = binding.getPreferences().getString("c_draft_" + postId, null);
        if (value != null) {
            input.setText(value);
        }
    }

    /**
     * The fade is applied on every back action, including the home button and the failed deep link
     * case in onCreate.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The report item is consumed with no action, and home goes back. Anything else goes to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        if (id == R.id.report) {
            return true;
        }

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The post and comment go through CommentThreadActivity's static fields before the start, and
     * refreshing travels as the boolean extra "r".
     */
    @Override
    public final void showComment(FeedComment comment, boolean refreshing) {
        CommentThreadActivity.pendingPost = this.post;
        CommentThreadActivity.pendingComment = comment;
        final Intent intent = new Intent(this, CommentThreadActivity.class);
        intent.putExtra("r", refreshing);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onDestroy() {

        // The input text is read before super.onDestroy, while the views are still in place.
        final String input = ((TextInputEditText) ((CommentInputBinding) views.inputBinding).inputField).getText().toString();
        // No draft is saved when post is null. This happens, for example, when a deep-link request
        // has not returned by the time the activity is destroyed.
        if (binding != null && post != null) {
            binding.saveDraft(input, post.postId);
        }

        super.onDestroy();
    }

    /**
     * The edit field is enabled only when loading is false and there is either no comment or a
     * comment that is not anonymous. enabled = true shows progress and disables the input layout.
     * enabled = false hides progress, shows the empty text only for an empty list, and re-enables
     * the layout unless the comment is anonymous.
     */
    @Override
    public final void setLoading(boolean enabled, boolean loading) {

        ((TextInputEditText) ((CommentInputBinding) views.inputBinding).inputField).setEnabled(!loading && (comment == null || !comment.anonymous));
        if (enabled) {
            ((ProgressBar) views.progress).setVisibility(View.VISIBLE);
            ((TextInputLayout) ((CommentInputBinding) views.inputBinding).inputLayout).setEnabled(false);
        } else {
            if (comments.size() > 0) {
                ((TextView) views.emptyView).setVisibility(View.GONE);
            } else {
                ((TextView) views.emptyView).setVisibility(View.VISIBLE);
            }
            ((ProgressBar) views.progress).setVisibility(View.GONE);
            if (comment == null || !comment.anonymous) {
                ((TextInputLayout) ((CommentInputBinding) views.inputBinding).inputLayout).setEnabled(true);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that repeated calls do not add the comment items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.comment, menu);
        return true;
    }
}
