/*
 * Shows one post full screen. onCreate reads the media URL, preview URL and video flag from the
 * launching intent, and takes the post from the static pendingPost. It then picks one viewer: a
 * GIF goes to a Glide-loaded PhotoView, a video to an ExoPlayer reading through a media cache, any
 * other media URL to a SubsamplingScaleImageView filled on a worker thread, and a TextPost with no
 * URL to a scrolling text layout. Slidr lets a horizontal swipe close the screen. onStop pauses a
 * playing video, and onDestroy releases the player and clears pendingPost.
 */
package app.solvero;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import viewutil.ViewFinder;

import app.solvero.adapters.PostAdapter2;
import app.solvero.callbacks.ErrorCallback;
import app.solvero.callbacks.FullscreenCloseListener;
import app.solvero.callbacks.FullscreenImageTask;
import app.solvero.callbacks.FullscreenTextTask;
import app.solvero.callbacks.PostLongClickListener;
import app.solvero.callbacks.ScaleImageLoadTask;
import app.solvero.callbacks.ViewLoadCallback;
import app.solvero.data.Post;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;
import app.dispatch4.ActionRunnable;
import com.r0adkll.slidr.model.SlidrConfig;
import app.text.HtmlLinkifier;

import util.ActivityUtils;

import com.r0adkll.slidr.Slidr;

import com.r0adkll.slidr.model.SlidrPosition;

import ads2.DialogClickHandler;
import ads2.ForwardingListener;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import androidx.media3.datasource.DefaultDataSource;

import app.binding.PostFullscreenBinding;

import base.HostActivity;

import java.text.DecimalFormat;
import java.util.Collections;

import dialogs.DialogHelper;

import androidx.media3.common.MediaItem;

import androidx.media3.datasource.cache.CacheDataSource;

public class PostFullscreenActivity extends HostActivity {
    /**
     * Comes from intent extra "i". A null or empty value selects text mode, which onCreate allows
     * only for a TextPost.
     */
    public String mediaUrl;
    public String previewUrl;
    public Post post;
    public HtmlLinkifier textFormatter;
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Created only in the video branch and stays null otherwise, which is why onStop and onDestroy
     * null-check it.
     */
    public ExoPlayer mediaPlayer;
    /**
     * Read once in onCreate and set to null in onDestroy. Being static, one value is shared by
     * every instance, so destroying any instance clears it.
     */
    public static Post pendingPost;
    /**
     * Built in onCreate after all three required child views are found. setLoading and
     * scheduleImageTask dereference it, so they must not run before onCreate.
     */
    public PostFullscreenBinding views;

    /**
     * Does nothing when ActivityUtils.isAlive returns false, so no dialog is attached to a
     * finishing or destroyed activity.
     */
    public final void showConfirmDialog(String value) {
        if (ActivityUtils.isAlive(this)) {
            DialogHelper.showConfirmDialog(this, null, getString(2131952554), new DialogClickHandler(this, 2, value), null);
        }
    }

    public final void scheduleImageTask() {
        PostFullscreenActivity activity = this;
        // The task runs on the UI thread 250 ms after posting. Both the video branch and the text
        // branch of onCreate schedule it.
        this.views.imageView.postDelayed(new FullscreenImageTask(activity, 3), 250L);
    }

    /**
     * Omits extra "v", so onCreate reads it as false and chooses the player only when pendingPost
     * is a VideoPost. The scene transition shares the given view under the name "usericon".
     */
    public static void launchWithoutVideoFlag(HostActivity activity, String mediaUrl, String previewUrl, View view) {
        ActivityOptions topBarTransition = ActivityOptions.makeSceneTransitionAnimation(activity, view, "usericon");
        activity.startActivity(new Intent(activity, PostFullscreenActivity.class)
                .putExtra("i", mediaUrl)
                .putExtra("t", previewUrl),
                topBarTransition.toBundle());
    }

    /**
     * Sets "v" to true, which forces the video player for any media URL except one ending in
     * ".gif" or ".GIF", because the GIF test runs first.
     */
    public static void launchWithVideoFlag(HostActivity activity, String mediaUrl, String previewUrl, View view) {
        ActivityOptions topBarTransition = ActivityOptions.makeSceneTransitionAnimation(activity, view, "usericon");
        activity.startActivity(new Intent(activity, PostFullscreenActivity.class)
                .putExtra("i", mediaUrl)
                .putExtra("v", true)
                .putExtra("t", previewUrl),
                topBarTransition.toBundle());
    }

    /**
     * Precondition: textFormatter must already be set, or the matches call throws. onCreate
     * assigns it before calling this. Text is linkified only when the formatter matches; otherwise
     * it is shown as given.
     */
    public final void showText(final String text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setLoading(false);
        // Looked up in the whole content view, so it finds the view in the inflated scroll layout
        // rather than the binding's own textView.
        final TextView textView = (TextView) findViewById(2131363021);
        if (textFormatter.matches(text)) {
            textView.setText(textFormatter.linkify(text));
        } else {
            textView.setText(text);
        }
        textView.setTextIsSelectable(false);
        textView.post(new ActionRunnable(textView, 25));
    }

