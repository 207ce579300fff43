/*
 * Shows one comment with its replies and a composer for replying to it. onCreate binds the
 * layout's views by hand, then takes the post and comment from the static pendingPost and
 * pendingComment slots and, when both are present, calls populateThread. Otherwise it accepts only
 * a VIEW intent whose data path has four segments, and sends two of those segments to the Parse
 * cloud function getNotificationCommentData with a CallbackDispatcher as the callback.
 * populateThread fills the parent comment card, builds a PostFeedAdapter over a fresh comments
 * list and starts loadComments. onDestroy saves the composer text as a draft, which populateThread
 * restores on the next open of the same comment.
 */
package app.solvero;

import store.ChatPushStore;

import viewutil.ViewFinder;

import app.binding.CommentThreadScreenBinding;
import ui.EmojiLoadCallback;
import com.r0adkll.slidr.Slidr;

import ads2.ForwardingListener;
import ads2.ParseHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.CallbackDispatcher;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.callbacks.CommentThreadClickListener;
import app.solvero.callbacks.InputTextWatcher;
import app.solvero.callbacks.LinearScrollListener;
import app.solvero.data.FeedComment;
import app.solvero.data.Post;
import app.solvero.views.PressedLinearLayout;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.bumptech.glide.Glide;
import androidx.appcompat.app.ActionBar;
import util.DateFormatter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.Objects;

import util.ActivityUtils;

import app.binding.CommentInputBinding;

/**
 * Supplies the superclass with this screen's views through the getter overrides. The fields post,
 * comment, comments, adapter, replyTo, refreshing and binding are inherited and are all assigned
 * or read here.
 */
public class CommentThreadActivity extends CommentListActivity {
    /**
     * Assigned only from the fourth path segment of a deep link and returned by getSourceId. It
     * stays null when the activity is opened through the static hand-off slots.
     */
    public String commentId;
    /**
     * Holds the last orientation seen by onConfigurationChanged and starts at 0 until the first
     * change arrives.
     */
    public int currentOrientation;
    public CommentThreadScreenBinding binding2;

    /**
     * Static hand-off slot: a caller stores the post here before starting this activity, and
     * onCreate reads it and clears it. Because it is static, a second launch before onCreate runs
     * overwrites the first value.
     */
    public static Post pendingPost;
    /**
     * Paired with pendingPost: onCreate takes the populateThread path only when both slots hold a
     * value.
     */
    public static FeedComment pendingComment;

    /**
     * Returns the deep-link comment id, or null when the thread came from the static hand-off.
     */
    @Override
    public final String getSourceId() {
        return this.commentId;
    }

    @Override
    public final TextInputEditText getInputField() {
        return binding2.composer.inputField;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding2.recyclerView;
    }

    @Override
    public final TextView getTitleView() {
        // Hands the superclass the empty-state text view where it asks for a title view.
        return binding2.emptyView;
    }

    /**
     * Stores reply in replyTo as the target of the next reply and shows its author name in the
     * replying-to bar. reply must be non-null, because getAuthorName is called on it. With focus
     * true the keyboard is opened as well.
     */
    @Override
    public final void showComment(FeedComment reply, boolean focus) {
        this.replyTo = reply;
        this.binding2.replyingToText.setText(reply.getAuthorName(this, true));
        this.binding2.replyingToBar.setVisibility(View.VISIBLE);
        if (focus) {
            focusInputAndShowKeyboard();
        }
    }

    /**
     * The input field is disabled whenever ignoreDisable is true, and otherwise enabled unless the
     * parent comment is anonymous. While loading, the progress bar shows and the input layout is
     * disabled. When loading ends, the empty view shows only for an empty list: 0 replies makes it
     * visible, 3 hides it.
     */
    @Override
    public final void setLoading(boolean isLoading, final boolean ignoreDisable) {
        (binding2.composer.inputField)
                .setEnabled(!ignoreDisable && (this.comment == null || !this.comment.anonymous));
        if (isLoading) {
            binding2.progressBar.setVisibility(View.VISIBLE);
            binding2.composer.inputLayout.setEnabled(false);
        } else {
            // Only the finished state reads comments. The loading branch leaves the empty view as
            // it was, so the first setLoading(true) in populateThread runs before the list is
            // created there.
            if (this.comments.size() > 0) {
                binding2.emptyView.setVisibility(View.GONE);
            } else {
                binding2.emptyView.setVisibility(View.VISIBLE);
            }

            binding2.progressBar.setVisibility(View.GONE);
            // For an anonymous parent the layout stays disabled, which matches the lock
            // populateThread applies to the composer.
            if (this.comment == null || !this.comment.anonymous) {
                binding2.composer.inputLayout.setEnabled(true);
            }
        }
    }

