/*
 * Shows the details of one post handed over through the static pendingPost field. onCreate checks
 * and binds the layout, then populateViews fills the author, date, source, size, dimensions,
 * chips, rating and favourite count. With true, populateViews also loads both avatars through
 * loadImage and calls the Parse cloud function getPostFavedBy, whose reply goes to
 * PostInfoCallback. The options menu hides items by the moderator and admin checks of
 * permissionChecker and by whether the current user wrote the post. Selected items go to
 * PostCloudHelper, confirm dialogs, or activities launched through adManager. populateViews needs
 * post to be set, so onCreate finishes when pendingPost is null.
 */
package app.solvero;

import store.ChatPushStore;

import app.dispatch2.ClickDispatcher;

import viewutil.ViewFinder;

import com.r0adkll.slidr.Slidr;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PostInfoBinding;

import app.comics.ComicsFragment;

import app.solvero.callbacks.ActionClickListener;
import app.solvero.callbacks.BackgroundTask;
import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.ItemLongClickListener;
import app.solvero.callbacks.PostInfoCallback;
import app.solvero.callbacks.PostInfoClickListener;
import app.solvero.callbacks.PostInfoClickListener2;
import app.solvero.callbacks.PostInfoListener;
import app.solvero.callbacks.ResultLauncher;

import app.solvero.data.Category;
import app.solvero.data.ImagePost;
import app.solvero.data.ListenerHub;
import app.solvero.data.MediaFile;
import app.solvero.data.Post;
import app.solvero.data.VideoPost;

import app.solvero.db.BlockedItemsStore;

import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import app.text.HtmlLinkifier;

import androidx.appcompat.app.ActionBar;
import util.DateFormatter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.parse.ParseCloud;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dialogs.DialogHelper;

import ads2.ParseHelper;

import cloud.PostCloudHelper;

/**
 * Each helper listener is built with this activity and an integer selector, such as
 * PostInfoClickListener2 with 0 or 1, so one helper class serves several views.
 */
public class PostInfoActivity extends BaseAppCompatActivity implements ListenerHub {

    /**
     * Assigned in onCreate only after every required view is found; populateViews reads it and
     * must not run earlier.
     */
    public PostInfoBinding binding;
    public Post post;
    /**
     * Recomputed from post.hasRating() on each populateViews call and passed to the author label
     * and avatar lookups; onCreateOptionsMenu uses its own local value from
     * ParseHelper.isCurrentUser instead.
     */
    public boolean isOwner;
    /** Checks permissions for moderation actions (edit, delete). */
    public ChatPushStore permissionChecker;
    /**
     * Static handoff: the caller sets it before starting this activity and onCreate copies it into
     * post; being static, it keeps the last value until replaced.
     */
    public static Post pendingPost;

