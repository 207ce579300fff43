/*
 * Shows one user's profile screen: a header with avatar and banner images, name and description
 * text, six rows of post previews, a follow button and an options menu whose items depend on
 * whether the viewer is that user, a moderator or an administrator. onCreate binds every required
 * view, then picks the user from a "username" deep link, from intent extras or from the current
 * ParseUser, and calls setupViews, which creates the two AtomicBoolean guards, registers the
 * activity in the shared ListenerHub.listeners list and starts the first background load.
 * onDestroy removes it from that list. Follow results arrive through onFollowResult and
 * onFollowError. Header images are loaded with Glide, and loadImage skips null or empty URLs so
 * that partial updates leave the other views unchanged.
 */
package app.solvero;

import picker.PickerCallback;

import store.ChatPushStore;

import androidx.core.content.res.ResourcesCompat;

import media.loader.ChunkHeader;

import app.admin.BanDialogListener;
import app.admin.ConfirmClickListener;
import app.admin.ModActionListener;
import app.admin.ModeratorLogsFragment;
import app.admin.RecentMessagesFragment;
import app.admin.ToggleListener;

import ui.EmojiLoadCallback;

import app.dispatch4.ActionRunnable;
import app.dispatch4.ObjectCallback;

import ads2.ContentFlags;
import ads2.DialogClickHandler;
import ads2.ForwardingListener;
import ads2.ParseHelper;

import appbar.ProfileAdapter;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedLinearLayout;
import app.solvero.views.PressedShapeableImageView;

import app.comics.ComicsFragment;

import app.solvero.callbacks.ProfileCallback;
import app.solvero.callbacks.ProfileClickListener;
import app.solvero.callbacks.ProfileFetchCallback;

import app.solvero.data.ChatUser;
import app.solvero.data.ImagePost;
import app.solvero.data.MediaFile;
import app.solvero.data.MultiImagePost;
import app.solvero.data.Post;
import app.solvero.data.PollPost;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;

import app.solvero.room.MediaPickerHelper;

import app.binding.MainScreenBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.robinhood.ticker.TickerView;

import viewutil.ViewFinder;

import base.HostActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import actions.ClickAction;

import cloud.PostCloudHelper;

import androidx.fragment.app.FragmentManager;

import alerts.AlertBuilder;

import dialogs.DialogHelper;

import util.ActivityUtils;

import images.PickerImageLoader;

import listener.ProfileListener;
import profile.ProfileView;

import app.text.HtmlLinkifier;

import app.solvero.data.ListenerHub;