    /**
     * Focus is requested first, so the soft keyboard opens for the input field. SHOW_IMPLICIT
     * makes this a non-forced request.
     */
    public final void focusInputAndShowKeyboard() {
        binding2.composer.inputField.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(binding2.composer.inputField,
                InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Needs post and comment set, and binding2 bound. It shows the parent comment, locks the
     * composer for an anonymous parent, creates a new list and adapter, wires the listeners,
     * starts loadComments and finally restores any draft. A second call replaces the list and
     * adapter instead of adding to them.
     */
    public final void populateThread() {
        // This flag selects which avatar URL getSecondaryInfo and getSessionForUser return, and it also
        // sets the adapter's compactMode.
        refreshing = post.hasRating();

        // Opens in the loading state, so the progress bar shows and the input is locked. The
        // replying-to bar is hidden because no reply target has been chosen yet.
        setLoading(true, false);
        binding2.replyingToBar.setVisibility(View.GONE);

        binding2.nameText.setText(comment.getAuthorName(this, true));
        // Only the first two entries of the formatted date are used, and they fill the two
        // placeholders of thread_reply.
        String[] dateParts = DateFormatter.format(comment.createdAt);
        binding2.dateText.setText(getString(R.string.thread_reply, dateParts[0], dateParts[1]));
        // An anonymous comment without a subtitle shows its type label in italics and gets no
        // click listeners. Any other comment shows its display text in normal style, and its
        // avatar and name share one CommentThreadClickListener in mode 4.
        if (comment.anonymous && comment.subtitle == null) {
            binding2.commentText.setText(comment.getTypeLabel(this));
            binding2.commentText.setTypeface(null, Typeface.ITALIC);
        } else {
            binding2.commentText.setText(comment.getDisplayText());
            binding2.commentText.setTypeface(null, Typeface.NORMAL);
            var threadClickListener = new CommentThreadClickListener(this, 4);
            binding2.avatarView.setOnClickListener(threadClickListener);
            binding2.nameText.setOnClickListener(threadClickListener);
        }
        binding2.parentCard.setVisibility(View.VISIBLE);

        if (ActivityUtils.isAlive(this)) {
            // For a deleted comment the placeholder drawable is loaded instead of the author's
            // avatar URL. Loading starts only while ActivityUtils.isAlive reports true.
            Glide.with(this)
                    .load(comment.anonymous ? R.drawable.ic_account_circle : comment.author.getSecondaryInfo(refreshing).getDisplayUrl())
                    .error(R.drawable.ic_account_circle)
                    .centerCrop()
                    .into(binding2.avatarView);
        }

        comment.getAuthorName(this, true);

        // Replying to a deleted comment is blocked. The send icon is hidden and the input is
        // disabled and dimmed to 30% opacity. setLoading keeps the input disabled for as long as
        // comment.anonymous holds.
        if (comment.anonymous) {
            binding2.composer.inputLayout.setEndIconVisible(false);
            binding2.composer.inputField.setEnabled(false);
            binding2.composer.inputField.setAlpha(0.3f);
        }

        // The composer avatar URL comes from getSessionForUser with a null user and the same
        // refreshing flag. The placeholder is shown if loading fails.
        if (ActivityUtils.isAlive(this)) {
            Glide.with(this)
                    .load(ParseHelper.getSessionForUser(null, refreshing).getDisplayUrl())
                    .error(R.drawable.ic_account_circle)
                    .into(binding2.composer.avatarView);
        }

        // Orientation 1 is vertical and the layout is not reversed, so replies run from top to
        // bottom. The same manager is passed to the scroll listener below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        binding2.recyclerView.setLayoutManager(layoutManager);

        // The adapter receives this same list object, so its contents are what the adapter shows,
        // and setLoading reads its size for the empty view.
        comments = new ArrayList();
        adapter = new PostFeedAdapter(this, comments, post, binding2.recyclerView, comment);
        adapter.compactMode = refreshing;
        adapter.listener = new ForwardingListener(this, 21);
        binding2.recyclerView.setAdapter(adapter);

        binding2.recyclerView.addOnScrollListener(new LinearScrollListener(layoutManager, 1));

        // The replying-to bar and the header bar get separate listener instances, with modes 0 and
        // 1.
        binding2.replyingToBar.setOnClickListener(new CommentThreadClickListener(this, 0));
        binding2.headerBar.setOnClickListener(new CommentThreadClickListener(this, 1));
        // On a deleted post, a non-moderator gets only the cannot-reply snackbar, and this branch
        // never makes the composer visible or wires it. A moderator sees the same snackbar but
        // still gets a working composer.
        if (post.deleted && !binding.isModerator()) {
            EmojiLoadCallback.showSnackbar(binding2.composer.root,
                    getString(R.string.thread_cannot_reply), false);
        } else {
            if (post.deleted) {
                EmojiLoadCallback.showSnackbar(binding2.composer.root,
                        getString(R.string.thread_cannot_reply), false);
            }
            // Avatar clicks use mode 2, and the end icon, which acts as the send action, uses mode
            // 3.
            binding2.composer.root.setVisibility(View.VISIBLE);
            (binding2.composer.avatarView)
                    .setOnClickListener(new CommentThreadClickListener(this, 2));
            (binding2.composer.inputLayout)
                    .setEndIconOnClickListener(new CommentThreadClickListener(this, 3));
            (binding2.composer.inputLayout)
                    .setHint(getString(R.string.reply_hint));

            // The end icon starts hidden, and InputTextWatcher is attached with the input layout
            // and mode 1 before any draft text is restored below.
            CommentInputBinding composer = binding2.composer;
            TextInputLayout inputLayout = composer.inputLayout;
            inputLayout.setEndIconVisible(false);
            composer.inputField.addTextChangedListener(new InputTextWatcher(inputLayout, 1));
        }

        // Reply loading starts with the current time in milliseconds. The loading state set at the
        // top is still in effect at this point.
        loadComments(post, System.currentTimeMillis());

        // Restore an unsent reply draft for this comment
        String draft = binding.getPreferences().getString("c_draft_" + comment.id, null);
        // The key is c_draft_ followed by the comment id, and a missing key gives null, which
        // leaves the field empty. Setting the text here also passes it through the watcher
        // attached above.
        if (draft != null) {
            this.binding2.composer.inputField.setText(draft);
        }
    }

    /**
     * Runs the default back handling first, then replaces the exit animation with a fade in and
     * fade out.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the new orientation.
        if (newConfig.orientation != this.currentOrientation) {
            this.currentOrientation = newConfig.orientation;
        }

    }

    /**
     * Sets up the views, toolbar, Parse and swipe-to-close, then takes one of two start paths: the
     * static hand-off or a deep link. The method ends either with return or by throwing when a
     * required view is absent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558435, null, false);
        // Bind the layout's views by hand; the first missing one is reported below
        int missingId = 2131362133;
        // Each lookup runs only after the previous one succeeded. missingId is set before each
        // lookup, so when the chain stops it names the view that was not found.
        MaterialCardView parentCard = (MaterialCardView) ViewFinder.findChildViewById(2131362133, view);
        if (parentCard != null) {
            missingId = 2131362242;
            TextView dateText = (TextView) ViewFinder.findChildViewById(2131362242, view);
            if (dateText != null) {
                missingId = 2131362522;
                View composerView = ViewFinder.findChildViewById(2131362522, view);
                if (composerView != null) {
                    // The composer is a nested layout, and its inner views are reached through
                    // CommentInputBinding rather than found individually here.
                    CommentInputBinding composer = CommentInputBinding.bind(composerView);
                    missingId = 2131362546;
                    PressedLinearLayout replyingToBar = (PressedLinearLayout) ViewFinder.findChildViewById(2131362546, view);
                    if (replyingToBar != null) {
                        missingId = 2131362547;
                        PressedLinearLayout headerBar = (PressedLinearLayout) ViewFinder.findChildViewById(2131362547, view);
                        if (headerBar != null) {
                            missingId = 2131362800;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131362800, view);
                            if (progressBar != null) {
                                missingId = 2131362831;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362831, view);
                                if (recyclerView != null) {
                                    missingId = 2131362848;
                                    TextView replyingToText = (TextView) ViewFinder.findChildViewById(2131362848, view);
                                    if (replyingToText != null) {
                                        missingId = 2131363021;
                                        TextView commentText = (TextView) ViewFinder.findChildViewById(2131363021, view);
                                        if (commentText != null) {
                                            missingId = R.id.home_toolbar;
                                            // The toolbar and the next view are only checked for
                                            // presence and are not kept in the binding. The
                                            // toolbar is looked up again by id after
                                            // setContentView.
                                            if (ViewFinder.findChildViewById(R.id.home_toolbar, view) != null) {
                                                missingId = 2131363082;
                                                if (ViewFinder.findChildViewById(2131363082, view) != null) {
                                                    missingId = 2131363093;
                                                    TextView emptyView = (TextView) ViewFinder.findChildViewById(2131363093, view);
                                                    if (emptyView != null) {
                                                        PressedShapeableImageView avatarView = (PressedShapeableImageView) ViewFinder
                                                                .findChildViewById(2131363169, view);
                                                        if (avatarView != null) {
                                                            PressedTextView nameText = (PressedTextView) ViewFinder
                                                                    .findChildViewById(2131363172, view);
                                                            if (nameText != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                this.binding2 = new CommentThreadScreenBinding(root, parentCard, dateText, composer, replyingToBar, headerBar, progressBar, recyclerView, replyingToText, commentText, emptyView, avatarView, nameText);
                                                                setContentView(root);
                                                                // Parse is initialised after the content view is set
                                                                // and before the cloud request further down.
                                                                LauncherActivity.initParse(this, false);
                                                                Toolbar toolbar = this.findViewById(R.id.home_toolbar);
                                                                setSupportActionBar(toolbar);
                                                                ActionBar actionBar = this.getSupportActionBar();
                                                                if (actionBar != null) {
                                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                                }

                                                                // Sets the inherited binding. populateThread uses it
                                                                // for isModerator and preferences, and onDestroy
                                                                // uses it to save the draft, so it must exist before
                                                                // populateThread runs.
                                                                binding = new ChatPushStore(this, 6);
                                                                // Lets the user close the activity with a swipe
                                                                // gesture.
                                                                Slidr.attach(this);

                                                                // Each static slot is read and cleared right away,
                                                                // so a later launch does not pick up these objects
                                                                // again.
                                                                post = pendingPost;
                                                                pendingPost = null;
                                                                comment = pendingComment;
                                                                pendingComment = null;

                                                                Intent intent;
                                                                String intentAction;
                                                                Uri intentData;

                                                                if (post != null && comment != null) {
                                                                    // A missing extras bundle or a missing r key counts
                                                                    // as false. The keyboard is requested before
                                                                    // populateThread fills the screen.
                                                                    Bundle extras = getIntent().getExtras();
                                                                    if (extras != null && extras.getBoolean("r", false)) { //openKeyboard
                                                                        this.focusInputAndShowKeyboard();
                                                                    }
                                                                    this.populateThread();
                                                                } else {
                                                                    intent = this.getIntent();
                                                                    intentAction = intent.getAction();
                                                                    intentData = intent.getData();
                                                                    Objects.toString(intentData);

                                                                    // Anything other than a VIEW intent that carries
                                                                    // data closes the screen through onBackPressed and
                                                                    // stops here.
                                                                    if (!"android.intent.action.VIEW".equals(intentAction) || intentData == null) {
                                                                        this.onBackPressed();
                                                                        return;
                                                                    }

                                                                    // Exactly four path segments are expected, and
                                                                    // segment 0 is not read. For a path /a/P1/C1/X9,
                                                                    // p=P1 and c=C1 are sent and X9 becomes commentId.
                                                                    // Any other count closes the screen.
                                                                    var pathSegments = intentData.getPathSegments();
                                                                    pathSegments.toString();
                                                                    if (pathSegments.size() == 4) {
                                                                        String post = pathSegments.get(1);
                                                                        String user = pathSegments.get(2);
                                                                        this.commentId = pathSegments.get(3);

                                                                        // The request is skipped when the activity is
                                                                        // already finishing or destroyed. On this path post
                                                                        // and comment are still null, so populateThread is
                                                                        // not called here.
                                                                        if (!this.isFinishing() && !this.isDestroyed()) {
                                                                            var requestParams = ParseHelper.newRequestParams();
                                                                            requestParams.put("p", post);
                                                                            requestParams.put("c", user);
                                                                            ParseCloud.callFunctionInBackground("getNotificationCommentData", requestParams, new CallbackDispatcher(this, 12));
                                                                        }
                                                                    } else {
                                                                        this.onBackPressed();
                                                                    }
                                                                }
                                                                return;
                                                            }
                                                            // The avatar and name lookups set missingId after
                                                            // they fail, in these branches, rather than before
                                                            // the lookup.
                                                            missingId = 2131363172;
                                                        } else {
                                                            missingId = 2131363169;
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
        // Reached only when a lookup failed. getResourceName turns missingId into its resource
        // name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The menu is cleared before inflating, so repeated calls do not stack duplicate items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        this.getMenuInflater().inflate(R.menu.c_menu, menu);
        return true;
    }

    /**
     * Saves the composer text on every destroy, including empty text, keyed by the comment id. The
     * save is skipped when comment is null, as on a deep-link start that never received its data.
     * binding2 is read unguarded, so it must have been set in onCreate.
     */
    @Override
    public final void onDestroy() {
        String draft = this.binding2.composer.inputField.getText().toString();
        if (binding != null && comment != null) {
            binding.saveDraft(draft, comment.id);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // menu_refresh returns true with no further work in this method. Home goes through
        // onBackPressed so that the fade transition plays.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_refresh) {
            return true;
        } else if (itemId == android.R.id.home) { // Respond to the action bar's Up/Home button
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