    public final void setLoading(boolean loading) {
        // 0 is View.VISIBLE and 8 is View.GONE. The progress bar and the binding's text view
        // always toggle together.
        this.views.progressBar.setVisibility(loading ? 0 : 8);
        this.views.textView.setVisibility(loading ? 0 : 8);
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so the custom animation replaces the default one. It also runs
        // when onCreate bails out early through finish.
        overridePendingTransition(R.anim.fullscreen_enter, R.anim.fullscreen_exit);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fullscreen_enter, R.anim.fullscreen_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View rootView = layoutInflater.inflate(2131558444, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id2 always holds the id being checked. If any lookup returns null, control falls through
        // to the throw at the end, which names that id.
        int id2 = R.id.pb_1;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id2, rootView);
        if (progressBar != null) {
            id2 = R.id.iv_9;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(id2, rootView);
            if (imageView != null) {
                id2 = R.id.tv_3;
                TextView textView = (TextView) ViewFinder.findChildViewById(id2, rootView);
                if (textView != null) {
                    this.views = new PostFullscreenBinding(rootLayout, progressBar, imageView, textView);
                    this.setContentView((View) rootLayout);
                    LauncherActivity.initParse(this, false);
                    boolean isVideo = false;
                    Bundle extras = this.getIntent().getExtras();
                    if (extras != null) {
                        this.mediaUrl = extras.getString("i");
                        this.previewUrl = extras.getString("t");
                        isVideo = extras.getBoolean("v", false);
                    }

                    // A null post is allowed only when a media URL is present. titleText is then
                    // null but is read only in the text branch.
                    this.post = PostFullscreenActivity.pendingPost;
                    String titleText = this.post != null ? this.post.title : null;
                    // Without a media URL only a TextPost can be shown. Anything else finishes
                    // before Slidr and window setup run.
                    if (this.mediaUrl == null || this.mediaUrl.isEmpty()) {
                        if (!(this.post instanceof TextPost)) {
                            this.finish();
                            return;
                        }
                    }

                    SlidrConfig.Builder params = new SlidrConfig.Builder();
                    // -1 is opaque white for both colours. The scrim is opaque black (-16777216)
                    // and starts at alpha 0.8.
                    params.primaryColor(-1);
                    params.secondaryColor(-1);
                    params.sensitivity(1.0F);
                    params.scrimColor(-16777216);
                    params.scrimStartAlpha(0.8F);
                    params.velocityThreshold(5.0F);
                    params.position(SlidrPosition.HORIZONTAL);
                    params.distanceThreshold(0.1F);
                    Slidr.attach(this, params.build());

                    this.views.progressBar.setProgress(0);
                    // Fullscreen window with the navigation bar hidden
                    Window window = this.getWindow();
                    window.setFlags(1024, 1024);
                    window.getDecorView().setSystemUiVisibility(2);
                    if (this.mediaUrl != null && !this.mediaUrl.isEmpty()) {
                        // Load the thumbnail into the preview image
                        com.bumptech.glide.Glide.with(this)
                                .load(this.previewUrl)
                                .into(this.views.imageView);


                        // Tapping the preview image closes the screen, through listener variant 0.
                        this.views.imageView.setOnClickListener(new FullscreenCloseListener(this, 0));
                        // The suffix test is exact. "a.Gif" or "a.gif?x=1" is not treated as a GIF
                        // and goes to the video or scale-image path.
                        if (!this.mediaUrl.endsWith(".gif") && !this.mediaUrl.endsWith(".GIF")) {

                            if (isVideo || this.post instanceof VideoPost) {
                                // The root is passed only so the layout params resolve, with
                                // attachToRoot false. addView then places the player after, and so
                                // above, the preview image.
                                PlayerView playerView = (PlayerView) this.getLayoutInflater().inflate(2131558589, this.views.root, false);
                                this.views.root.addView(playerView);

                                mediaPlayer = new ExoPlayer.Builder(this).build();
                                playerView.setOnLongClickListener(new PostLongClickListener(this, 0));
                                // Acts as the upstream for cache misses. DefaultDataSource handles
                                // network as well as local and content URIs.
                                DefaultDataSource.Factory httpFactory = new DefaultDataSource.Factory(this);

                                CacheDataSource.Factory config = new CacheDataSource.Factory();
                                config.setCache(PostAdapter2.getMediaCache(this));
                                config.setUpstreamDataSourceFactory(httpFactory);


                                // 2 is CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR: if reading the
                                // cache fails, data is fetched from upstream instead.
                                config.setFlags(2);
                                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(config);



                                MediaItem mediaItems = MediaItem.fromUri(Uri.parse(this.mediaUrl));
                                MediaSource mediaSource = factory
                                        .createMediaSource(mediaItems);


                                mediaPlayer.pause();
                                mediaPlayer.setMediaSources(Collections.singletonList(mediaSource));

                                playerView.setPlayer(this.mediaPlayer);
                                // 1 is Player.REPEAT_MODE_ONE, so the single item loops.
                                this.mediaPlayer.setRepeatMode(1);
                                this.mediaPlayer.setPlaybackSpeed(1.0F);
                                this.mediaPlayer.prepare();
                                // Set after prepare, so playback starts as soon as enough data is
                                // buffered.
                                this.mediaPlayer.setPlayWhenReady(true);
                                // Aqui registra callback
                                this.mediaPlayer.addListener(new ErrorCallback(this, 0));
                                playerView.hideController();
                                // The preview image stays underneath; the delayed task runs once
                                // the player is set up.
                                this.scheduleImageTask();
                            } else {
                                SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) this.getLayoutInflater().inflate(2131558525, this.views.root, false);
                                this.views.root.addView(scaleImageView);
                                scaleImageView.setOnClickListener(new FullscreenCloseListener(this, 1));
                                // Long-press handling is attached only when there is no post or
                                // the post is not locked.
                                if (this.post == null || !this.post.locked) {
                                    scaleImageView.setOnLongClickListener(new PostLongClickListener(this, 1));
                                }
                                // Image loading runs off the UI thread. The task holds both this
                                // activity and the view.
                                new Thread(new ScaleImageLoadTask(this, scaleImageView)).start();
                            }
                        } else {
                            PhotoView photoView = (PhotoView) this.getLayoutInflater().inflate(2131558524, this.views.root, false);
                            this.views.root.addView((View) photoView);

                            photoView.setOnPhotoTapListener(new ForwardingListener(this, 25));
                            if (this.post == null || !this.post.locked) {
                                photoView.setOnLongClickListener(new PostLongClickListener(this, 2));
                            }

                            // The spinner is shown while Glide loads the GIF; ViewLoadCallback
                            // receives the load result.
                            setLoading(true);
                            com.bumptech.glide.Glide.with(this).load(this.mediaUrl).listener(new ViewLoadCallback(this, 0)).into((ImageView) photoView);
                        }
                    } else {
                        // Reaching this branch means mediaUrl is null or empty, and the check above has
                        // already required a TextPost, so the cast below holds.
                        if (this.post != null) {
                            // The text branch schedules the same delayed task as the video branch.
                            this.scheduleImageTask();
                            this.textFormatter = HtmlLinkifier.getInstance();
                            ScrollView contentLayout = (ScrollView) this.getLayoutInflater().inflate(2131558526, this.views.root, false);
                            this.views.root.addView((View) contentLayout);
                            TextView titleTextView = (TextView) contentLayout.findViewById(R.id.idFrg_1);
                            titleTextView.setText(titleText);
                            // Safe to call here because textFormatter was assigned above. showText
                            // also hides the loading spinner.
                            this.showText(((TextPost) this.post).text);
                            String postSource = this.post.source;

                            // Re-checked before starting a worker thread, since the activity may
                            // already be finishing.
                            if (!isFinishing() && !isDestroyed()) {
                                if (this.post instanceof TextPost) {
                                    final String imageLink = ((TextPost) this.post).imageUrl;
                                    if (imageLink != null) {
                                        // Turns the spinner back on after showText hid it, while
                                        // FullscreenTextTask fetches imageLink on a new thread.
                                        this.setLoading(true);
                                        new Thread(new FullscreenTextTask(this, imageLink)).start();
                                    }
                                }
                            }
                        }
                    }

                    return;
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id2);
        // Reached only when a required child view is missing from the inflated layout; the message
        // carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        ExoPlayer currentPlayer = this.mediaPlayer;
        if (currentPlayer != null) {
            // Frees the player's decoders and network resources. It exists only if the video
            // branch ran.
            currentPlayer.release();
        }

        // Cleared so a later launch does not pick up this stale post.
        PostFullscreenActivity.pendingPost = null;
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer currentPlayer = this.mediaPlayer;
        // 3 is Player.STATE_READY. The player is paused only when it is ready and set to play, so
        // a buffering, ended or already paused player is left alone.
        if (currentPlayer != null &&
                currentPlayer.getPlaybackState() == 3 &&
                currentPlayer.getPlayWhenReady()) {
            currentPlayer.pause();
            // 0 is Player.PLAYBACK_SUPPRESSION_REASON_NONE. playWhenReady is cleared explicitly
            // only when nothing else is suppressing playback.
            if (currentPlayer.getPlaybackSuppressionReason() == 0) {
                this.mediaPlayer.setPlayWhenReady(false);
            }
        }

    }
}
