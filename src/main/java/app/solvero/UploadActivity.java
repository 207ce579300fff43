/*
 * Builds a new post or edits an existing one from a single form screen. The post type comes from
 * the "d" intent extra, or from the static pendingPost when editing ("ep"), and it decides which
 * editor onCreate inflates: an image grid with a crop view, a caption box, poll option rows or a
 * muted looping video preview. Form values are copied into the FilterManager view model by
 * saveFormFields. A new post then runs checkQuotaThenSubmit (getQuota2), uploadMedia, uploadFile
 * and submitPost (createPost3), with the progress bar moving through 15, 25 or 35, 50 and 75. An
 * edit goes straight to editPost from onOptionsItemSelected. The AtomicBoolean submitting allows
 * one request at a time and is reset only by setLoading(false), and the uploading flag decides
 * whether a back press cancels video compression.
 */
package app.solvero;

import store.ChatPushStore;

import androidx.media3.exoplayer.ExoPlayer;

import app.dispatch2.ClickDispatcher;

import ui.EmojiLoadCallback;

import ads2.RefreshUserDialogListener;
import ads2.ParseHelper;
import ads2.ContentFlags;

import viewmodel.FilterManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.solvero.views.PressedTextView;

import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.OptionsDialogFragment;
import app.solvero.callbacks.UploadClickListener;
import app.solvero.callbacks.UploadToggleListener;
import app.solvero.callbacks.UploadEditorActionListener;
import app.solvero.callbacks.UploadTouchListener;
import app.solvero.callbacks.UploadRunnable;
import app.solvero.callbacks.UploadSaveCallback;
import app.solvero.callbacks.UploadCallback;
import app.solvero.callbacks.LiveDataObserver;
import app.solvero.callbacks.FieldTextWatcher;
import app.solvero.callbacks.UploadImageListener;
import app.solvero.callbacks.TabSelectionListener;

import app.solvero.adapters.ChatItemHolder;

import app.solvero.data.Post;
import app.solvero.data.MediaItem;
import app.solvero.data.TextPost;
import app.solvero.data.Category;
import app.solvero.data.ContentFilters;

import app.solvero.db.BlockedItemsStore;

import app.binding.KeyedLockCache;
import app.binding.CropImageBinding;
import app.binding.FormFieldBinding;
import app.binding.VideoItemBinding;
import app.binding.RecyclerItemBinding;
import app.binding.SettingsBinding;

import app.dispatch4.ChipClickListener;

import app.solvero.callbacks.VideoPrepareTask;
import app.solvero.callbacks.VideoSaveCallback;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseCloud;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.common.collect.ImmutableList;
import settings.SettingsStore;

import app.binding.PollEditorBinding;

import app.binding.CaptionEditorBinding;

import app.compressor.VideoCompressor;

import dialogs.DialogHelper;

import viewutil.ViewFinder;

import notifications.NotificationHelper;

import files.UriMeta;

import util.ActivityUtils;

import watchers.FieldWatchers;

/**
 * Holds the form state and the request steps, while the behaviour behind each click, toggle and
 * server reply is handed to listener and callback objects that receive this activity and a numeric
 * tag.
 */
public class UploadActivity extends BaseAppCompatActivity {

    /**
     * Read in onCreate only when editing and no post type came in the extras; that post's postType
     * and fields then drive the whole screen.
     */
    public static Post pendingPost;
    /**
     * Extra media uris added after the "u" extra in onCreate, skipping nulls and duplicates and
     * stopping once ten items are held.
     */
    public static List pendingUris;
    public SettingsBinding binding;
    public CropImageBinding cropBinding;
    public KeyedLockCache imagesBinding;
    public CaptionEditorBinding captionBinding;
    public PollEditorBinding optionsBinding;
    public VideoItemBinding videoBinding;
    /**
     * -1 until onCreate resolves it. submitPost may rewrite it among 0, 2 and 6 to match the
     * number and kind of images actually sent.
     */
    public int postType;
    /**
     * While true, the options menu shows the crop menu and a back press leaves crop mode instead
     * of closing the screen.
     */
    public boolean cropping;
    /**
     * Read from a boolean resource; showEditorFragment uses it to choose between a dialog and a
     * fragment added over the content view.
     */
    public boolean useDialog;
    /**
     * Set in uploadMedia just before the background thread starts, so a back press then calls
     * VideoCompressor.cancel. uploadFile and setLoading clear it.
     */
    public boolean uploading;
    /**
     * Set from the "ep" extra. It selects the edit menu and editPost, skips the media editors, and
     * keeps saveFormFields from overwriting the poll fields.
     */
    public boolean editing;
    /**
     * The post being edited. Its postId identifies it in the editPost request, and its fields
     * pre-fill the form in onCreate.
     */
    public Post existingPost;
    /**
     * Created in onCreate; provides the content flags held in userTier and the feature check that
     * controls the third selection group and its button row.
     */
    public ChatPushStore pushStore;
    /**
     * Its count field decides which rating buttons are dimmed for a new post: below 1 two are
     * dimmed, below 2 one is.
     */
    public ContentFlags userTier;
    /**
     * Released in onDestroy and before it is replaced, so at most one player is held at a time.
     */
    public ExoPlayer player;
    /**
     * Poll option rows, created with room for ten only for post type 3; collectTags treats null as
     * no options.
     */
    public ArrayList tagInputViews;
    /**
     * Guards against a second concurrent request: checkQuotaThenSubmit and the edit action proceed
     * only when compareAndSet(false, true) succeeds, and only setLoading(false) sets it back.
     */
    public AtomicBoolean submitting;
    /**
     * Obtained through ViewModelProvider, so tags, selections and field values outlive a
     * configuration change of the activity.
     */
    public FilterManager viewModel;
    public ChatItemHolder adapter;
    /**
     * Lays out the image previews in one or two columns; updateAddButton switches the count as
     * items are added.
     */
    public StaggeredGridLayoutManager gridLayoutManager;
    public int selectedPosition = -1;
    public boolean forceUpload = false;
    /**
     * Picked media in display and upload order, capped at ten when filled in onCreate. For a video
     * post only index 0 is used.
     */
    public final ArrayList mediaItems = new ArrayList();