@SuppressWarnings("deprecation")
public class ProfileActivity extends HostActivity
        implements PickerCallback,
        ProfileView,
        ProfileListener,
        ListenerHub {

    /**
     * Passed as the second argument of the ToggleListener on the ban dialog's checkbox.
     */
    public static final int REQUEST_CODE = 0;

    public boolean hasPendingState;

    /**
     * Read from the "b" and "i" extras in onCreate. setupViews uses them for the header only while
     * profile.parseUser is null. launchWithIds stores explicit nulls here, so in that case nothing
     * is loaded until a user object exists.
     */
    public String bannerUrl;
    public String iconUrl;

    /**
     * Taken from prefs.getContentFlags() in onCreate.
     */
    public ContentFlags viewModel;
    /**
     * Set up in setupViews. Before that call it is null, so loadProfileInBackground must not run
     * earlier. compareAndSet on it lets only one load start at a time.
     */
    public AtomicBoolean loadingInProgress;
    /**
     * Starts true in setupViews, while the follow button is disabled. onFollowResult and
     * onFollowError each clear it and re-enable the button.
     */
    public AtomicBoolean followInProgress;

    /**
     * Created in onCreate. objectId comes from the "u" extra, from the current user, or from
     * profile.populate when neither gives one. The deep-link path fills only username before
     * returning.
     */
    public ChatUser profile;
    public MainScreenBinding binding;
    /**
     * Also holds the "s7" flag that setFollowersMode writes.
     */
    public ChatPushStore prefs;

    public boolean isLoaded;

    /**
     * Last result passed to onFollowResult. onFollowError reads it to choose between "follow" and
     * "unfollow" in its message.
     */
    public boolean following;

    /**
     * Base count for the ticker. onFollowResult shows this value plus one while the user is
     * followed.
     */
    public int followerCount;

    /**
     * Passed to each profile getter that takes a mode argument. onCreate resets it to false, and
     * only setFollowersMode changes it afterwards.
     */
    public boolean showingFollowers;

    /**
     * Tests the instanceof checks in the order written and returns the first match. A null post
     * matches none of them, because instanceof is false for null, so it gets the final id, as does
     * any other Post subtype.
     */
    public static int getItemLayout(Post post) {
        if (post instanceof ImagePost) {
            return 2131558709;
        } else if (post instanceof VideoPost) {
            return 2131558714;
        } else if (post instanceof MultiImagePost) {
            return 2131558710;
        } else if (post instanceof TextPost) {
            return 2131558712;
        } else if (post instanceof PollPost) {
            return 2131558711;
        }
        return 2131558713;
    }

    /**
     * A null user sends the caller to LoginActivity instead of opening an empty profile.
     */
    public static void openProfileForUser(HostActivity activity, ParseUser user) {
        if (user != null) {
            launchWithIds(activity, user.getObjectId(), user.getUsername());
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Puts explicit null values for "i" and "b", so onCreate stores null icon and banner URLs. The
     * header then stays empty until a user object is available.
     */
    public static void launchWithIds(HostActivity activity, String s, String s2) {
        activity.startActivity(new Intent(activity, ProfileActivity.class)
                        .putExtra("u", s)
                        .putExtra("n", s2)
                        .putExtra("i", (String) null)
                        .putExtra("b", (String) null));
    }

    /**
     * Pairs viewR with the shared-element name "usericon" for the transition. No "b" extra is
     * added, so getString returns null for the banner in onCreate.
     */
    public static void launchWithTransition(HostActivity activity, String s, String s2, String s3, View viewR) {
        ActivityOptions compat = ActivityOptions.makeSceneTransitionAnimation(activity, Pair.create(viewR, "usericon"));
        activity.startActivity(new Intent(activity, ProfileActivity.class)
                        .putExtra("u", s)
                        .putExtra("n", s2)
                        .putExtra("i", s3),
                compat.toBundle());
    }

    /**
     * Like launchWithTransition, but also animates viewN under the name "username" and passes a
     * banner URL in the "b" extra.
     */
    public static void launchWithTransitionAndBanner(HostActivity activity, String s, String s2, String s3, String s4, View viewR, View viewN) {
        ActivityOptions compat = ActivityOptions.makeSceneTransitionAnimation(activity, Pair.create(viewR, "usericon"), Pair.create(viewN, "username"));
        activity.startActivity(new Intent(activity, ProfileActivity.class)
                        .putExtra("u", s)
                        .putExtra("n", s2)
                        .putExtra("i", s3)
                        .putExtra("b", s4),
                compat.toBundle());
    }

    /**
     * Returns early when the activity is finishing or destroyed, or when another load already
     * holds the flag. compareAndSet(false, true) succeeds for only one caller at a time.
     */
    public final void loadProfileInBackground() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!loadingInProgress.compareAndSet(false, true)) {
            return;
        }
        // The refresh spinner stays visible while the load runs.
        binding.refreshLayout.setRefreshing(true);
        // Hides the button and empties all six rows so that stale previews are not shown next to
        // the new ones.
        binding.button.setOnClickListener(null);
        binding.button.setVisibility(View.GONE);
        binding.sixthRow.removeAllViews();
        binding.secondRow.removeAllViews();
        binding.firstRow.removeAllViews();
        binding.thirdRow.removeAllViews();
        binding.fourthRow.removeAllViews();
        binding.fifthRow.removeAllViews();
        // The load runs on a new plain thread, off the main thread.
        new Thread(new ActionRunnable(this, 26)).start();
    }

    /**
     * Precondition: profile.objectId must be set, or this throws IllegalStateException. The order
     * matters: the AtomicBooleans are created before loadProfileInBackground, which calls
     * compareAndSet on loadingInProgress.
     */
    public final void setupViews() {
        if (profile.objectId == null) {
            throw new IllegalStateException("User is null");
        }

        // Five cards and the mode toggle start hidden.
        binding.cardSix.setVisibility(View.GONE);
        binding.cardTwo.setVisibility(View.GONE);
        binding.cardOne.setVisibility(View.GONE);
        binding.cardFour.setVisibility(View.GONE);
        binding.cardThree.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        // The click listener is attached now, although the button itself is still hidden.
        binding.cancelButton.setOnClickListener(new ProfileClickListener(this, 0));
        binding.refreshLayout.setRefreshing(true);

        setSupportActionBar(binding.toolbar);
        // Stays disabled until a follow callback clears followInProgress.
        binding.primaryButton.setEnabled(false);
        // Set to true because no follow state is known yet. onFollowResult or onFollowError sets
        // it back to false.
        followInProgress = new AtomicBoolean(true);
        loadingInProgress = new AtomicBoolean(false);

        // Viewing one's own profile hides both header buttons.
        if (ParseHelper.isCurrentUser(profile.objectId)) {
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.GONE);
        }
        binding.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Without a fetched user object, the URLs passed in the intent are used. Otherwise both
        // URLs come from the profile for the current mode.
        if (profile.parseUser == null) {
            loadHeaderImages(iconUrl, bannerUrl);
        } else {
            loadHeaderImages(
                    profile.getSecondaryInfo(showingFollowers).getDisplayUrl(),
                    profile.getTertiaryInfo(showingFollowers).getDisplayUrl());
        }

        loadProfileInBackground();

        // Locks the shared list while adding, the same lock onDestroy takes when removing, so that
        // concurrent changes to the list are serialized.
        synchronized (ListenerHub.listeners) {
            ListenerHub.listeners.add(this);
        }
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(null);
        }

        // Fills the name views before the app-bar listener starts moving them.
        updateCounters();
        // ProfileAdapter receives each collapse offset of the app bar along with these four views.
        binding.appBar.addOnOffsetChangedListener(new ProfileAdapter(
                binding.detailsRow,
                binding.captionText,
                binding.footerText,
                binding.thumbnail));
        binding.refreshLayout.setOnRefreshListener(new ForwardingListener(this, 0x1A));
    }

    /**
     * Fills one preview view from a post. Image and video posts get a preview URL, text posts
     * their preview text, multi-image posts up to four thumbnails plus an overflow label, and
     * polls their title. Any other post type leaves the view unchanged.
     */
    public final void bindItem(View view, Post post) {
        if (post instanceof ImagePost || post instanceof VideoPost) {
            String str = post instanceof ImagePost
                    ? ((ImagePost) post).image.getPreviewUrl()
                    : ((VideoPost) post).getPreviewUrl();
            ImageView hashView = view.findViewById(2131362466);
            // The decoded 100 by 100 blur bitmap shows until Glide's load completes. A null hash
            // clears the view, so an image from an earlier bind does not stay.
            if (post.blurHash != null) {
                hashView.setImageBitmap(blurhash.BlurHashDecoder.decode(100, 100, post.blurHash));
            } else {
                hashView.setImageDrawable(null);
            }
            Glide.with(this).load(str).centerCrop().into(hashView);
        } else {
            TextView textView;
            if (post instanceof TextPost) {
                textView = view.findViewById(2131363021);
                textView.setText(((TextPost) post).getPreviewText());
            } else if (post instanceof MultiImagePost) {
                ImageView[] imageViews = new ImageView[]{
                        view.findViewById(2131362470),
                        view.findViewById(2131362471),
                        view.findViewById(2131362472),
                        view.findViewById(2131362473),
                };

                MultiImagePost multiPost = (MultiImagePost) post;
                int imageCount = multiPost.images.size();
                for (int i = 0; i < imageViews.length; i++) {
                    // A slot past the end of the list is cleared. With 2 images, slots 0 and 1
                    // load thumbnails and slots 2 and 3 are emptied.
                    if (imageCount < i + 1) {
                        imageViews[i].setImageDrawable(null);
                    } else {
                        MediaFile image = (MediaFile) multiPost.images.get(i);
                        Glide.with(this).load(image.getThumbUrl()).into(imageViews[i]);
                    }
                }
                TextView tvMore = view.findViewById(2131363021);
                // With 6 images and 4 slots, the label gets 6 - (4 - 1) = 3 as its format
                // argument. With 4 or fewer images the label is hidden.
                if (imageCount > imageViews.length) {
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText(getString(2131952776, imageCount - (imageViews.length - 1)));
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            } else if (post instanceof PollPost) {
                textView = view.findViewById(2131363021);
                textView.setText(post.title);
            }
        }
    }

    @SuppressWarnings("all")
    public final void loadThumbnails(ImageView[] imageViewArray, List<ParseObject> objects, boolean isAlt) {
        // Returns before any Glide call if the activity is no longer alive.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        for (int i = 0; i < Math.min(imageViewArray.length, objects.size()); i++) {
            ParseObject object = objects.get(i);
            // Null objects, and objects whose user pointer is missing, are skipped, and their
            // views are left as they were.
            if (object == null) {
                continue;
            }
            ParseObject extra = object.getParseUser(isAlt ? "t" : "f");
            if (extra == null) {
                continue;
            }
            String icon = extra.getString("is");
            if (icon != null) {
                boolean isGif = false;
                int count = icon.length();
                int i1 = 0;
                while (i1 < count) {
                    int code = icon.codePointAt(i1);
                    if (!Character.isWhitespace(code)) {
                        isGif = icon.endsWith(".gif") || icon.endsWith(".GIF");
                        break;
                    }
                    i1 += Character.charCount(code);
                }
            } else {
                icon = null;
            }
            // The URL is the data URL, then "thumb/", then the user's "is" value. A missing "is"
            // value loads nothing into that view.
            String str = icon == null ? null : ParseHelper.getDataUrl() + "thumb/" + icon;
            if (str != null) {
                Glide.with(this).load(icon == null ? null : ParseHelper.getDataUrl() + "thumb/" + icon).error(2131231385).into(imageViewArray[i]);
            }
        }
    }

    /**
     * Null or empty URLs are ignored and the view keeps whatever it already shows. alt only
     * selects the drawable shown if the load fails.
     */
    public final void loadImage(ImageView imageView, String str, boolean alt) {
        // Glide refuses to start a load for a destroyed activity, so the lifecycle check comes
        // first.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (str != null && !str.isEmpty()) {
            Glide.with(this)
                    .load(str)
                    .error(alt ? 2131231384 : 2131231385)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * The avatar URL goes to two views, profileImage and thumbnail. The banner URL goes to
     * iconImage with the alt error drawable.
     */
    public final void loadHeaderImages(String avatarUrl, String bannerUrl) {
        loadImage(binding.profileImage, avatarUrl, false);
        loadImage(binding.thumbnail, avatarUrl, false);
        // loadImage ignores null URLs, so a caller that passes null for one argument updates only
        // the other views. onHidden and onVisible rely on this.
        loadImage(binding.iconImage, bannerUrl, true);
    }

    @Override
    public final void onRefresh() {
        if (ActivityUtils.isAlive(this)) {
            if (profile != null) {
                profile.parseUser.fetchInBackground(new ObjectCallback(this, 3));
            } else {
                showFollowerStats();
            }
        }
    }

    /**
     * Shows the linkified text returned for the current mode.
     */
    public final void bindDescription() {
        binding.subtitleText.setText(HtmlLinkifier.getInstance().linkify(profile.getDisplayName(showingFollowers)));
        // setTextIsSelectable installs its own movement method, so LinkMovementMethod has to be
        // set afterwards for the links to stay clickable.
        binding.subtitleText.setTextIsSelectable(true);
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onDeselectAll() {
        startActivity(new Intent(this, UploadActivity.class)
                .putExtra("d", 3));
    }

    /**
     * Unlike loadImage, a null URL loads the placeholder drawable itself, so the view never keeps
     * a stale image. The alt flag chooses which of the two drawables is used, both as placeholder
     * and as error image.
     */
    public final void loadUserIcon(ImageView imageView, String str, boolean alt) {
        int placeholder = alt ? 2131231384 : 2131231385;
        Glide.with(this)
                .load(str == null ? Integer.valueOf(placeholder) : str)
                .centerCrop()
                .error(placeholder)
                .into(imageView);
    }

    /**
     * The post list goes to PostsActivity through its static pendingPosts field, not through the
     * intent. It must be set before startActivity so the new screen can read it.
     */
    public final void openPosts(Post post, int type, ArrayList<Post> collections, String str) {
        PostsActivity.pendingPosts = collections;
        startActivity(new Intent(this, PostsActivity.class)
                .putExtra("c", post.postId)
                .putExtra("a", profile.objectId)
                .putExtra("e", type)
                .putExtra("b", str));
    }

    /**
     * Saves the mode under "s7" and reloads the header images for that mode. It then syncs the
     * toggle's checked state and refreshes the text views. updateCounters runs before
     * bindDescription, so subtitleText ends up with the description, not the name.
     */
    public final void setFollowersMode(boolean mode) {
        showingFollowers = mode;
        prefs.getEditor().putBoolean("s7", mode).apply();
        loadHeaderImages(
                profile.getSecondaryInfo(mode).getDisplayUrl(),
                profile.getTertiaryInfo(mode).getDisplayUrl());
        binding.cancelButton.setChecked(mode);
        updateCounters();
        bindDescription();
    }

    /**
     * Reads a status object for the user. The arrow is visible only when the status has expired,
     * and the action row appears only when it is valid, with status.size as the header text's
     * format argument.
     */
    public final void showFollowerStats() {
        ChunkHeader status = ParseHelper.getUserStatus(profile.parseUser);
        binding.arrowImage.setVisibility(status.isExpired() ? View.VISIBLE : View.GONE);
        if (status.isValid()) {
            binding.actionRow.setVisibility(View.VISIBLE);
            binding.headerText.setText(getString(2131953245, status.size));
        } else {
            binding.actionRow.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSelectionConfirmed(ArrayList selections) {
        MediaPickerHelper.pickImages(this, selections);
    }

    @Override
    public final void onFollowResult(boolean isFollowed) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.primaryButton.setEnabled(true);
        followInProgress.set(false);
        following = isFollowed;
        updateFollowButton(isFollowed);
        // With followerCount 10, a followed user shows "11" and an unfollowed one shows "10".
        binding.tickerOne.setText(String.valueOf(followerCount + (isFollowed ? 1 : 0)));
    }

    @Override
    public final void onHidden() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        if (ParseHelper.isCurrentUser(profile.objectId)) {
            loadHeaderImages(null, ParseHelper.getPrimarySession(showingFollowers).getDisplayUrl());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 3) {
            launchWithIds(this, profile.objectId, null);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // These static picker settings are assigned before super.onCreate, so they are in place
        // before the activity's own setup begins.
        picker.ActivityUtils.factory = new PickerImageLoader(2);
        picker.ActivityUtils.authority = "app.solvero.fileprovider";
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558447, null, false);
        int id;
        // Every required view is looked up in turn; the first missing one aborts with its resource name.
        missingId:
        {
            id = 2131361961;
            ImageView heroImage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (heroImage == null) {
                break missingId;
            }
            id = 2131362024;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(id, view);
            if (appBar == null) {
                break missingId;
            }
            id = 2131362092;
            MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131362098;
            MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (secondaryButton == null) {
                break missingId;
            }
            id = 2131362124;
            PressedConstraintLayout cardLayoutOne = (PressedConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cardLayoutOne == null) {
                break missingId;
            }
            id = 2131362125;
            PressedConstraintLayout cardLayoutTwo = (PressedConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cardLayoutTwo == null) {
                break missingId;
            }
            id = 2131362129;
            PressedConstraintLayout cardLayoutThree = (PressedConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cardLayoutThree == null) {
                break missingId;
            }
            id = 2131362203;
            if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131362213;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131362214;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131362215;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (firstRow == null) {
                break missingId;
            }
            id = 2131362216;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131362217;
            LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (secondRow == null) {
                break missingId;
            }
            id = 2131362218;
            MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (thirdButton == null) {
                break missingId;
            }
            id = 2131362219;
            LinearLayout thirdRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (thirdRow == null) {
                break missingId;
            }
            id = 2131362220;
            MaterialButton fourthButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (fourthButton == null) {
                break missingId;
            }
            id = 2131362221;
            LinearLayout fourthRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (fourthRow == null) {
                break missingId;
            }
            id = 2131362222;
            MaterialButton fifthButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (fifthButton == null) {
                break missingId;
            }
            id = 2131362223;
            LinearLayout fifthRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (fifthRow == null) {
                break missingId;
            }
            id = 2131362226;
            MaterialButton sixthButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (sixthButton == null) {
                break missingId;
            }
            id = 2131362227;
            LinearLayout sixthRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (sixthRow == null) {
                break missingId;
            }
            id = 2131362477;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131362485;
            ShapeableImageView iconOne = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconOne == null) {
                break missingId;
            }
            id = 2131362486;
            ShapeableImageView iconTwo = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconTwo == null) {
                break missingId;
            }
            id = 2131362487;
            ShapeableImageView iconThree = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconThree == null) {
                break missingId;
            }
            id = 2131362488;
            ShapeableImageView iconFour = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconFour == null) {
                break missingId;
            }
            id = 2131362489;
            ShapeableImageView iconFive = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconFive == null) {
                break missingId;
            }
            id = 2131362490;
            ShapeableImageView iconSix = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (iconSix == null) {
                break missingId;
            }
            id = 2131362496;
            PressedImageView pressedImage = (PressedImageView) ViewFinder.findChildViewById(id, view);
            if (pressedImage == null) {
                break missingId;
            }
            id = 2131362499;
            PressedShapeableImageView profileImage = (PressedShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (profileImage == null) {
                break missingId;
            }
            id = 2131362513;
            ShapeableImageView thumbnail = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
            if (thumbnail == null) {
                break missingId;
            }
            id = 2131362548;
            LinearLayout detailsRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (detailsRow == null) {
                break missingId;
            }
            id = 2131362577;
            LinearLayout summaryRow = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (summaryRow == null) {
                break missingId;
            }
            id = 2131362565;
            MaterialCardView cardOne = (MaterialCardView) ViewFinder.findChildViewById(id, view);
            if (cardOne == null) {
                break missingId;
            }
            id = 2131362568;
            MaterialCardView cardTwo = (MaterialCardView) ViewFinder.findChildViewById(id, view);
            if (cardTwo == null) {
                break missingId;
            }
            id = 2131362569;
            MaterialCardView cardThree = (MaterialCardView) ViewFinder.findChildViewById(id, view);
            if (cardThree == null) {
                break missingId;
            }
            id = 2131362570;
            MaterialCardView cardFour = (MaterialCardView) ViewFinder.findChildViewById(id, view);
            if (cardFour == null) {
                break missingId;
            }
            id = 2131362571;
            MaterialCardView cardFive = (MaterialCardView) ViewFinder.findChildViewById(id, view);
            if (cardFive == null) {
                break missingId;
            }
            id = 2131362572;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131362574;
            MaterialCardView cardSix = (MaterialCardView) ViewFinder.findChildViewById(id, view);
            if (cardSix == null) {
                break missingId;
            }
            id = 2131362575;
            if ((MaterialCardView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            id = 2131362582;
            TextView headerText = (TextView) ViewFinder.findChildViewById(id, view);
            if (headerText == null) {
                break missingId;
            }
            id = 2131362583;
            PressedLinearLayout actionRow = (PressedLinearLayout) ViewFinder.findChildViewById(id, view);
            if (actionRow == null) {
                break missingId;
            }
            id = 2131362669;
            TextView nameText = (TextView) ViewFinder.findChildViewById(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = 2131362794;
            PressedImageView arrowImage = (PressedImageView) ViewFinder.findChildViewById(id, view);
            if (arrowImage == null) {
                break missingId;
            }
            id = 2131362857;
            MaterialButton loadMoreButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (loadMoreButton == null) {
                break missingId;
            }
            id = 2131362883;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, view);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131362958;
            TextView textOne = (TextView) ViewFinder.findChildViewById(id, view);
            if (textOne == null) {
                break missingId;
            }
            id = 2131362959;
            TextView textTwo = (TextView) ViewFinder.findChildViewById(id, view);
            if (textTwo == null) {
                break missingId;
            }
            id = 2131362960;
            TextView textThree = (TextView) ViewFinder.findChildViewById(id, view);
            if (textThree == null) {
                break missingId;
            }
            id = 2131362961;
            TextView textFour = (TextView) ViewFinder.findChildViewById(id, view);
            if (textFour == null) {
                break missingId;
            }
            id = 2131362962;
            TextView textFive = (TextView) ViewFinder.findChildViewById(id, view);
            if (textFive == null) {
                break missingId;
            }
            id = 2131362963;
            TextView textSix = (TextView) ViewFinder.findChildViewById(id, view);
            if (textSix == null) {
                break missingId;
            }
            id = 2131362964;
            TextView textSeven = (TextView) ViewFinder.findChildViewById(id, view);
            if (textSeven == null) {
                break missingId;
            }
            id = 2131362965;
            TextView textEight = (TextView) ViewFinder.findChildViewById(id, view);
            if (textEight == null) {
                break missingId;
            }
            id = 2131362989;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = 2131363043;
            TickerView tickerOne = (TickerView) ViewFinder.findChildViewById(id, view);
            if (tickerOne == null) {
                break missingId;
            }
            id = 2131363044;
            TickerView tickerTwo = (TickerView) ViewFinder.findChildViewById(id, view);
            if (tickerTwo == null) {
                break missingId;
            }
            id = 2131363045;
            TickerView tickerThree = (TickerView) ViewFinder.findChildViewById(id, view);
            if (tickerThree == null) {
                break missingId;
            }
            id = 2131363052;
            MaterialButton cancelButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (cancelButton == null) {
                break missingId;
            }
            id = 2131363054;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131363107;
            MaterialButton topButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (topButton == null) {
                break missingId;
            }
            id = 2131363138;
            TextView captionText = (TextView) ViewFinder.findChildViewById(id, view);
            if (captionText == null) {
                break missingId;
            }
            id = 2131363139;
            TextView footerText = (TextView) ViewFinder.findChildViewById(id, view);
            if (footerText == null) {
                break missingId;
            }
            id = 2131363162;
            MaterialButton editButton = (MaterialButton) ViewFinder.findChildViewById(id, view);
            if (editButton == null) {
                break missingId;
            }
            id = 2131363172;
            TextView labelText = (TextView) ViewFinder.findChildViewById(id, view);
            if (labelText == null) {
                break missingId;
            }
            id = 2131363188;
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) {
                break missingId;
            }
            binding = new MainScreenBinding((CoordinatorLayout) view, heroImage, appBar, primaryButton,
                    secondaryButton, cardLayoutOne, cardLayoutTwo, cardLayoutThree, subtitleText, firstButton,
                    firstRow, secondButton, secondRow, thirdButton, thirdRow, fourthButton, fourthRow,
                    fifthButton, fifthRow, sixthButton, sixthRow, iconImage, iconOne, iconTwo, iconThree,
                    iconFour, iconFive, iconSix, pressedImage, profileImage, thumbnail, detailsRow,
                    summaryRow, cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, headerText,
                    actionRow, nameText, arrowImage, loadMoreButton, scrollView, textOne, textTwo,
                    textThree, textFour, textFive, textSix, textSeven, textEight, refreshLayout,
                    tickerOne, tickerTwo, tickerThree, cancelButton, toolbar, topButton, captionText,
                    footerText, editButton, labelText);
            setContentView(binding.coordinator);
            // Parse is initialized after the content view is set and before any ParseUser call
            // below.
            LauncherActivity.initParse(this, false);
            Bundle extras = getIntent().getExtras();
            Objects.toString(extras);

            // Extras fill the id, username and display name. Without extras the id falls back to
            // the current user's, or to null when nobody is logged in.
            profile = new ChatUser();
            if (extras != null) {
                iconUrl = extras.getString("i");
                bannerUrl = extras.getString("b");
                profile.objectId = extras.getString("u");
                profile.username = extras.getString("n");
                profile.displayName = extras.getString("m");
            } else {
                ParseObject currentUser = ParseUser.getCurrentUser();
                profile.objectId = currentUser != null ? currentUser.getObjectId() : null;
            }
            prefs = new ChatPushStore(this, 6);
            viewModel = prefs.getContentFlags();
            // Always starts in the default mode here. The saved "s7" value is not read in this
            // method.
            showingFollowers = false;

            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            Objects.toString(data);
            Objects.toString(intent.getExtras());
            // A VIEW intent whose path is "username" followed by a name, for example segments
            // ["username", "Alice"], queries users whose "ul" equals "alice". Lowercasing with the
            // English locale keeps the result the same on every device locale.
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                List<String> pathSegments = data.getPathSegments();
                Objects.toString(pathSegments);

                if (pathSegments.size() >= 2) {
                    String firstSegment = pathSegments.get(0);
                    String uname = pathSegments.get(1);
                    if (firstSegment.equals("username")) {
                        profile.username = uname;
                        ParseUser.getQuery()
                                .whereEqualTo("ul", uname.toLowerCase(Locale.ENGLISH))
                                .getFirstInBackground(new ProfileFetchCallback(this, uname));
                        // Returns without calling setupViews. Handling continues in
                        // ProfileFetchCallback once the query completes.
                        return;
                    }
                }
            }

            // Reached when no id came from extras or the current user. With nobody logged in, this
            // opens LoginActivity and finishes. Otherwise the profile is filled from the current
            // user.
            if (profile.objectId == null) {
                ParseUser currentUser = ParseUser.getCurrentUser();
                if (currentUser == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    return;
                }
                profile.populate(currentUser);
            }
            setupViews();
            return;
        }
        // Reached only through a break. id still holds the last resource looked up, which is the
        // one that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being inflated twice when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(2131689499, menu);
        Context context = getApplicationContext();
        boolean isLoggedOut = ParseHelper.isLoggedOut();
        boolean isCurrentUser = ParseHelper.isCurrentUser(profile.objectId);
        boolean isModUser = context.getSharedPreferences("u2", Context.MODE_PRIVATE).getBoolean("conf_mod", false);
        boolean isAdminUser = context.getSharedPreferences("u2", Context.MODE_PRIVATE).getBoolean("conf_adm", false);
        // Shown for one's own profile and for anyone with the moderator or administrator flag.
        menu.findItem(2131361881)
                .setVisible(isCurrentUser || isModUser || isAdminUser);
        menu.findItem(2131361916)
                .setVisible(!isCurrentUser);
        menu.findItem(2131361861)
                .setVisible(!isCurrentUser);
        // These two items need one's own profile and a logged-in state. 2131361888 needs one's own
        // profile and a logged-out state.
        menu.findItem(2131361889)
                .setVisible(isCurrentUser && !isLoggedOut);
        menu.findItem(2131361937)
                .setVisible(isCurrentUser && !isLoggedOut);
        menu.findItem(2131361888)
                .setVisible(isCurrentUser && isLoggedOut);
        menu.findItem(2131362536)
                .setVisible(isModUser && !isCurrentUser);
        menu.findItem(2131362535)
                .setVisible(isAdminUser && !isCurrentUser);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        synchronized (listeners) {
            listeners.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == 2131361868) {
            FragmentManager settings = getSupportFragmentManager();
            new MediaPickerHelper(this, settings);
            return true;
        } else if (id == 2131361881) {
            // Logged-out viewers go to login. Otherwise EditProfileActivity starts with request
            // code 2, which onActivityResult checks for.
            if (ParseHelper.isLoggedOut()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivityForResult(new Intent(this, EditProfileActivity.class)
                        .putExtra("u", profile.objectId), 2);
            }
            return true;
        } else if (id == 2131361916) {
            PostCloudHelper.report(this, 2, profile.objectId, new ClickAction(4));
            return true;
        } else if (id == 2131361861) {
            PostCloudHelper.showForUser(this, profile.objectId, new ClickAction(5));
            return true;
        } else if (id == 2131361853) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 4);

            @SuppressLint("InflateParams") View inflatedView = getLayoutInflater().inflate(2131558547, null);
            EditText reasonInput = inflatedView.findViewById(2131362297);
            Spinner banTypesSpinner = inflatedView.findViewById(2131363147);
            Spinner reasonsSpinner = inflatedView.findViewById(2131362286);
            CheckBox checkBox = inflatedView.findViewById(2131362908);
            TextView label = inflatedView.findViewById(2131362909);

            ArrayAdapter<CharSequence> banTypesAdapter = ArrayAdapter.createFromResource(
                    this,
                    2130903043,
                    android.R.layout.simple_spinner_item);
            banTypesAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            banTypesSpinner.setAdapter(banTypesAdapter);

            ArrayAdapter<CharSequence> reasonsAdapter = ArrayAdapter.createFromResource(
                    this,
                    2130903042,
                    android.R.layout.simple_spinner_item);
            reasonsAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            reasonsSpinner.setAdapter(reasonsAdapter);

            checkBox.setOnCheckedChangeListener(new ToggleListener(label, REQUEST_CODE));

            AlertBuilder builder = new AlertBuilder(this).setView(inflatedView);
            builder.setNegativeButton(getString(2131951843), null);
            builder.setPositiveButton(getString(2131951787), new BanDialogListener(
                    reasonsSpinner,
                    banTypesSpinner,
                    uid,
                    reasonInput,
                    checkBox,
                    callback));
            builder.show();
            return true;
        } else if (id == 2131361933) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 5);

            @SuppressLint("InflateParams") View inflatedView = getLayoutInflater().inflate(2131558567, null);
            Spinner banTypesSpinner = inflatedView.findViewById(2131363147);

            ArrayAdapter<CharSequence> banTypesAdapter = ArrayAdapter.createFromResource(
                    this,
                    2130903043,
                    android.R.layout.simple_spinner_item);
            banTypesAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            banTypesSpinner.setAdapter(banTypesAdapter);

            AlertBuilder builder = new AlertBuilder(this).setView(inflatedView);
            builder.setNegativeButton(getString(2131951843), null);
            builder.setPositiveButton(getString(2131953146), new ConfirmClickListener(
                    banTypesSpinner,
                    uid,
                    callback,
                    0));
            builder.show();
            return true;
        } else if (id == 2131361927) {
            // FragmentViewActivity receives the fragment class to host, the user id, and a title
            // formatted with the same id. The next branch follows the same pattern.
            startActivity(new Intent(this, FragmentViewActivity.class)
                    .putExtra("extra.c", ModeratorLogsFragment.class)
                    .putExtra("uid", profile.objectId)
                    .putExtra("title", getString(2131952578, profile.objectId)));
            return true;
        } else if (id == 2131361926) {
            startActivity(new Intent(this, FragmentViewActivity.class)
                    .putExtra("extra.c", RecentMessagesFragment.class)
                    .putExtra("uid", profile.objectId)
                    .putExtra("title", getString(2131952573, profile.objectId)));
            return true;
        } else if (id == 2131361910) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 6);

            DialogHelper.showConfirmDialog(this,
                    getString(2131953014),
                    getString(2131953013),
                    new ModActionListener(uid, callback, 2),
                    null);
            return true;
        } else if (id == 2131361876) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 7);

            DialogHelper.showConfirmDialog(this,
                    getString(2131952171),
                    getString(2131952170),
                    new ModActionListener(uid, callback, 3),
                    null);
            return true;
        } else if (id == 2131361874) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 8);
            DialogHelper.showConfirmDialog(this,
                    getString(2131952167),
                    getString(2131952166),
                    new ModActionListener(uid, callback, 0),
                    null);
            return true;
        } else if (id == 2131361875) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 9);
            DialogHelper.showConfirmDialog(this,
                    getString(2131952169),
                    getString(2131952168),
                    new ModActionListener(uid, callback, 1),
                    null);
            return true;
        } else if (id == 2131361936) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 0);
            DialogHelper.showConfirmDialog(this,
                    getString(2131951704),
                    getString(2131951703),
                    new ModActionListener(uid, callback, 5),
                    null);
            return true;
        } else if (id == 2131361873) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 1);
            DialogHelper.showConfirmDialog(this,
                    getString(2131951702),
                    getString(2131951701),
                    new ModActionListener(uid, callback, 6),
                    null);
            return true;
        } else if (id == 2131361850) {
            String uid = profile.objectId;
            ProfileCallback callback = new ProfileCallback(this, 2);

            DialogHelper.showConfirmDialog(this,
                    getString(2131951700),
                    getString(2131951699),
                    new ModActionListener(uid, callback, 4),
                    null);
            return true;
        } else if (id == 2131361889) {
            // Uses the logged-in user's id, not the profile's. onCreateOptionsMenu shows this item
            // only for one's own profile when ParseHelper.isLoggedOut() is false.
            String uid = ParseUser.getCurrentUser().getObjectId();
            DialogHelper.showConfirmDialog(this,
                    new DialogClickHandler(this, 4, uid));
            return true;
        } else if (id == 2131361888) {
            // onCreateOptionsMenu shows this item only in the logged-out state. If it is selected
            // after the state has changed, nothing happens.
            if (ParseHelper.isLoggedOut()) {
                startActivity(new Intent(this, LoginActivity.class));
            }
            return true;
        } else if (id == 2131361937) {
            startActivity(new Intent(this, BlockedUsersActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSelectionRestored(ArrayList selectionData) {
        MediaPickerHelper.pickVideo(this, selectionData);
    }

    @Override
    public final void onFollowError(Exception error) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        error.printStackTrace();
        followInProgress.set(false);
        binding.primaryButton.setEnabled(true);
        EmojiLoadCallback.showSnackbar(
                binding.primaryButton,
                "Failed to " + (following ? "unfollow" : "follow") + " user: "
                        + error.getMessage(),
                null);
    }

    public final void updateFollowButton(boolean isFollowing) {
        // On one's own profile the button is hidden and disabled whatever isFollowing is.
        // Otherwise its checked state, text and icon all follow isFollowing.
        if (ParseHelper.isCurrentUser(profile.objectId)) {
            binding.primaryButton.setVisibility(View.GONE);
            binding.primaryButton.setEnabled(false);
        } else if (isFollowing) {
            binding.primaryButton.setChecked(true);
            binding.primaryButton.setText(getString(2131952419));
            binding.primaryButton.setIcon(ResourcesCompat.getDrawable(getResources(),
                    2131231176,
                    getTheme()));
        } else {
            binding.primaryButton.setChecked(false);
            binding.primaryButton.setText(getString(2131952417));
            binding.primaryButton.setIcon(ResourcesCompat.getDrawable(getResources(),
                    2131231145,
                    getTheme()));
        }
    }

    public final void updateCounters() {
        // The same name goes into captionText and subtitleText. The label comes from getUserLabel
        // with true, whatever the current mode is.
        String name = profile.getFullName(this, showingFollowers);
        binding.captionText.setText(name);
        binding.subtitleText.setText(name);
        binding.footerText.setText(profile.getUserLabel(this, true));
        binding.emptyText.setText(profile.getUserLabel(this, true));
    }

    @Override
    public final void onVisible() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        if (ParseHelper.isCurrentUser(profile.objectId)) {
            loadHeaderImages(ParseHelper.getSessionForUser(null, showingFollowers).getDisplayUrl(), null);
        }
    }

    @Override
    public final void onDone() {
        startActivity(new Intent(this, FragmentViewActivity.class)
                .putExtra("extra.c", ComicsFragment.class)
                .putExtra("title", getString(2131952652)));
    }

    @Override
    public final void onSelectAll() {
        startActivity(new Intent(this, UploadActivity.class)
                .putExtra("d", 1));
    }
}