    public final PostInfoClickListener2 clickListener = new PostInfoClickListener2(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so it becomes the content view only after all required
        // children have been checked.
        View root = getLayoutInflater().inflate(2131558445, null, false);
        // Views the layout must contain, checked in this order
        int[] requiredIds = {
                2131362158, 2131362162, 2131362175, 2131362385, 2131362386, 2131362387,
                2131362475, 2131362476, 2131362572, 2131362582, 2131362583, 2131362669,
                2131362794, 2131362797, 2131363054, 2131363074, 2131363078, 2131363079,
                2131363083, 2131363090, 2131363096, 2131363097, 2131363099, 2131363102,
                2131363108, 2131363117, 2131363130, 2131363172};
        View[] found = new View[requiredIds.length];
        // Fails fast: the first id not found throws with its resource name, before the binding or
        // content view exists, so a layout that drops one of these views crashes here rather than
        // later on a null field.
        for (int i = 0; i < requiredIds.length; i++) {
            found[i] = ViewFinder.findChildViewById(requiredIds[i], root);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(requiredIds[i])));
            }
        }
        // The binding takes the root plus entries of found picked by index, so the indices must
        // follow the order of requiredIds; inserting an id into the array shifts every cast below.
        binding = new PostInfoBinding((RelativeLayout) root,
                (ChipGroup) found[0], (ChipGroup) found[1], (ChipGroup) found[2],
                (ConstraintLayout) found[3], (Flow) found[4], (MaterialButton) found[5],
                (ImageView) found[6], (PressedShapeableImageView) found[7],
                (TextView) found[11], (ProgressBar) found[13], (TextView) found[15],
                (TextView) found[16], (MaterialButton) found[17], (TextView) found[19],
                (PressedTextView) found[20], (TextView) found[21], (TextView) found[22],
                (TextView) found[23], (TextView) found[24], (TextView) found[25],
                (TextView) found[26], (TextView) found[27]);
        setContentView(root);
        // Parse is set up here, before populateViews issues its cloud call.
        LauncherActivity.initParse(this, false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Attaches the Slidr swipe gesture that closes the activity.
        Slidr.attach(this);
        binding.avatarPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.permissionChecker = new ChatPushStore(this, 6);
        // Read once; if no caller set pendingPost, the activity closes without showing anything.
        this.post = pendingPost;
        if (post != null) {
            // True so the first display also loads avatars, starts the faved-by request and
            // attaches the author click listeners.
            populateViews(true);
        } else {
            finish();
        }
    }

    /**
     * Can be called again to refresh: the chip groups are cleared before refilling, so chips do
     * not pile up, and it returns at once while the activity is finishing or destroyed. With
     * showProgress false, only texts and chips are rewritten.
     */
    public final void populateViews(boolean showProgress) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        isOwner = post.hasRating();
        ((TextView) binding.authorNameText).setText(post.getAuthorDisplayName(this, true));
        binding.authorLabel.setText(post.getAuthorLabel(this, isOwner));
        // The first two entries of the returned array fill the two placeholders of
        // msg_posted_time.
        String[] dateTime = DateFormatter.format(post.timeCreated, this);
        ((TextView) binding.dateText).setText(getString(R.string.msg_posted_time, dateTime[0], dateTime[1]));
        binding.descriptionText.setText(getString(R.string.label_describe_image));
        binding.artistText.setText(getString(R.string.label_artist_name, post.artist != null ? post.artist : getString(R.string.label_unknown)));
        ((TextView) binding.sourceText).setText(getString(R.string.label_image_source, post.source != null ? post.source : getString(R.string.label_unknown)));

        // The owner button exists only for posts with an owner and gets the selector 0 listener.
        if (post.owner != null) {
            ((MaterialButton) binding.ownerButton).setVisibility(View.VISIBLE);
            ((MaterialButton) binding.ownerButton).setOnClickListener(new PostInfoClickListener2(this, 0));
        } else {
            ((MaterialButton) binding.ownerButton).setVisibility(View.GONE);
        }

        // Linkify web links in the artist text
        Linkify.addLinks(binding.artistText, Linkify.WEB_URLS);

        // File name with link support
        HtmlLinkifier htmlLinkifier = HtmlLinkifier.getInstance();
        String fileNameText = getString(R.string.label_image_name,
                post.imageName != null ? post.imageName : getString(R.string.label_unknown));
        // Only matching text is converted and given LinkMovementMethod, so plain names stay plain
        // and taps on them are not captured.
        if (htmlLinkifier.matches(fileNameText)) {
            binding.imageNameText.setText(htmlLinkifier.linkify(fileNameText));
            binding.imageNameText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.imageNameText.setText(fileNameText);
        }
        binding.imageNameText.setTextIsSelectable(true);

        // Image dimensions
        int width = 0, height = 0, fileSize = 0;
        // Posts that are neither ImagePost nor VideoPost keep the zeros, which hides both the size
        // and the dimension rows below.
        if (post instanceof ImagePost) {
            MediaFile imageFile = ((ImagePost) post).image;
            width = imageFile.width;
            height = imageFile.height;
            fileSize = imageFile.fileSize;
        } else if (post instanceof VideoPost) {
            MediaFile media = ((VideoPost) post).media;
            width = media.width;
            height = media.height;
            fileSize = media.fileSize;
        }

        // File size in MB
        if (fileSize > 0) {
            // Divides fileSize by one million and formats with at most two decimals, trailing
            // zeros dropped: 2,345,678 gives 2.35 and 1,500,000 gives 1.5.
            double size = (double) fileSize / 1e6;
            DecimalFormat df = new DecimalFormat("#.##");
            binding.fileSizeText.setText(getString(R.string.label_file_size, df.format(size)));
        } else {
            binding.fileSizeText.setVisibility(View.GONE);
        }

        // Image dimensions
        if (width > 0 && height > 0) {
            binding.dimensionsText.setText(getString(R.string.label_image_dimensions, width, height));
        } else {
            binding.dimensionsText.setVisibility(View.GONE);
        }

        // Tags chips
        binding.tagChips.removeAllViews();
        // Each tag chip opens through ClickDispatcher with selector 9 on a click and through
        // ItemLongClickListener on a long press, both carrying the tag text.
        for (String tag : (List<String>) post.tags) {
            Chip chip = new Chip(this, null);
            chip.setText(tag);
            chip.setCheckable(false);
            chip.setOnClickListener(new ClickDispatcher(this, 9, tag));
            chip.setOnLongClickListener(new ItemLongClickListener(this, 0, tag));
            binding.tagChips.addView(chip);
        }

        // Category chips
        binding.categoryChips.removeAllViews();
        // Both item lists share itemChips, so it is cleared once and then filled by two addChips
        // calls in order, first items before second items.
        binding.itemChips.removeAllViews();
        // The type argument (0, 1 or 2) reaches ActionClickListener, which tells which list a
        // tapped chip came from.
        addChips(post.getCategoryItems(), 0, binding.categoryChips);
        addChips(post.getFirstItems(), 1, binding.itemChips);
        addChips(post.getSecondItems(), 2, binding.itemChips);

        // Rating
        if (post.hasRating()) {
            binding.ratingText.setVisibility(View.VISIBLE);
            // A rating of 1 shows the safe label; any other value shows the explicit label.
            binding.ratingText.setText(getString(post.rating == 1 ? R.string.label_rating_safe : R.string.label_rating_explicit));
        } else {
            binding.ratingText.setVisibility(View.GONE);
        }

        // Deleted status
        binding.inactiveText.setVisibility(post.inactive ? View.VISIBLE : View.GONE);

        // Fav count
        ((PressedTextView)binding.favCountText).setText(getString(R.string.label_fav_count, post.likeCount));

        // Load images + set click listeners — only on full display
        if (showProgress) {
            Post currentPost = this.post;
            loadImage(binding.avatarPreview, currentPost.author.getTertiaryInfo(isOwner).getDisplayUrl(), R.drawable.img_avatar_preview);
            loadImage((ImageView) binding.avatarImage, post.author.getSecondaryInfo(isOwner).getDisplayUrl(), R.drawable.img_avatar);
            HashMap<String, Object> params = ParseHelper.newRequestParams();
            params.put("p", post.postId);
            ((ProgressBar) binding.favedByProgress).setVisibility(View.VISIBLE);
            // The progress bar is shown just before the background call; the callback built with
            // selector 1 receives the faved-by result.
            ParseCloud.callFunctionInBackground("getPostFavedBy", params, new PostInfoCallback(this, 1));

            // Click listeners
            binding.authorLabel.setOnClickListener(new PostInfoClickListener2(this, 1));
            ((TextView) binding.authorNameText).setOnClickListener(new PostInfoClickListener2(this, 1));
            binding.avatarPreview.setOnClickListener(new PostInfoClickListener2(this, 1));
            ((ImageView) binding.avatarImage).setOnClickListener(new PostInfoClickListener2(this, 1));
        }
    }

    /**
     * Loads url through Glide into the view, center-cropped, showing placeholder if the load fails.
     */
    public final void loadImage(ImageView imageViewSrc, String url, int placeholder) {
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(url)
                .centerCrop())
                .error(placeholder))
                .into(imageViewSrc);
    }

    /**
     * Chips are appended and the group is not cleared here, so callers clear it first; null
     * entries are skipped and produce no chip.
     */
    public final void addChips(ArrayList itemArray, final int type, final ChipGroup group) {
        for (final Category item : (ArrayList<Category>) itemArray) {
            if (item == null) continue;
            Chip chip = new Chip(this, null);
            chip.setText(item.getName());
            chip.setCheckable(false);
            chip.setOnClickListener(new ActionClickListener(this, item, type, 0));
            group.addView(chip);
        }
    }

    /**
     * Creates the shared BlockedItemsStore on first use and runs BackgroundTask with it on a new
     * thread. It then sets RESULT_OK with extra h set to true, shows the toast and finishes
     * without waiting for the thread.
     */
    public final void finishWithResult() {
        if (BlockedItemsStore.cachedInstance == null) {
            BlockedItemsStore.cachedInstance = new BlockedItemsStore(this, 5);
        }
        BlockedItemsStore dbHelper = BlockedItemsStore.cachedInstance;
        new Thread(new BackgroundTask(this, 0, dbHelper)).start();
        setResult(RESULT_OK, new Intent().putExtra("h", true));
        Toast.makeText(this, getString(R.string.msg_op_failure), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Cleared before inflating, so repeated menu creation does not duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.post_option_menu, menu);
        final boolean showEdit = permissionChecker.isModerator();
        final boolean hasFullAccess = permissionChecker.isAdmin();
        final boolean isOwner = ParseHelper.isCurrentUser(post.getAuthorName());
        // Example: a moderator who is neither admin nor author sees reset, delete and archive but
        // not pin or edit. An admin who is not a moderator keeps pin, edit and the admin group but
        // loses reset, delete and archive.
        if (!isOwner && !hasFullAccess) {
            menu.findItem(R.id.menu_pin_post).setVisible(false);
            menu.findItem(R.id.menu_edit_post).setVisible(false);
        }
        if (!showEdit) {
            menu.findItem(R.id.menu_reset_image).setVisible(false);
            menu.findItem(R.id.menu_delete_post).setVisible(false);
            menu.findItem(R.id.menu_archive_post).setVisible(false);
        }
        if (isOwner) {
            menu.findItem(R.id.menu_post_image).setVisible(false);
        }
        // The comic list item stays only for the author, and only while post.owner is null.
        if (!(isOwner && post.owner == null)) {
            menu.findItem(R.id.menu_comic_list).setVisible(false);
        }
        menu.setGroupVisible(R.id.menu_admin_group, hasFullAccess);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menu_post_image) {
            PostCloudHelper.report(this, 0, post.postId, new PostInfoListener(this, 1));
            return true;
        } else if (id == R.id.menu_pin_post) {
            PostCloudHelper.deletePost(this, post, new PostInfoCallback(this, 0));
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Edit and comic list go through adManager so a PostInfoListener receives the result.
        ResultLauncher manager = adManager;
        if (id == R.id.menu_edit_post) {
            // The post reaches UploadActivity through its static pendingPost field, the same
            // handoff this activity uses; extra ep goes with the intent.
            UploadActivity.pendingPost = post;
            Intent intent = new Intent(this, UploadActivity.class)
                    .putExtra("ep", true);
            manager.launch(intent, new PostInfoListener(this, 2), null);
            return true;
        } else if (id == R.id.menu_reset_image) {
            // Each confirm dialog gets a PostInfoClickListener with its own selector: 0 for reset,
            // 1 for delete, 2 for archive and 3 for block.
            DialogHelper.showConfirmDialog(this, getString(R.string.action_reset_image), getString(2131952839),
                    new PostInfoClickListener(this, 0), null);
            return true;
        } else if (id == R.id.menu_delete_post) {
            DialogHelper.showConfirmDialog(this, getString(R.string.action_delete_image), getString(2131952847),
                    new PostInfoClickListener(this, 1), null);
            return true;
        } else if (id == R.id.menu_archive_post) {
            DialogHelper.showConfirmDialog(this, getString(R.string.action_archive_image), getString(2131952845),
                    new PostInfoClickListener(this, 2), null);
            return true;
        } else if (id == R.id.menu_block_post) {
            DialogHelper.showConfirmDialog(this, new PostInfoClickListener(this, 3));
            return true;
        } else if (id == R.id.menu_comic_list) {
            // FragmentViewActivity receives the ComicsFragment class in extra.c and the title
            // string; PostInfoListener with selector 0 gets the result.
            Intent intent = new Intent(this, FragmentViewActivity.class)
                    .putExtra("extra.c", ComicsFragment.class)
                    .putExtra("sc", true)
                    .putExtra("title", getString(R.string.title_comics_list));
            manager.launch(intent, new PostInfoListener(this, 0), null);
            return true;
        }
        // Ids not matched above go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