    /**
     * Recursively enables or disables a group, then each child: nested groups go through the same
     * call and leaves are set directly, so every descendant gets the same state.
     */
    public static void setViewTreeEnabled(ViewGroup viewGroup, boolean enabled) {
        viewGroup.setEnabled(enabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                setViewTreeEnabled((ViewGroup) childAt, enabled);
            } else {
                childAt.setEnabled(enabled);
            }
        }
    }

    /**
     * Fades from opaque to transparent over 400 ms. With three repeats in reverse mode it plays
     * four passes (out, in, out, in), 1600 ms in all, and ends fully opaque.
     */
    public static AlphaAnimation createBlinkAnimation() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(3);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        return alphaAnimation;
    }

    /**
     * Adds one poll option row and returns its text field, or null when ten rows already exist.
     * The add row is hidden both on entry at the cap and right after the tenth row is added; for
     * example, at nine rows this call adds the tenth and hides the add row.
     */
    public final EditText addTagRow() {
        if (this.tagInputViews.size() >= 10) {
            ((ConstraintLayout) this.optionsBinding.tagAddRow).setVisibility(View.GONE);
            return null;
        }
        // Inflated with attachToRoot false so the row can be added explicitly and also kept in
        // tagInputViews for collectTags and the size checks.
        final ConstraintLayout tagRow = (ConstraintLayout) this.getLayoutInflater().inflate(R.layout.option_item, (LinearLayout) this.optionsBinding.tagContainer, false);
        ((LinearLayout) this.optionsBinding.tagContainer).addView(tagRow);
        this.tagInputViews.add(tagRow);
        if (this.tagInputViews.size() >= 10) {
            ((ConstraintLayout) this.optionsBinding.tagAddRow).setVisibility(View.GONE);
        }
        final ImageView removeButton = (ImageView) tagRow.findViewById(R.id.tagRemoveButton);
        final EditText editText = (EditText) tagRow.findViewById(R.id.removeContainer);
        // The remove button gets a listener carrying this row, so the handler knows which row to
        // take away.
        removeButton.setOnClickListener(new ClickDispatcher(this, 11, tagRow));
        editText.setOnEditorActionListener(new UploadEditorActionListener(this, 1));
        return editText;
    }

    /**
     * Final step of a new post. It assembles the createPost3 parameters from the uploaded media
     * and the view-model fields, which saveFormFields must already have filled because the string
     * fields below are read without null checks except fileName.
     */
    public final void submitPost() {
        // Progress 75 follows the 50 set in uploadFile, marking the last stage of the request.
        this.updateProgress(75);
        final HashMap hashMap = ParseHelper.newRequestParams();
        // A video post sends its uploaded file under "v" and the preview image under "j", each
        // only when it exists.
        if (this.postType == 4) {
            final MediaItem mediaItem = (MediaItem) this.mediaItems.get(0);
            final ParseFile parseFile = mediaItem.parseFile;
            if (parseFile != null) {
                hashMap.put("v", parseFile);
            }
            final ParseFile parseFile2 = mediaItem.previewFile;
            if (parseFile2 != null) {
                hashMap.put("j", parseFile2);
            }
        } else if (this.postType == 0 || this.postType == 2 || this.postType == 6) {
            // One ParseFile per media item, in mediaItems order, so the server sees the same order
            // as the preview grid.
            final ArrayList list = new ArrayList<ParseFile>(this.mediaItems.size());
            final Iterator iterator = this.mediaItems.iterator();
            while (iterator.hasNext()) {
                list.add(((MediaItem) iterator.next()).parseFile);
            }
            hashMap.put("m", (Object) list);
            // A gallery left with one item is sent as a single image or gif
            if (this.postType == 6 && list.size() == 1) {
                final Uri currentUri = ((MediaItem) this.mediaItems.get(0)).currentUri;
                final String type = this.getContentResolver().getType(currentUri);
                if ("gif".equals(MimeTypeMap.getSingleton().getExtensionFromMimeType(type))) {
                    this.postType = 2;
                } else {
                    this.postType = 0;
                }
            } else if (list.size() > 1 && this.postType != 6) {
                this.postType = 6;
            }
        }
        // The progress label changes here, before the request starts.
        this.binding.labelText.setText((CharSequence) this.getString(R.string.scanning_uploaded_image));
        // Each selection group's ids are copied into fresh lists under "c", "cf" and "cw" for
        // groups 0, 1 and 2.
        hashMap.put("c", (Object) new ArrayList(this.viewModel.getSelectionIds(0)));
        hashMap.put("cf", (Object) new ArrayList(this.viewModel.getSelectionIds(1)));
        hashMap.put("cw", (Object) new ArrayList(this.viewModel.getSelectionIds(2)));
        hashMap.put("t", (Object) this.viewModel.getTags());
        // Written after the retyping above, so "u" carries the corrected type and not the one the
        // screen was opened with.
        hashMap.put("u", (Object) this.postType);
        hashMap.put("r", (Object) this.viewModel.rating);
        // The credit id goes out only together with the "ic" flag; without hasCredit neither key
        // is present.
        if (this.viewModel.hasCredit) {
            hashMap.put("ic", (Object) true);
            hashMap.put("ci", (Object) this.viewModel.creditId);
        }
        if (this.viewModel.flagX) {
            hashMap.put("x", (Object) true);
        }
        if (this.viewModel.flagDc) {
            hashMap.put("dc", (Object) true);
        }
        if (this.viewModel.flagL) {
            hashMap.put("l", (Object) true);
        }
        final String fileName = this.viewModel.fileName;
        // Polls have a null fileName from saveFormFields, so the type check must come first or
        // isEmpty would be called on null; empty names are omitted.
        if (this.postType != 3 && !fileName.isEmpty()) {
            hashMap.put("f", (Object) fileName);
        }
        final String imageRef = this.viewModel.imageRef;
        if (!imageRef.isEmpty()) {
            hashMap.put("i", (Object) imageRef);
        }
        final String extra = this.viewModel.extra;
        if (!extra.isEmpty()) {
            hashMap.put("e", (Object) extra);
        }
        // For caption posts, "g" is added only if the text holds at least one non-whitespace code
        // point. Stepping by Character.charCount keeps surrogate pairs whole; for example "  \n"
        // adds nothing while " hi" adds the full untrimmed text.
        if (this.postType == 1) {
            final String groupText = this.viewModel.groupText;
            if (groupText != null) {
                int index = 0;
                while (index < groupText.length()) {
                    final int codePoint = groupText.codePointAt(index);
                    if (!Character.isWhitespace(codePoint)) {
                        hashMap.put("g", (Object) this.viewModel.groupText);
                        break;
                    }
                    index += Character.charCount(codePoint);
                }
            }
        } else if (this.postType == 3) {
            // Poll data is nested under "p": the question, a copy of the option list, and whether
            // votes are visible.
            final HashMap hashMap2 = new HashMap();
            hashMap2.put("q", (Object) this.viewModel.pollQuestion);
            hashMap2.put("o", (Object) new ArrayList(this.viewModel.pollOptions));
            hashMap2.put("v", (Object) this.viewModel.pollVoteVisible);
            hashMap.put("p", (Object) hashMap2);
        }
        final String sourceText = this.viewModel.sourceText;
        if (!sourceText.isEmpty()) {
            hashMap.put("s", (Object) sourceText);
        }
        hashMap.toString();
        // The request runs in the background and its reply is handled by UploadCallback with tag
        // 1; nothing after this line waits for it.
        ParseCloud.callFunctionInBackground("createPost3", hashMap, new UploadCallback(this, 1));
    }

    /**
     * Leaves crop mode without keeping a result.
     */
    public final void cancelCrop() {
        this.cropping = false;
        // Rebuilds the options menu so onCreateOptionsMenu swaps the crop menu back to the post
        // menu.
        this.invalidateOptionsMenu();
        final CropImageView cropImageView = (CropImageView) this.cropBinding.cropImage;
        // Clears the image and resets the overlay's crop window, if there is an overlay.
        cropImageView.clearImage();
        ((LinearLayout) this.cropBinding.root).setVisibility(View.GONE);
    }

    /**
     * Reads each poll option row's text, trims it, and keeps the first occurrence of each
     * non-empty value in row order. Matching is case-sensitive: rows "A", " a ", "A" and "" give
     * ["A", "a"].
     */
    public final ArrayList collectTags() {
        final ArrayList<String> list = new ArrayList<String>();
        final ArrayList tagInputViews = this.tagInputViews;
        if (tagInputViews != null) {
            for (final ConstraintLayout constraintLayout : (ArrayList<ConstraintLayout>) tagInputViews) {
                final String trim = ((EditText) constraintLayout.findViewById(R.id.removeContainer)).getText().toString().trim();
                if (!trim.isEmpty() && !list.contains(trim)) {
                    list.add(trim);
                }
            }
        }
        return list;
    }

    /**
     * Closes the screen after a successful create or edit, with a toast that names which one
     * happened.
     */
    public final void finishWithResult() {
        Toast.makeText(this, (CharSequence) this.getString(this.editing ? R.string.post_updated : R.string.post_created), Toast.LENGTH_SHORT).show();
        // The result (code -1 with the "ci" extra) is set only when a credit id exists; otherwise
        // the result is left as it was.
        if (this.viewModel.creditId != null) {
            this.setResult(-1, new Intent().putExtra("ci", this.viewModel.creditId));
        }
        this.finish();
    }

    /**
     * Keeps the add-image button and column count in step with the number of images: ten or more
     * hides the button and keeps the current columns; fewer shows it with one column for up to two
     * items and two from three.
     */
    public final void updateAddButton() {
        if (this.imagesBinding != null) {
            final ArrayList mediaItems = this.mediaItems;
            if (mediaItems != null) {
                if (mediaItems.size() >= 10) {
                    ((MaterialButton) this.imagesBinding.cache).setVisibility(View.GONE);
                } else {
                    this.gridLayoutManager.setSpanCount((mediaItems.size() >= 3) ? 2 : 1);
                    ((MaterialButton) this.imagesBinding.cache).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Starts a new-post submission. Fields are saved and selection group 0 is cut to its first
     * three entries before the concurrency guard, so those two steps also run when a request is
     * already in flight.
     */
    public final void checkQuotaThenSubmit() {
        this.saveFormFields();
        if (this.viewModel.getSelections(0).size() > 3) {
            this.viewModel.setSelections(0, new ArrayList(this.viewModel.getSelections(0).subList(0, 3)));
        }
        // Only the caller that flips submitting from false to true goes on; any other returns
        // without changing the loading state.
        if (!this.submitting.compareAndSet(false, true)) {
            return;
        }
        this.setLoading(true);
        // 15 is the first step of the upload progress; setLoading(false) puts it back to 5.
        this.updateProgress(15);
        this.binding.labelText.setText((CharSequence) this.getString(2131953182));
        final HashMap hashMap = ParseHelper.newRequestParams();
        hashMap.put("v", (Object) "a");
        // The quota reply goes to UploadCallback with tag 0, which receives this activity to
        // continue the flow.
        ParseCloud.callFunctionInBackground("getQuota2", hashMap, new UploadCallback(this, 0));
    }

    /**
     * Clears uploading first, so from this point a back press no longer calls
     * VideoCompressor.cancel.
     */
    public final void uploadFile(final File file, final MediaItem mediaItem) {
        this.uploading = false;
        this.binding.labelText.setText((CharSequence) this.getString(R.string.uploading_image));
        this.updateProgress(50);
        // The file is wrapped and saved in the background; VideoSaveCallback receives the media
        // item, the ParseFile and the local file so it can work with them once the save finishes.
        final ParseFile parseFile = new ParseFile(file);
        parseFile.getName();
        parseFile.saveInBackground(new VideoSaveCallback(this, mediaItem, parseFile, file));
    }

    /**
     * Marks the post as crediting the given id: the switch is turned on, hasCredit and creditId
     * are set in the view model, and the button shows the given label or the follow-artist string
     * when the label is null.
     */
    public final void applyImageReference(final String creditId, final String text) {
        this.binding.notifySwitch.setChecked(true);
        this.viewModel.creditId = creditId;
        this.viewModel.hasCredit = true;
        final MaterialButton signUpButton = this.binding.signUpButton;
        String text2;
        if (text == null) {
            text2 = this.getString(R.string.follow_artist);
        } else {
            text2 = text;
        }
        signUpButton.setText((CharSequence) text2);
    }

    /**
     * Switches the whole form between editable and busy. While loading, the scroll view's view
     * tree is disabled and the overlay, bar and label are shown.
     */
    public final void setLoading(final boolean loading) {
        this.uploading = false;
        setViewTreeEnabled((ViewGroup) this.binding.scrollView, !loading);
        this.binding.rootLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.binding.labelText.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Leaving the loading state is the only place that releases the submitting guard, and it
        // resets the bar to 5 for the next attempt.
        if (!loading) {
            this.submitting.set(false);
            this.updateProgress(5);
        }
    }

    /**
     * The bar moves with animation rather than jumping to the new value.
     */
    public final void updateProgress(final int progress) {
        ((ProgressBar) this.binding.progressBar).setProgress(progress, true);
    }

    /**
     * Opens the options editor of the given kind, passed as the "et" argument.
     */
    public final void showEditorFragment(final int editorType) {
        final androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        final OptionsDialogFragment optionsDialogFragment = new OptionsDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("et", editorType);
        optionsDialogFragment.setArguments(arguments);
        // On layouts with the dialog flag it is shown as a dialog; otherwise it is added over the
        // activity's content and pushed to the back stack, so a back press removes it before
        // reaching onBackPressed's own handling.
        if (this.useDialog) {
            optionsDialogFragment.show(fragmentManager, "dialog");
        } else {
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(4097);
            transaction.add(android.R.id.content, optionsDialogFragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Normalises a tag and shows it as a removable chip, returning false only when nothing is left
     * after trimming and stripping one leading "#". Inner spaces become underscores: "  #blue sky
     * " becomes "blue_sky".
     */
    public final boolean addTagChip(final String tag, final boolean addToModel) {
        final String trimmed = tag.trim();
        final String replace = (trimmed.startsWith("#") ? trimmed.substring(1) : trimmed).replace(" ", "_");
        if (replace.length() > 0) {
            // At 100 chips no chip is added and a notice is shown, yet the method still reaches
            // the model update and returns true.
            if (this.binding.chipGroup.getChildCount() < 100) {
                int index = 0;
                while (true) {
                    if (index >= this.binding.chipGroup.getChildCount()) {
                        // Reaching the end of the chip list without a match means the tag is new,
                        // so a chip is created and the input cleared.
                        final Chip chipItem = new Chip(this, null);
                        chipItem.setText((CharSequence) replace);
                        chipItem.setCheckable(false);
                        chipItem.setCloseIconVisible(true);
                        chipItem.setCloseIcon(ActivityUtils.getDrawable(this, 2131231182));
                        this.binding.emailInput.setText((CharSequence) "");
                        // The close handler gets the same addToModel flag, so removing a chip acts
                        // on the model only for chips that were added to it.
                        chipItem.setOnCloseIconClickListener(new ChipClickListener(this, chipItem, addToModel));
                        this.binding.chipGroup.addView((View) chipItem);
                        break;
                    }
                    // An existing chip with the same text only clears the input
                    if (((Chip) this.binding.chipGroup.getChildAt(index)).getText().toString().equals(replace)) {
                        this.binding.emailInput.setText((CharSequence) "");
                        break;
                    }
                    index++;
                }
            } else {
                NotificationHelper.from(this).show(this.getString(R.string.too_many_tags), false);
            }
            // Runs for new tags and duplicates alike whenever addToModel is true; onCreate passes
            // false because it rebuilds chips from tags that already exist.
            if (addToModel) {
                this.viewModel.getTags().add(replace);
            }
            return true;
        }
        return false;
    }

    /**
     * Shows the names of a selection group on its button. Names are joined with ", " and null
     * entries are skipped; for example [A, B] shows "A, B". A null or empty list shows the group's
     * fallback string, and group 0 uses loginButton, 1 resetButton, anything else logoutButton.
     */
    public final void updateSummaryText(final int type, final List list) {
        final StringBuilder sb = new StringBuilder();
        if (list != null) {
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final Category category = (Category) iterator.next();
                if (category != null) {
                    sb.append(category.getName());
                    if (!iterator.hasNext()) {
                        continue;
                    }
                    sb.append(", ");
                }
            }
        }
        if (sb.length() == 0) {
            int resId;
            if (type == 0) {
                resId = R.string.ratings_summary_safe;
            } else if (type == 1) {
                resId = R.string.ratings_summary_questionable;
            } else {
                resId = R.string.ratings_summary_explicit;
            }
            sb.append(this.getString(resId));
        }
        if (type == 0) {
            this.binding.loginButton.setText((CharSequence) sb.toString());
        } else if (type == 1) {
            this.binding.resetButton.setText((CharSequence) sb.toString());
        } else {
            this.binding.logoutButton.setText((CharSequence) sb.toString());
        }
    }

    /**
     * Copies the form into the view model before any request. Trimmed text goes to the field
     * values, the first 100 chip texts become tagNames, and the type-specific editor is read last.
     */
    public final void saveFormFields() {
        final FilterManager viewModel = this.viewModel;
        String s;
        // Polls store a null file name, which submitPost and editPost both skip; the title input
        // is hidden for polls.
        if (this.postType == 3) {
            s = null;
        } else {
            s = ((TextInputEditText) this.binding.presenter.input).getText().toString().trim();
        }
        viewModel.fileName = s;
        this.viewModel.extra = ((TextInputEditText) this.binding.headerBinding.input).getText().toString().trim();
        this.viewModel.imageRef = ((TextInputEditText) this.binding.stateView.input).getText().toString().trim();
        this.viewModel.sourceText = ((TextInputEditText) this.binding.settingsStore.input).getText().toString().trim();
        final ArrayList<String> tagNames = new ArrayList<String>();
        for (int i = 0; i < Math.min(100, this.binding.chipGroup.getChildCount()); ++i) {
            tagNames.add(((Chip) this.binding.chipGroup.getChildAt(i)).getText().toString());
        }
        this.viewModel.tagNames = tagNames;
        if (this.postType == 1) {
            final CaptionEditorBinding captionBinding = this.captionBinding;
            if (captionBinding != null) {
                // The caption is stored untrimmed; the request builders decide from its content
                // whether to send it at all.
                this.viewModel.groupText = ((TextInputEditText) captionBinding.editText).getText().toString();
            }
        } else if (this.postType == 3 && !this.editing) {
            this.viewModel.pollQuestion = ((TextInputEditText) this.optionsBinding.questionInput).getText().toString().trim();
            this.viewModel.pollOptions = this.collectTags();
            this.viewModel.pollVoteVisible = ((MaterialSwitch) this.optionsBinding.showResultsSwitch).isChecked();
        }
    }

    /**
     * Moves the first media item through preparation: getting a preview, then uploading the file,
     * then submitPost. The flag b (progress 25 instead of 35) forces the preview stage even when
     * forceUpload is set.
     */
    public final void uploadMedia(final boolean b) {
        this.updateProgress(b ? 25 : 35);
        this.binding.labelText.setText((CharSequence) this.getString(R.string.processing_video));
        final MediaItem mediaItem = (MediaItem) this.mediaItems.get(0);
        // The preview stage runs when asked for, or when there is no preview and forceUpload is
        // off.
        if (b || (mediaItem.previewFile == null && !this.forceUpload)) {
            if (mediaItem.previewFile == null) {
                if (mediaItem.currentUri != null) {
                    // Loads the item as bytes no larger than 1024 by 1024 and hands the result to
                    // UploadImageListener, which holds this activity and the item.
                    com.bumptech.glide.Glide.with(this).as(byte[].class).load(mediaItem.currentUri).listener(new UploadImageListener(this, mediaItem)).submit(1024, 1024);
                } else {
                    this.setLoading(false);
                    EmojiLoadCallback.showSnackbar((View) this.binding.scrollView, "Failed to upload video (no file)", null);
                }
            } else {
                // A preview already exists, so the call repeats with b false; the first branch is
                // then skipped and the file stage below decides what to do next.
                this.uploadMedia(false);
            }
        } else if (mediaItem.parseFile == null) {
            if (mediaItem.currentUri != null) {
                // Each failed precondition turns loading off, which also releases the submit
                // guard, before showing the message.
                if (mediaItem.currentUri.getPath() == null) {
                    this.setLoading(false);
                    EmojiLoadCallback.showSnackbar((View) this.binding.scrollView, "Failed to upload video (no path)", null);
                } else {
                    // The value from UriMeta.getRatio is compared with 100.0 and both are passed
                    // to the preparation task, which runs off the main thread.
                    final double fileSizeMb = UriMeta.getRatio(this, mediaItem.currentUri);
                    final boolean isLarge = fileSizeMb >= 100.0;
                    // Set before the thread starts, so a back press during the upload calls
                    // VideoCompressor.cancel.
                    this.uploading = true;
                    this.binding.labelText.setText((CharSequence) this.getString(R.string.processing_video));
                    new Thread(new VideoPrepareTask(this, isLarge, mediaItem, fileSizeMb)).start();
                }
            } else {
                this.setLoading(false);
                EmojiLoadCallback.showSnackbar((View) this.binding.scrollView, "Failed to upload video (no image)", null);
            }
        } else {
            this.submitPost();
        }
    }

    /**
     * A running compression is cancelled even while the back press itself is swallowed, so it
     * stops whether or not the screen can close.
     */
    @Override
    public final void onBackPressed() {
        if (this.uploading) {
            VideoCompressor.cancel();
        }
        // While a request is in flight back is ignored, so the screen cannot close before its
        // callback runs.
        if (this.submitting.get()) {
            return;
        }
        if (this.cropping) {
            this.cancelCrop();
        } else {
            super.onBackPressed();
            // The fade runs in place of the default exit animation.
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Bind the layout's views, failing on the first one that is missing
        final View view = this.getLayoutInflater().inflate(2131558449, null, false);
        final View headerView = ViewFinder.findChildViewById(2131362044, view);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362044)));
        }
        final TextInputEditText headerInput = (TextInputEditText) ViewFinder.findChildViewById(2131362288, headerView);
        if (headerInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(2131362288)));
        }
        final TextInputLayout headerLayout = (TextInputLayout) headerView;
        final FormFieldBinding headerBinding = new FormFieldBinding(headerLayout, headerInput);
        final MaterialButton loginButton = (MaterialButton) ViewFinder.findChildViewById(2131362084, view);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362084)));
        }
        final MaterialButton signUpButton = (MaterialButton) ViewFinder.findChildViewById(2131362085, view);
        if (signUpButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362085)));
        }
        final MaterialButton resetButton = (MaterialButton) ViewFinder.findChildViewById(2131362086, view);
        if (resetButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362086)));
        }
        final MaterialButton logoutButton = (MaterialButton) ViewFinder.findChildViewById(2131362087, view);
        if (logoutButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362087)));
        }
        final ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(2131362175, view);
        if (chipGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362175)));
        }
        final ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362187, view);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362187)));
        }
        final View stateLayoutView = ViewFinder.findChildViewById(2131362255, view);
        if (stateLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362255)));
        }
        final TextInputEditText stateInput = (TextInputEditText) ViewFinder.findChildViewById(2131362290, stateLayoutView);
        if (stateInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(stateLayoutView.getResources().getResourceName(2131362290)));
        }
        final TextInputLayout stateLayout = (TextInputLayout) stateLayoutView;
        final FormFieldBinding stateView = new FormFieldBinding(stateLayout, stateInput);
        final TextInputEditText emailInput = (TextInputEditText) ViewFinder.findChildViewById(2131362300, view);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362300)));
        }
        final FrameLayout cropContainer = (FrameLayout) ViewFinder.findChildViewById(2131362382, view);
        if (cropContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362382)));
        }
        final FrameLayout contentContainer = (FrameLayout) ViewFinder.findChildViewById(2131362401, view);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362401)));
        }
        final TextInputLayout emailLayout = (TextInputLayout) ViewFinder.findChildViewById(2131362526, view);
        if (emailLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362526)));
        }
        // This and the similar checks that keep no result only make sure the view exists in the
        // layout; a missing one throws here instead of later.
        if ((LinearLayout) ViewFinder.findChildViewById(2131362557, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362557)));
        }
        final LinearLayout buttonRow = (LinearLayout) ViewFinder.findChildViewById(2131362566, view);
        if (buttonRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362566)));
        }
        if ((LinearLayout) ViewFinder.findChildViewById(2131362573, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362573)));
        }
        if ((LinearLayout) ViewFinder.findChildViewById(2131362593, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362593)));
        }
        final ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131362799, view);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362799)));
        }
        final Button backButton = (Button) ViewFinder.findChildViewById(2131362820, view);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362820)));
        }
        final MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(2131362821, view);
        if (toggleGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362821)));
        }
        final Button nextButton = (Button) ViewFinder.findChildViewById(2131362822, view);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362822)));
        }
        final Button skipButton = (Button) ViewFinder.findChildViewById(2131362823, view);
        if (skipButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362823)));
        }
        final NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(2131362881, view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362881)));
        }
        final View settingsLayoutView = ViewFinder.findChildViewById(2131362934, view);
        if (settingsLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362934)));
        }
        final TextInputEditText settingsInput = (TextInputEditText) ViewFinder.findChildViewById(2131362298, settingsLayoutView);
        if (settingsInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(settingsLayoutView.getResources().getResourceName(2131362298)));
        }
        final TextInputLayout settingsLayout = (TextInputLayout) settingsLayoutView;
        final FormFieldBinding settingsStore = new FormFieldBinding(settingsLayout, settingsInput);
        final MaterialSwitch notifySwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362991, view);
        if (notifySwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362991)));
        }
        final MaterialSwitch darkModeSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362994, view);
        if (darkModeSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362994)));
        }
        final MaterialSwitch autoSyncSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362995, view);
        if (autoSyncSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362995)));
        }
        final MaterialSwitch betaSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362997, view);
        if (betaSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362997)));
        }
        final View presenterLayoutView = ViewFinder.findChildViewById(2131363047, view);
        if (presenterLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363047)));
        }
        final TextInputEditText presenterInput = (TextInputEditText) ViewFinder.findChildViewById(2131362301, presenterLayoutView);
        if (presenterInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(presenterLayoutView.getResources().getResourceName(2131362301)));
        }
        final TextInputLayout presenterLayout = (TextInputLayout) presenterLayoutView;
        final FormFieldBinding presenter = new FormFieldBinding(presenterLayout, presenterInput);
        if ((LinearLayout) ViewFinder.findChildViewById(2131363049, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363049)));
        }
        final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(2131363054, view);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363054)));
        }
        final TextView creditLabel = (TextView) ViewFinder.findChildViewById(2131363080, view);
        if (creditLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363080)));
        }
        final TextView infoText = (TextView) ViewFinder.findChildViewById(2131363091, view);
        if (infoText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363091)));
        }
        if ((TextView) ViewFinder.findChildViewById(2131363100, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363100)));
        }
        final TextView errorText = (TextView) ViewFinder.findChildViewById(2131363103, view);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363103)));
        }
        final TextView hintText = (TextView) ViewFinder.findChildViewById(2131363118, view);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363118)));
        }
        final TextView labelText = (TextView) ViewFinder.findChildViewById(2131363119, view);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363119)));
        }
        final TextView noteText = (TextView) ViewFinder.findChildViewById(2131363120, view);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363120)));
        }
        if ((TextView) ViewFinder.findChildViewById(2131363121, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363121)));
        }
        final PressedTextView linkText = (PressedTextView) ViewFinder.findChildViewById(2131363143, view);
        if (linkText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363143)));
        }
        // The inflated root itself is the layout root passed to the binding and to setContentView.
        final ConstraintLayout contentRoot = (ConstraintLayout) view;
        this.binding = new SettingsBinding(contentRoot, headerBinding, loginButton, signUpButton, resetButton,
                logoutButton, chipGroup, rootLayout, stateView, emailInput, cropContainer, contentContainer,
                emailLayout, buttonRow, progressBar, backButton, toggleGroup, nextButton, skipButton, scrollView,
                settingsStore, notifySwitch, darkModeSwitch, autoSyncSwitch, betaSwitch, presenter, toolbar,
                creditLabel, infoText, errorText, hintText, labelText, noteText, linkText);
        this.setContentView(contentRoot);
        this.setSupportActionBar(this.binding.toolbar);
        final androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // postType stays -1 when there are no extras or no "d" key, and editing stays false
        // without "ep".
        final Bundle extras = this.getIntent().getExtras();
        this.postType = -1;
        if (extras != null) {
            this.postType = extras.getInt("d", -1);
            this.editing = extras.getBoolean("ep", false);
        }
        // Without a usable type the screen can only continue in edit mode with a pendingPost,
        // whose own postType is then used; every other case finishes at once.
        if (extras == null || this.postType == -1) {
            if (!this.editing) {
                this.finish();
                return;
            }
            final Post post = UploadActivity.pendingPost;
            this.existingPost = post;
            if (post == null) {
                this.finish();
                return;
            }
            this.postType = post.postType;
        }
        LauncherActivity.initParse(this, false);
        this.viewModel = (FilterManager) new ViewModelProvider((ViewModelStoreOwner) this).get(FilterManager.class);
        this.pushStore = new ChatPushStore(this, 6);
        this.useDialog = this.getResources().getBoolean(R.bool.use_dialog);
        // Remote configuration is fetched only when the category or safe-content lists are still
        // empty.
        if (ContentFilters.categories.isEmpty() || ContentFilters.safeContent.isEmpty()) {
            LauncherActivity.fetchConfig(this, null);
        }
        this.cropping = false;
        this.uploading = false;
        // Must exist before setLoading(false) below, which calls set on it.
        this.submitting = new AtomicBoolean();
        this.userTier = this.pushStore.getContentFlags();
        this.binding.errorText.setVisibility(View.INVISIBLE);
        // The beta switch and its hint are kept only for post types 0, 2 and 4.
        if (this.postType != 0 && this.postType != 2 && this.postType != 4) {
            this.binding.betaSwitch.setVisibility(View.GONE);
            this.binding.betaSwitch.setEnabled(false);
            this.binding.hintText.setVisibility(View.GONE);
        }
        // Starts in the idle state: form enabled, overlay hidden, progress 5.
        this.setLoading(false);
        this.binding.toggleGroup.addOnButtonCheckedListener(new TabSelectionListener(this, 1));
        this.binding.emailLayout.setEndIconOnClickListener(new UploadClickListener(this, 7));
        this.binding.autoSyncSwitch.setOnCheckedChangeListener(new UploadToggleListener(this, 2));
        this.binding.darkModeSwitch.setOnCheckedChangeListener(new UploadToggleListener(this, 3));
        this.binding.notifySwitch.setOnCheckedChangeListener(new UploadToggleListener(this, 0));
        ((MaterialButton) this.binding.signUpButton).setOnClickListener(new UploadClickListener(this, 1));
        this.binding.betaSwitch.setOnCheckedChangeListener(new UploadToggleListener(this, 1));
        // For polls the title input is disabled and hidden and gets no watchers, matching
        // saveFormFields storing null for it.
        if (this.postType == 3) {
            ((TextInputEditText) this.binding.presenter.input).setEnabled(false);
            ((TextInputEditText) this.binding.presenter.input).setVisibility(View.GONE);
        } else {
            ((TextInputEditText) this.binding.presenter.input).addTextChangedListener(FieldWatchers.create());
            ((TextInputEditText) this.binding.presenter.input).addTextChangedListener(new FieldTextWatcher(this, 0));
        }
        ((TextInputEditText) this.binding.headerBinding.input).addTextChangedListener(FieldWatchers.create());
        ((TextInputEditText) this.binding.settingsStore.input).addTextChangedListener(FieldWatchers.create());
        ((TextInputEditText) this.binding.stateView.input).addTextChangedListener(FieldWatchers.create());
        ((TextInputEditText) this.binding.stateView.input).addTextChangedListener(new FieldTextWatcher(this, 1));
        this.binding.linkText.setOnClickListener(new UploadClickListener(this, 2));
        // The tag input shows no end icon at first; the watcher with tag 2 watches the text from
        // here on.
        this.binding.emailInput.addTextChangedListener(new FieldTextWatcher(this, 2));
        this.binding.emailLayout.setEndIconVisible(false);
        this.binding.emailInput.setOnEditorActionListener(new UploadEditorActionListener(this, 0));
        ((MaterialButton) this.binding.loginButton).setOnClickListener(new UploadClickListener(this, 3));
        ((MaterialButton) this.binding.resetButton).setOnClickListener(new UploadClickListener(this, 5));
        // Selection groups 0 and 1 are always observed; group 2 gets its button and observer only
        // when the push store's feature is on.
        this.viewModel.getSelectionsData(0).observe(this, new LiveDataObserver(this, 0));
        this.viewModel.getSelectionsData(1).observe(this, new LiveDataObserver(this, 1));
        if (this.pushStore.isFeatureEnabled()) {
            this.binding.logoutButton.setOnClickListener(new UploadClickListener(this, 6));
            this.viewModel.getSelectionsData(2).observe(this, new LiveDataObserver(this, 2));
        } else {
            this.binding.buttonRow.setVisibility(View.GONE);
        }
        // Rating buttons the user's tier does not allow are dimmed
        if (!this.pushStore.isFeatureEnabled() || (!this.editing && this.userTier.count < 1)) {
            final View backButtonView = this.binding.backButton;
            backButtonView.setAlpha(0.5f);
            backButtonView.setOnClickListener(new ChipClickListener(this, false, backButtonView, 1));
            final View skipButtonView = this.binding.skipButton;
            skipButtonView.setAlpha(0.5f);
            skipButtonView.setOnClickListener(new ChipClickListener(this, false, skipButtonView, 1));
            // Clicking nextButton selects rating 0, the same button the edit branch below uses for
            // rating 0.
            this.binding.nextButton.performClick();
        } else if (!this.editing && this.userTier.count < 2) {
            final View backButtonView = this.binding.backButton;
            backButtonView.setAlpha(0.5f);
            backButtonView.setOnClickListener(new ChipClickListener(this, true, backButtonView, 1));
        }
        // Each selection button gets its text once here; the observers above only cover changes
        // made after this point.
        this.updateSummaryText(0, this.viewModel.getSelections(0));
        this.updateSummaryText(1, this.viewModel.getSelections(1));
        this.updateSummaryText(2, this.viewModel.getSelections(2));
        final LinearLayout buttonRowLayout = this.binding.buttonRow;
        int visibility;
        // This replaces the visibility set above: the row shows only when the feature is on and
        // the sensitive-content list is non-empty.
        if (this.pushStore.isFeatureEnabled() && !ContentFilters.sensitiveContent.isEmpty()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        buttonRowLayout.setVisibility(visibility);
        // In edit mode the form is filled from existingPost and no media editor is built; only
        // text posts without an image get a caption editor.
        if (this.editing) {
            ((TextInputEditText) this.binding.presenter.input).setText((CharSequence) this.existingPost.title);
            ((TextInputEditText) this.binding.stateView.input).setText((CharSequence) this.existingPost.imageName);
            ((TextInputEditText) this.binding.headerBinding.input).setText((CharSequence) this.existingPost.artist);
            ((TextInputEditText) this.binding.settingsStore.input).setText((CharSequence) this.existingPost.source);
            // Chips are rebuilt without touching the model's tag list, since addToModel is false.
            for (final String existingTag : (List<String>) this.existingPost.tags) {
                this.addTagChip(existingTag, false);
            }
            ((TextInputEditText) this.binding.stateView.input).setText((CharSequence) this.existingPost.imageName);
            // Ratings map to buttons as 0 to next, 1 to skip and anything else to back; clicking
            // runs the same handlers a user tap would.
            final int rating = this.existingPost.rating;
            if (rating == 0) {
                this.binding.nextButton.performClick();
            } else if (rating == 1) {
                this.binding.skipButton.performClick();
            } else {
                this.binding.backButton.performClick();
            }
            // A hidden post keeps its switch on and locked, so it cannot be un-hidden here.
            if (this.existingPost.hidden) {
                this.binding.autoSyncSwitch.setChecked(true);
                this.binding.autoSyncSwitch.setEnabled(false);
            }
            this.binding.darkModeSwitch.setChecked(this.existingPost.inactive);
            this.binding.betaSwitch.setChecked(this.existingPost.locked);
            // The credit switch and title are hidden in edit mode.
            this.binding.notifySwitch.setEnabled(false);
            this.binding.notifySwitch.setVisibility(View.GONE);
            this.binding.titleText.setVisibility(View.GONE);
            // Selections come from the post, which triggers the observers registered above and
            // refreshes the button texts.
            this.viewModel.setSelections(0, this.existingPost.getFirstItems());
            this.viewModel.setSelections(1, this.existingPost.getSecondItems());
            this.viewModel.setSelections(2, this.existingPost.getCategoryItems());
            final Post post = this.existingPost;
            // Text posts without media get an editable caption limited to 450 characters
            if (post instanceof TextPost && ((TextPost) post).imageUrl == null) {
                this.captionBinding = CaptionEditorBinding.inflate(this.getLayoutInflater(), this.binding.contentContainer, false);
                ((TextInputLayout) this.captionBinding.inputLayout).setCounterMaxLength(450);
                final InputFilter[] filters = ((TextInputEditText) this.captionBinding.editText).getFilters();
                final InputFilter[] array = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, array, 0, filters.length);
                array[filters.length] = new InputFilter.LengthFilter(450);
                ((TextInputEditText) this.captionBinding.editText).setFilters(array);
                ((TextInputEditText) this.captionBinding.editText).setText((CharSequence) ((TextPost) this.existingPost).text);
                this.binding.contentContainer.addView((LinearLayout) this.captionBinding.root);
                ((TextInputEditText) this.captionBinding.editText).addTextChangedListener(FieldWatchers.create());
                ((TextInputEditText) this.captionBinding.editText).setOnTouchListener(new UploadTouchListener(this, 0));
            }
        } else {
            // The model's tags survive a configuration change, so chips are rebuilt from them
            // without adding them a second time.
            for (final String modelTag : (List<String>) this.viewModel.getTags()) {
                this.addTagChip(modelTag, false);
            }
            // A new post starts with no credit; the "ci" and "cn" extras at the end can set one
            // again.
            this.viewModel.creditId = null;
            final LayoutInflater layoutInflater = this.getLayoutInflater();
            // Image, gif and gallery types get both the preview grid and a hidden crop view inside
            // the content container.
            if (this.postType == 0 || this.postType == 2 || this.postType == 6) {
                final ViewGroup imagesParent = this.binding.contentContainer;
                final View imagesView = layoutInflater.inflate(R.layout.appbar, imagesParent, false);
                imagesParent.addView(imagesView);
                final MaterialButton addButton = (MaterialButton) ViewFinder.findChildViewById(R.id.image_thumbnail, imagesView);
                if (addButton == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(imagesView.getResources().getResourceName(R.id.image_thumbnail)));
                }
                final RecyclerView imageRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.imagePreviewRecycler, imagesView);
                if (imageRecycler == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(imagesView.getResources().getResourceName(R.id.imagePreviewRecycler)));
                }
                if ((RelativeLayout) ViewFinder.findChildViewById(2131362868, imagesView) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(imagesView.getResources().getResourceName(2131362868)));
                }
                final LinearLayout imagesLayout = (LinearLayout) imagesView;
                this.imagesBinding = new KeyedLockCache(addButton, imageRecycler);
                final ViewGroup cropParent = this.binding.contentContainer;
                final View cropView = layoutInflater.inflate(2131558732, cropParent, false);
                cropParent.addView(cropView);
                final CropImageView cropImageView = (CropImageView) ViewFinder.findChildViewById(2131362235, cropView);
                if (cropImageView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(cropView.getResources().getResourceName(2131362235)));
                }
                final LinearLayout cropLayout = (LinearLayout) cropView;
                this.cropBinding = new CropImageBinding(cropLayout, cropImageView);
            } else if (this.postType == 1) {
                // The caption editor is attached to the container directly by the inflate call,
                // unlike the other editors, which are added by hand.
                this.captionBinding = CaptionEditorBinding.inflate(layoutInflater, this.binding.contentContainer, true);
            } else if (this.postType == 3) {
                final ViewGroup optionsParent = this.binding.contentContainer;
                // The poll editor holds the question field, the option rows container, the add-row
                // control and the show-results switch.
                final View optionsView = layoutInflater.inflate(R.layout.act_poll_option_with_rating, optionsParent, false);
                optionsParent.addView(optionsView);
                final ConstraintLayout tagAddRow = (ConstraintLayout) ViewFinder.findChildViewById(R.id.tagAddRow, optionsView);
                if (tagAddRow == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(optionsView.getResources().getResourceName(R.id.tagAddRow)));
                }
                final TextInputEditText questionInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.questionInput, optionsView);
                if (questionInput == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(optionsView.getResources().getResourceName(R.id.questionInput)));
                }
                if ((ImageView) ViewFinder.findChildViewById(R.id.quoteSubInputContainer, optionsView) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(optionsView.getResources().getResourceName(R.id.quoteSubInputContainer)));
                }
                final LinearLayout tagContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.removeButton, optionsView);
                if (tagContainer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(optionsView.getResources().getResourceName(R.id.removeButton)));
                }
                final MaterialSwitch showResultsSwitch = (MaterialSwitch) ViewFinder.findChildViewById(R.id.showResultsSwitch, optionsView);
                if (showResultsSwitch == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(optionsView.getResources().getResourceName(R.id.showResultsSwitch)));
                }
                if ((TextView) ViewFinder.findChildViewById(R.id.voteScroll, optionsView) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(optionsView.getResources().getResourceName(R.id.voteScroll)));
                }
                final LinearLayout optionsLayout = (LinearLayout) optionsView;
                this.optionsBinding = new PollEditorBinding(optionsLayout, tagAddRow, questionInput, tagContainer, showResultsSwitch);
            } else if (this.postType == 4) {
                final ViewGroup videoParent = this.binding.contentContainer;
                // The video layout provides the player view, found again later by id, and the file
                // name label.
                final View videoView = layoutInflater.inflate(R.layout.video_item, videoParent, false);
                videoParent.addView(videoView);
                if ((PlayerView) ViewFinder.findChildViewById(R.id.videoOverlayBinding, videoView) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(videoView.getResources().getResourceName(R.id.videoOverlayBinding)));
                }
                final TextView videoTitle = (TextView) ViewFinder.findChildViewById(R.id.filenameText, videoView);
                if (videoTitle == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(videoView.getResources().getResourceName(R.id.filenameText)));
                }
                final ConstraintLayout videoLayout = (ConstraintLayout) videoView;
                this.videoBinding = new VideoItemBinding(videoLayout, videoTitle);
            }
            final ArrayList mediaItems = this.mediaItems;
            if (this.postType == 0 || this.postType == 2 || this.postType == 6) {
                Objects.toString(extras);
                // Image types need at least a "u" extra or pending uris; with neither, the screen
                // shows a failure toast and finishes.
                if (extras == null && UploadActivity.pendingUris == null) {
                    Toast.makeText(this, (CharSequence) this.getString(R.string.image_fetch_failed), Toast.LENGTH_LONG).show();
                    this.finish();
                } else {
                    if (extras != null) {
                        // The "u" extra, when present, becomes the first item, ahead of any
                        // pending uris.
                        final Uri uri = (Uri) extras.getParcelable("u");
                        if (uri != null) {
                            mediaItems.add(new MediaItem(this, uri));
                        }
                    }
                    // Pending uris fill the remaining places up to ten; for example, one extra uri
                    // plus twelve pending ones gives ten items. Nulls and items already in the
                    // list are skipped.
                    final List uris = UploadActivity.pendingUris;
                    if (uris != null) {
                        for (final Uri uri2 : (List<Uri>) uris) {
                            if (mediaItems.size() >= 10) {
                                break;
                            }
                            if (uri2 == null) {
                                continue;
                            }
                            final MediaItem mediaItem = new MediaItem(this, uri2);
                            if (mediaItems.contains(mediaItem)) {
                                continue;
                            }
                            mediaItems.add(mediaItem);
                        }
                    }
                    // An empty result (every uri null or duplicate) shows the same failure toast
                    // and finishes.
                    if (mediaItems.isEmpty()) {
                        Toast.makeText(this, (CharSequence) this.getString(R.string.image_fetch_failed), Toast.LENGTH_LONG).show();
                        this.finish();
                    }
                    ((LinearLayout) this.cropBinding.root).setVisibility(View.GONE);
                    ((MaterialButton) this.imagesBinding.cache).setOnClickListener(new UploadClickListener(this, 0));
                    // The initial column count is 1 for a single item and 2 otherwise;
                    // updateAddButton below adjusts it at once for fewer than three items.
                    int spanCount = 2;
                    if (mediaItems.size() == 1) {
                        spanCount = 1;
                    }
                    (this.gridLayoutManager = new StaggeredGridLayoutManager(spanCount, 1)).setGapStrategy(0);
                    ((RecyclerView) this.imagesBinding.lockPool).setLayoutManager(this.gridLayoutManager);
                    ((RecyclerView) this.imagesBinding.lockPool).setNestedScrollingEnabled(false);
                    // The adapter receives the same mediaItems list, so items added to it later
                    // appear in the grid once the adapter is notified.
                    this.adapter = new ChatItemHolder(this, mediaItems, (RecyclerView) this.imagesBinding.lockPool);
                    ((RecyclerView) this.imagesBinding.lockPool).setAdapter(this.adapter);
                    this.updateAddButton();
                }
            } else if (this.postType == 1) {
                ((TextInputEditText) this.captionBinding.editText).addTextChangedListener(FieldWatchers.create());
                ((TextInputEditText) this.captionBinding.editText).setOnTouchListener(new UploadTouchListener(this, 0));
            } else if (this.postType == 3) {
                // A new poll starts with one option row; the add row adds more up to ten, and
                // submission needs at least two distinct options.
                this.tagInputViews = new ArrayList(10);
                this.addTagRow();
                ((ConstraintLayout) this.optionsBinding.tagAddRow).setOnClickListener(new UploadClickListener(this, 4));
            } else if (this.postType == 4) {
                Objects.toString(extras);
                if (extras != null) {
                    final Uri uri3 = (Uri) extras.getParcelable("u");
                    // The video becomes media item 0, which uploadMedia and submitPost read for
                    // the "v" and "j" uploads.
                    mediaItems.add(new MediaItem(this, uri3));
                    final PlayerView playerView = (PlayerView) this.findViewById(R.id.videoOverlayBinding);
                    // Any earlier player goes through release() before the field is replaced, as
                    // onDestroy does for the current one.
                    final ExoPlayer oldPlayer = this.player;
                    if (oldPlayer != null) {
                        oldPlayer.release();
                    }
                    final ExoPlayer newPlayer = new ExoPlayer.Builder(this).build();
                    this.player = newPlayer;
                    final ImmutableList playerMediaItems = ImmutableList.of(androidx.media3.common.MediaItem.fromUri(uri3));
                    // The player turns each media item into a media source
                    newPlayer.setMediaItems(playerMediaItems);
                    playerView.setPlayer(this.player);
                    // Playback controls hide after 1500 ms when shown and start hidden.
                    playerView.setControllerShowTimeoutMs(1500);
                    this.player.setRepeatMode(1);
                    // The preview is muted and starts as soon as it is prepared, since
                    // playWhenReady is true.
                    this.player.setVolume(0.0f);
                    this.player.prepare();
                    this.player.setPlayWhenReady(true);
                    playerView.hideController();
                    final TextView filenameText = (TextView) this.videoBinding.filenameText;
                    filenameText.setText((CharSequence) UriMeta.getFileName(this, uri3));
                    filenameText.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, (CharSequence) this.getString(R.string.image_fetch_failed), Toast.LENGTH_LONG).show();
                    this.finish();
                }
            }
        }
        // A credit is preset only when both "ci" and "cn" are given; applyImageReference uses "cn"
        // as the button label.
        final String stringExtra = this.getIntent().getStringExtra("ci");
        final String stringExtra2 = this.getIntent().getStringExtra("cn");
        if (stringExtra != null && stringExtra2 != null) {
            this.binding.notifySwitch.setChecked(true);
            this.applyImageReference(stringExtra, stringExtra2);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Clearing first stops items from a previous menu staying next to the newly inflated ones.
        menu.clear();
        final MenuInflater menuInflater = this.getMenuInflater();
        if (this.cropping) {
            menuInflater.inflate(R.menu.done_crop, menu);
            this.binding.toolbar.setTitle((CharSequence) this.getString(R.string.crop_image));
        } else {
            menuInflater.inflate(this.editing ? R.menu.done : R.menu.new_post, menu);
            this.binding.toolbar.setTitle((CharSequence) this.getString(this.editing ? R.string.title_action_bar_edit : R.string.title_action_bar_new));
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The player is released before the activity goes away so its resources are freed.
        final ExoPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // Up follows the same rules as the back button: it is ignored during a request and
            // leaves crop mode first.
            this.onBackPressed();
            return true;
        }
        if (itemId == R.id.menu_done_crop) {
            ((CropImageView) this.cropBinding.cropImage).croppedImageAsync(Bitmap.CompressFormat.JPEG, 100, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
            return true;
        }
        if (itemId == R.id.menu_upload) {
            // Checks run in order: signed in, email verified, rating chosen, credit complete, then
            // the type-specific checks; the first failure stops the upload.
            if (ParseHelper.isLoggedOut()) {
                EmojiLoadCallback.promptLogin(this.binding.contentContainer);
            } else if (!ParseHelper.isEmailVerified()) {
                // The dialog shows the current user's email and uses RefreshUserDialogListener for
                // its button.
                DialogHelper.showMessage(this, this.getString(R.string.confirm_email_required, ParseUser.getCurrentUser().getEmail()), new RefreshUserDialogListener());
            } else if (this.viewModel.rating < 0) {
                ((View) this.binding.scrollView).post((Runnable) new UploadRunnable(this, 0));
            } else {
                final ExoPlayer player = this.player;
                if (player != null) {
                    // The preview is paused before any submission begins.
                    player.setPlayWhenReady(false);
                }
                // A credit switched on without a chosen id stops here instead of sending an
                // incomplete credit.
                if (this.viewModel.hasCredit && this.viewModel.creditId == null) {
                    ((View) this.binding.scrollView).post((Runnable) new UploadRunnable(this, 1));
                    return true;
                }
                // Only types 0 and 6 check each image against the 99.7 limit; types 2 and 4 go
                // straight to checkQuotaThenSubmit through the final branch.
                if (this.postType == 0 || this.postType == 6) {
                    for (final MediaItem mediaItem : (ArrayList<MediaItem>) this.mediaItems) {
                        if (UriMeta.getRatio(this, mediaItem.currentUri) > 99.7) {
                            DialogHelper.showMessage(this, this.getString(R.string.image_too_large), null);
                            return true;
                        }
                    }
                    this.checkQuotaThenSubmit();
                } else if (this.postType == 1) {
                    final String title = ((TextInputEditText) this.binding.presenter.input).getText().toString();
                    final String caption = ((TextInputEditText) this.captionBinding.editText).getText().toString();
                    // A caption post is rejected only when both title and caption, trimmed, are
                    // shorter than four characters; title "abcd" with an empty caption passes,
                    // "abc" with an empty caption does not.
                    if (title.trim().length() < 4 && caption.trim().length() < 4) {
                        EmojiLoadCallback.showSnackbar((TextInputEditText) this.captionBinding.editText, this.getString(R.string.quote_validation_min_words), null);
                    } else {
                        this.checkQuotaThenSubmit();
                    }
                } else if (this.postType == 3) {
                    if (((TextInputEditText) this.optionsBinding.questionInput).getText().toString().trim().isEmpty()) {
                        EmojiLoadCallback.showSnackbar((TextInputEditText) this.optionsBinding.questionInput, this.getString(R.string.poll_validation_show_title), null);
                    } else if (this.tagInputViews.size() >= 2 && this.collectTags().size() >= 2) {
                        this.checkQuotaThenSubmit();
                    } else {
                        EmojiLoadCallback.showSnackbar((TextInputEditText) this.optionsBinding.questionInput, this.getString(R.string.poll_validation_min_options), null);
                    }
                } else {
                    this.checkQuotaThenSubmit();
                }
            }
            return true;
        }
        if (itemId == R.id.menu_done) {
            // A save while a request is in flight is ignored but still reported as handled.
            if (!this.submitting.compareAndSet(false, true)) {
                return true;
            }
            // editPost sends every non-null text field, empty strings included, unlike
            // createPost3, which omits empty ones. fileName is null only for polls. "p" identifies
            // the post by existingPost.postId.
            this.saveFormFields();
            this.setLoading(true);
            // Editing has no media stage, so the bar starts at 50.
            this.updateProgress(50);
            final HashMap hashMap = ParseHelper.newRequestParams();
            hashMap.put("p", (Object) this.existingPost.postId);
            this.binding.labelText.setText((CharSequence) this.getString(R.string.editing_post));
            // The same list objects sent to the server are also given to UploadSaveCallback,
            // together with tags and rating, so the callback sees exactly what was sent.
            final ArrayList list = new ArrayList(this.viewModel.getSelectionIds(0));
            hashMap.put("c", (Object) list);
            final ArrayList list2 = new ArrayList(this.viewModel.getSelectionIds(1));
            hashMap.put("cf", (Object) list2);
            final ArrayList list3 = new ArrayList(this.viewModel.getSelectionIds(2));
            hashMap.put("cw", (Object) list3);
            final List tags = this.viewModel.getTags();
            hashMap.put("t", (Object) tags);
            final int rating = this.viewModel.rating;
            hashMap.put("r", (Object) rating);
            final String groupText = this.viewModel.groupText;
            // As in submitPost, the caption goes under "g" only when it has a non-whitespace code
            // point.
            if (groupText != null) {
                int index = 0;
                while (index < groupText.length()) {
                    final int codePoint = groupText.codePointAt(index);
                    if (!Character.isWhitespace(codePoint)) {
                        hashMap.put("g", (Object) this.viewModel.groupText);
                        break;
                    }
                    index += Character.charCount(codePoint);
                }
            }
            // "x" is sent only when the flag is set and the post is not hidden yet; a hidden
            // post's switch is locked on in onCreate.
            if (this.viewModel.flagX && !this.existingPost.hidden) {
                hashMap.put("x", (Object) true);
            }
            if (this.viewModel.flagDc) {
                hashMap.put("dc", (Object) true);
            }
            if (this.viewModel.flagL) {
                hashMap.put("l", (Object) true);
            }
            final String fileName = this.viewModel.fileName;
            if (fileName != null) {
                hashMap.put("f", (Object) fileName);
            }
            final String imageRef = this.viewModel.imageRef;
            if (imageRef != null) {
                hashMap.put("i", (Object) imageRef);
            }
            final String extra = this.viewModel.extra;
            if (extra != null) {
                hashMap.put("e", (Object) extra);
            }
            final String sourceText = this.viewModel.sourceText;
            if (sourceText != null) {
                hashMap.put("s", (Object) sourceText);
            }
            hashMap.toString();
            // UploadSaveCallback handles the editPost reply; the submitting guard stays set until
            // setLoading(false) runs.
            ParseCloud.callFunctionInBackground("editPost", hashMap, new UploadSaveCallback(this, list, list2, list3, tags, rating));
            return true;
        }
        // Items this screen does not know are left to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }
}
