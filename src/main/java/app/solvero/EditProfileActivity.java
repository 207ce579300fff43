/*
 * Edits the profile whose id arrives in the "u" extra: onCreate binds the layout, locks the inputs
 * and asks the Parse Cloud function getUserEditProfile3 for the current values, and the save menu
 * item sends the edited values to editProfile3. Name and bio come as a plain pair and an ad pair,
 * and adMode picks which pair the inputs show. The birthday is chosen as separate month and year
 * parts; refreshBirthday turns them into one timestamp and an age, and that age decides which
 * optional chips are visible. Picked images are sent to a crop screen, and saveInProgress lets
 * only one save start until it is cleared.
 */
package app.solvero;

import store.ChatPushStore;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

import ui.photos.ClickHandler;

import app.admin.ToggleListener;

import ads2.ParseHelper;
import ads2.ProfileImageDialogListener;

import app.chat.CallbackDispatcher;

import alerts.AlertBuilder;

import viewutil.ViewFinder;

import notifications.NotificationHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.solvero.callbacks.AvatarPickCallback;
import app.solvero.callbacks.EditProfileClickListener;
import app.solvero.callbacks.UsernameCheckCallback;
import app.solvero.data.ListenerHub;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;

import app.binding.EditProfileBinding;

import com.bumptech.glide.Glide;
import androidx.appcompat.app.ActionBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseCloud;

import androidx.activity.result.ActivityResultLauncher;

import base.HostActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the editing state in public fields; the listener and callback objects created in onCreate
 * and onOptionsItemSelected are each constructed with a reference to this activity.
 */
public class EditProfileActivity extends HostActivity implements ListenerHub {

    public static final int INITIAL_FLAG = 0;

    /**
     * Sent as "u" with both the load and the save call; onCreate finishes the activity when the
     * extra is missing, so every later method can expect it to be non-null.
     */
    public String profileUserId;

    /**
     * Created in onCreate with the argument 6; here only its isBirthdayEditable result is read,
     * while ages come from the static yearsSince.
     */
    public ChatPushStore profileHelper;

    /**
     * -1 means unset, and refreshBirthday treats any year below 1900 the same way.
     */
    public int birthYear = -1;

    /**
     * Zero-based month, used both as an index into R.array.months and as the Calendar month; -1
     * means unset.
     */
    public int birthMonth = -1;

    /**
     * Midnight at the start of the first day of the chosen month in the device's default time
     * zone, or -1 when either part is unset; only a value other than -1 can be sent as "bd".
     */
    public long birthdayMillis = -1;

    /**
     * Display name for the plain mode; updateNameFields puts it in the name input when adMode is
     * false.
     */
    public String plainName;

    /**
     * Bio for the plain mode, shown by updateNameFields when adMode is false.
     */
    public String plainBio;

    /**
     * Display name for the ad mode, shown by updateNameFields when adMode is true.
     */
    public String adName;

    /**
     * Bio for the ad mode, shown by updateNameFields when adMode is true.
     */
    public String adBio;

    /**
     * Chooses which name and bio pair fills the inputs and is sent as "ad" on save; onCreate
     * starts it at false.
     */
    public boolean adMode;

    /**
     * Read once in onCreate; when true, a chosen birthday is sent even while birthdayLocked is
     * set.
     */
    public boolean birthdayEditable;

    /**
     * Holds 33 or 34, the code of the pick whose image is being cropped; it is set in
     * onActivityResult just before the crop launches and stays -1 until the first pick.
     */
    public int pendingRequestCode = -1;

    /**
     * Registered in onCreate before super.onCreate, as the Activity Result API requires launchers
     * to be registered before the activity starts; crop results go to AvatarPickCallback.
     */
    public ActivityResultLauncher imageUploader;

    public boolean pendingPhotoUpload;

    /**
     * Created in onCreate after the extra check and before the first setSaving call, which would
     * throw on a null flag.
     */
    public AtomicBoolean saveInProgress;

    public String originalTagline;

    public String originalAboutText;

    public String originalRegion;

    public String originalLocation;

    /**
     * Together with birthdayEditable decides whether save may send "bd": when this is true and
     * birthdayEditable is false, the birthday is left out.
     */
    public boolean birthdayLocked;

    /**
     * Assembled in onCreate from the views found in the inflated layout; every method that touches
     * a view reads it, so none may run before onCreate has built it.
     */
    public EditProfileBinding viewBinding;

    /**
     * The views that setSaving enables or disables together; each id must exist in the content
     * view, because setSaving calls setEnabled on the findViewById result without a null check.
     */
    public final int[] toggleableViewIds = new int[]{
            R.id.display_name_layout,
            R.id.username_layout,
            R.id.bio_layout,
            R.id.birthday_container,
            R.id.c_chip_group,
            R.id.a_chip_group,
            R.id.birthda_switch
    };

    /**
     * Rebuilds birthdayMillis from birthYear and birthMonth, shows or hides the age label, and
     * then applies the chip state that the age allows. Called by both setters, so changing either
     * part updates the whole birthday display.
     */
    public final void refreshBirthday() {
        int chipState;
        // A year below 1900 or a negative month counts as no birthday. INVISIBLE hides the label
        // but keeps its space, so the row does not shift.
        if (birthYear < 1900 || birthMonth < 0) {
            birthdayMillis = -1;
            viewBinding.birthdayLabel.setVisibility(View.INVISIBLE);
        } else {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field, including the time of day, so the timestamp depends only
            // on year, month and day 1; without it the current hours, minutes and milliseconds
            // would end up in birthdayMillis.
            calendar.clear();
            // The month is zero-based; for example, year 2000 with month 5 gives midnight on 1
            // June 2000, local time.
            calendar.set(birthYear, birthMonth, 1);
            birthdayMillis = calendar.getTimeInMillis();
            // The label text is R.string.on filled with the number yearsSince returns for the same
            // instant that was just stored.
            viewBinding.birthdayLabel.setText(getString(R.string.on, ChatPushStore.yearsSince(calendar.getTimeInMillis())));
            viewBinding.birthdayLabel.setVisibility(View.VISIBLE);
        }
        // 2: 18 or older, 1: 16 or 17, 0: younger or no birthday set
        if (birthdayMillis != -1) {
            // Computed from the stored birthdayMillis, the same instant the label used, so the
            // label and the chip state agree. For example, an age of 17 is not 18 or more but is
            // 16 or more, so chipState becomes 1.
            int age = ChatPushStore.yearsSince(birthdayMillis);
            if (age >= 18) {
                chipState = 2;
            } else if (age >= 16) {
                chipState = 1;
            } else chipState = 0;
        } else chipState = 0;
        // Runs for every birthday change, including clearing it, so a birthday removed after it
        // allowed state 2 drops the chips back to state 0.
        updateChipVisibility(chipState);
    }

    /**
     * Puts groups C and D back to their first chip only, hides the options section and turns the
     * birthday switch off. States 0 and 1 call it before they adjust group B.
     */
    public final void resetChipGroups() {
        viewBinding.chipGroupD.getChildAt(1).setVisibility(View.GONE);
        viewBinding.chipGroupD.getChildAt(2).setVisibility(View.GONE);
        viewBinding.chipGroupC.getChildAt(1).setVisibility(View.GONE);
        viewBinding.chipGroupC.getChildAt(2).setVisibility(View.GONE);
        ((Chip) viewBinding.chipGroupC.getChildAt(0)).setChecked(true);
        ((Chip) viewBinding.chipGroupD.getChildAt(0)).setChecked(true);
        viewBinding.optionsSection.setVisibility(View.INVISIBLE);
        // setChecked notifies the ToggleListener that onCreate attached, but only when the state
        // actually changes, so a switch that is already off triggers nothing.
        viewBinding.birthdaySwitch.setChecked(false);
    }

    /**
     * Does nothing once the activity is finishing or destroyed, because Glide refuses to start a
     * load for a destroyed activity. A failed load shows a default drawable chosen by isRound, and
     * centerCrop fills the view.
     */
    public final void loadImage(ImageView imageView, String url, boolean isRound) {
        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this).load(url).
                    error(isRound ? R.drawable.ic_default_b : R.drawable.ic_default_a).
                    centerCrop().into(imageView);
        }
    }

    /**
     * The photo takes the non-round default image and the avatar takes the round one.
     */
    public final void loadImages(String imageUrl, String avatarUrl) {
        loadImage(viewBinding.photoImage, imageUrl, false);
        loadImage(viewBinding.avatarImage, avatarUrl, true);
    }

    /**
     * Applies one of three chip states: 2 shows every optional chip and the options section, 1
     * allows only the second chip of group B, and 0 leaves only the first chip of group B. Any
     * value other than 1 or 2 is handled as 0.
     */
    public final void updateChipVisibility(int chipState) {
        // State 2 only reveals chips; it keeps the checked chip in each group unchanged.
        if (chipState == 2) {
            viewBinding.chipGroupC.getChildAt(1).setVisibility(View.VISIBLE);
            viewBinding.chipGroupC.getChildAt(2).setVisibility(View.VISIBLE);
            viewBinding.chipGroupD.getChildAt(1).setVisibility(View.VISIBLE);
            viewBinding.chipGroupD.getChildAt(2).setVisibility(View.VISIBLE);
            viewBinding.chipGroupB.getChildAt(1).setVisibility(View.VISIBLE);
            viewBinding.chipGroupB.getChildAt(2).setVisibility(View.VISIBLE);
            viewBinding.optionsSection.setVisibility(View.VISIBLE);
        } else if (chipState == 1) {
            // The reset runs first so that groups C and D and the options section match the lower
            // state before group B is changed.
            resetChipGroups();
            viewBinding.chipGroupB.getChildAt(1).setVisibility(View.VISIBLE);
            viewBinding.chipGroupB.getChildAt(2).setVisibility(View.GONE);
            // If the now hidden third chip of group B was checked, the check moves to the second
            // chip, so the checked chip stays visible.
            if (viewBinding.chipGroupB.getCheckedChipId() == R.id.b_chip3) {
                ((Chip) viewBinding.chipGroupB.getChildAt(1)).setChecked(true);
            }
        } else {
            // Both optional chips of group B are hidden and its first chip is checked, which makes
            // save send index 0 for "d".
            resetChipGroups();
            viewBinding.chipGroupB.getChildAt(1).setVisibility(View.GONE);
            viewBinding.chipGroupB.getChildAt(2).setVisibility(View.GONE);
            ((Chip) viewBinding.chipGroupB.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Sets the busy flag and locks the inputs in one step. Calling it with false re-enables the
     * inputs and clears the flag, which lets the next save pass the compareAndSet in
     * onOptionsItemSelected.
     */
    public final void setSaving(boolean saving) {
        saveInProgress.set(saving);
        viewBinding.progressBar.setVisibility(saving ? View.VISIBLE : View.GONE);
        // Only the views listed in toggleableViewIds are disabled; the photo, avatar and menu
        // items stay clickable while a request runs.
        for (int toggleableViewId : toggleableViewIds) {
            findViewById(toggleableViewId).setEnabled(!saving);
        }
    }

    /**
     * Overwrites both inputs with the stored pair for the current mode; text typed into them is
     * replaced, not copied into either pair, so a caller that switches adMode must store the
     * inputs first if they should be kept.
     */
    public final void updateNameFields() {
        viewBinding.displayNameInput.setText(adMode ? adName : plainName);
        viewBinding.bioInput.setText(adMode ? adBio : plainBio);
    }

    /**
     * Stores the month and labels the button with its name from R.array.months, or with the
     * placeholder when the month is negative. A month at or past the array length would throw
     * ArrayIndexOutOfBoundsException.
     */
    public final void setBirthMonth(int month) {
        birthMonth = month;
        if (month >= 0) {
            viewBinding.monthButton.setText(getResources().getTextArray(R.array.months)[month]);
        } else {
            viewBinding.monthButton.setText(getString(R.string.month));
        }
        refreshBirthday();
    }

    /**
     * Stores the year and shows it on the button; a year below 1900 shows the placeholder,
     * matching the check in refreshBirthday.
     */
    public final void setBirthYear(int year) {
        birthYear = year;
        if (year >= 1900) {
            viewBinding.yearButton.setText(String.valueOf(year));
        } else {
            viewBinding.yearButton.setText(getString(R.string.year));
        }
        refreshBirthday();
    }

    /**
     * Offers two choices in a list dialog, with a title that depends on whether the ad photo or
     * the profile picture is being changed.
     */
    public final void showPhotoSourceDialog(boolean isAd) {
        // Item 0 picks from the gallery and item 1 removes the picture. The listener receives isAd and the order
        // of these items.
        String[] options = new String[]{getString(R.string.select_from_gallery), getString(R.string.capture_photo)};
        AlertBuilder builder = new AlertBuilder(this)
                .setTitle(getString(isAd ? R.string.select_ad_photo : R.string.select_profile_picture));
        // The listener gets isAd, so the same dialog serves both the ad photo and the profile
        // picture.
        builder.setItems(options, new ProfileImageDialogListener(2, this, isAd));
        builder.show();
    }

    /**
     * Handles only request codes 33 and 34; it ignores any other code, a cancelled pick and an
     * empty result intent. A successful pick is sent straight to the crop screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 34 || requestCode == 33)) {
            if (resultCode == RESULT_OK && data != null) {
                // Recorded before the launch so that the crop result can be matched to the pick
                // that started it.
                pendingRequestCode = requestCode;
                CropImageOptions options = new CropImageOptions();
                // A padding ratio of 0 makes the initial crop window cover the whole image.
                options.initialCropWindowPaddingRatio = 0f;
                // The crop result is at least 100 by 100 and is compressed as JPEG at quality 65.
                options.minCropResultWidth = 100;
                options.minCropResultHeight = 100;
                options.outputCompressQuality = 65;
                options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                // The picked image's URI is the crop input; the null second argument passes no
                // launch options.
                imageUploader.launch(new CropImageContractOptions(data.getData(), options), null);
            }
        }
    }

    /**
     * Finishes as usual and then swaps the default transition for a fade; android.R.id.home in
     * onOptionsItemSelected goes through here as well.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Registers the crop launcher, binds the layout, reads the profile id, wires the listeners and
     * starts loading the profile. If any required view is missing, control falls out of the nested
     * checks and reaches the throw at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        imageUploader = registerForActivityResult(new CropImageContract(), new AvatarPickCallback(this, 0));
        super.onCreate(savedInstanceState);
        // Parse must be initialised before the logged-out check and the cloud call further down.
        LauncherActivity.initParse(this, false);
        View inflate = getLayoutInflater().inflate(R.layout.menu_edit_profile, null, false);

        // id is updated before each lookup, so when a lookup returns null, id still names that
        // view and the throw after the nested checks can report it by name.
        int id = R.id.action_button;
        MaterialButton button = ViewFinder.findChildViewById(id, inflate);
        if (button != null) {
            id = R.id.advanced_section;
            LinearLayout section = ViewFinder.findChildViewById(id, inflate);
            if (section != null) {
                id = R.id.ahsray;
                TextView label = ViewFinder.findChildViewById(id, inflate);
                if (label != null) {
                    id = R.id.birthday_container;
                    // Some views, such as this container and the individual chips, are only
                    // checked for presence and are not kept in a local.
                    if ((LinearLayout) ViewFinder.findChildViewById(id, inflate) != null) {
                        id = R.id.birthday_row;
                        LinearLayout row = ViewFinder.findChildViewById(id, inflate);
                        if (row != null) {
                            id = R.id.btn_month;
                            MaterialButton monthButton = ViewFinder.findChildViewById(id, inflate);
                            if (monthButton != null) {
                                id = R.id.btn_year;
                                MaterialButton yearButton = ViewFinder.findChildViewById(id, inflate);
                                if (yearButton != null) {
                                    id = R.id.a_chip_group;
                                    ChipGroup aGroup = ViewFinder.findChildViewById(id, inflate);
                                    if (aGroup != null) {
                                        id = R.id.a_chip1;
                                        if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                            id = R.id.a_chip2;
                                            if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                id = R.id.b_chip_group;
                                                ChipGroup bGroup = ViewFinder.findChildViewById(id, inflate);
                                                if (bGroup != null) {
                                                    id = R.id.b_chip1;
                                                    if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                        id = R.id.b_chip2;
                                                        if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                            id = R.id.b_chip3;
                                                            if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                id = R.id.c_chip_group;
                                                                ChipGroup cGroup = ViewFinder.findChildViewById(id, inflate);
                                                                if (cGroup != null) {
                                                                    id = R.id.c_chip1;
                                                                    if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                        id = R.id.c_chip2;
                                                                        if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                            id = R.id.c_chip3;
                                                                            if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                id = R.id.c_chip4;
                                                                                if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                    id = R.id.d_chip_group;
                                                                                    ChipGroup dGroup = ViewFinder.findChildViewById(id, inflate);
                                                                                    if (dGroup != null) {
                                                                                        id = R.id.d_chip1;
                                                                                        if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                            id = R.id.d_chip2;
                                                                                            if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                                id = R.id.d_chip3;
                                                                                                if ((Chip) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                                    id = R.id.bio_input;
                                                                                                    TextInputEditText bio = ViewFinder.findChildViewById(id, inflate);
                                                                                                    if (bio != null) {
                                                                                                        id = R.id.display_name_input;
                                                                                                        TextInputEditText display = ViewFinder.findChildViewById(id, inflate);
                                                                                                        if (display != null) {
                                                                                                            id = R.id.username_input;
                                                                                                            TextInputEditText username = ViewFinder.findChildViewById(id, inflate);
                                                                                                            if (username != null) {
                                                                                                                id = R.id.birthda_switch;
                                                                                                                MaterialSwitch birthSwitch = ViewFinder.findChildViewById(id, inflate);
                                                                                                                if (birthSwitch != null) {
                                                                                                                    id = R.id.avatar_image;
                                                                                                                    PressedImageView avatar = ViewFinder.findChildViewById(id, inflate);
                                                                                                                    if (avatar != null) {
                                                                                                                        id = R.id.photo_image;
                                                                                                                        PressedShapeableImageView photo = ViewFinder.findChildViewById(id, inflate);
                                                                                                                        if (photo != null) {
                                                                                                                            id = R.id.options_crop;
                                                                                                                            if ((LinearLayout) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                                                                id = R.id.options_section;
                                                                                                                                if ((LinearLayout) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                                                                    id = R.id.progress_bar;
                                                                                                                                    ProgressBar progress = ViewFinder.findChildViewById(id, inflate);
                                                                                                                                    if (progress != null) {
                                                                                                                                        id = R.id.switch_mode_button;
                                                                                                                                        MaterialButton footerButton = ViewFinder.findChildViewById(id, inflate);
                                                                                                                                        if (footerButton != null) {
                                                                                                                                            id = R.id.bio_layout;
                                                                                                                                            TextInputLayout bioLayout = ViewFinder.findChildViewById(id, inflate);
                                                                                                                                            if (bioLayout != null) {
                                                                                                                                                id = R.id.display_name_layout;
                                                                                                                                                TextInputLayout displayLayout = ViewFinder.findChildViewById(id, inflate);
                                                                                                                                                if (displayLayout != null) {
                                                                                                                                                    id = R.id.username_layout;
                                                                                                                                                    TextInputLayout userLayout = ViewFinder.findChildViewById(id, inflate);
                                                                                                                                                    if (userLayout != null) {
                                                                                                                                                        id = R.id.toolbar;
                                                                                                                                                        Toolbar mtoolbar = ViewFinder.findChildViewById(id, inflate);
                                                                                                                                                        if (mtoolbar != null) {
                                                                                                                                                            id = R.id.toolbar2;
                                                                                                                                                            if ((ImageView) ViewFinder.findChildViewById(id, inflate) != null) {
                                                                                                                                                                // The layout's root must be a RelativeLayout; any
                                                                                                                                                                // other root type makes this cast throw
                                                                                                                                                                // ClassCastException.
                                                                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) inflate;

                                                                                                                                                                viewBinding = new EditProfileBinding(
                                                                                                                                                                        relativeLayout,
                                                                                                                                                                        button,
                                                                                                                                                                        section,
                                                                                                                                                                        label,
                                                                                                                                                                        row,
                                                                                                                                                                        monthButton,
                                                                                                                                                                        yearButton,
                                                                                                                                                                        aGroup,
                                                                                                                                                                        bGroup,
                                                                                                                                                                        cGroup,
                                                                                                                                                                        dGroup,
                                                                                                                                                                        bio,
                                                                                                                                                                        display,
                                                                                                                                                                        username,
                                                                                                                                                                        birthSwitch,
                                                                                                                                                                        avatar,
                                                                                                                                                                        photo,
                                                                                                                                                                        progress,
                                                                                                                                                                        footerButton,
                                                                                                                                                                        bioLayout,
                                                                                                                                                                        displayLayout,
                                                                                                                                                                        userLayout,
                                                                                                                                                                        mtoolbar);
                                                                                                                                                                setContentView(relativeLayout);

                                                                                                                                                                // Makes the bound toolbar the action bar; its up
                                                                                                                                                                // arrow arrives in onOptionsItemSelected as
                                                                                                                                                                // android.R.id.home.
                                                                                                                                                                setSupportActionBar(viewBinding.toolbar);
                                                                                                                                                                ActionBar actionBar = getSupportActionBar();
                                                                                                                                                                if (actionBar != null)
                                                                                                                                                                    actionBar.setDisplayHomeAsUpEnabled(true);

                                                                                                                                                                Bundle extras = getIntent().getExtras();
                                                                                                                                                                if (extras != null)
                                                                                                                                                                    profileUserId = extras.getString("u");
                                                                                                                                                                // Without a user id there is nothing to load or
                                                                                                                                                                // save, so the activity finishes and returns before
                                                                                                                                                                // any listener or request is set up.
                                                                                                                                                                if (profileUserId == null) {
                                                                                                                                                                    finish();
                                                                                                                                                                    return;
                                                                                                                                                                }

                                                                                                                                                                // Created before setSaving is first called below,
                                                                                                                                                                // which sets this flag.
                                                                                                                                                                saveInProgress = new AtomicBoolean(false);

                                                                                                                                                                profileHelper = new ChatPushStore(this, 6);
                                                                                                                                                                // Read once here; a later change in the store does
                                                                                                                                                                // not reach the save check.
                                                                                                                                                                birthdayEditable = profileHelper.isBirthdayEditable();
                                                                                                                                                                adMode = false;
                                                                                                                                                                // The options section stays hidden until a birthday
                                                                                                                                                                // gives chip state 2.
                                                                                                                                                                viewBinding.optionsSection.setVisibility(View.INVISIBLE);
                                                                                                                                                                viewBinding.photoImage.setOnClickListener(new EditProfileClickListener(this, 1));
                                                                                                                                                                viewBinding.avatarImage.setOnClickListener(new EditProfileClickListener(this, 2));

                                                                                                                                                                // Logged out, the year and month buttons stay
                                                                                                                                                                // disabled and no birthday can be picked.
                                                                                                                                                                if (ParseHelper.isLoggedOut()) {
                                                                                                                                                                    viewBinding.yearButton.setEnabled(false);
                                                                                                                                                                    viewBinding.monthButton.setEnabled(false);
                                                                                                                                                                }
                                                                                                                                                                viewBinding.birthdaySwitch.setOnCheckedChangeListener(new ToggleListener(this, 3));
                                                                                                                                                                viewBinding.actionButton.setOnClickListener(new EditProfileClickListener(this, 3));
                                                                                                                                                                // The current year is passed to the year button's
                                                                                                                                                                // handler when it is built.
                                                                                                                                                                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                                                                                                                                                                viewBinding.yearButton.setOnClickListener(new ClickHandler(this, currentYear, 1));
                                                                                                                                                                viewBinding.monthButton.setOnClickListener(new EditProfileClickListener(this, 4));
                                                                                                                                                                updateChipVisibility(1);
                                                                                                                                                                // The two calls together leave the chips in state 0,
                                                                                                                                                                // the same display as having no birthday.
                                                                                                                                                                updateChipVisibility(0);
                                                                                                                                                                // Inputs are locked, and saveInProgress is true,
                                                                                                                                                                // while the profile loads; a save tapped in this
                                                                                                                                                                // time is ignored by the compareAndSet in
                                                                                                                                                                // onOptionsItemSelected.
                                                                                                                                                                setSaving(true);

                                                                                                                                                                setSaving(true);
                                                                                                                                                                // The request starts from the common parameters that
                                                                                                                                                                // ParseHelper builds, with the profile id added as
                                                                                                                                                                // "u".
                                                                                                                                                                HashMap<String, Object> params = ParseHelper.newRequestParams();
                                                                                                                                                                params.put("u", profileUserId);
                                                                                                                                                                // Runs in the background; the result goes to the
                                                                                                                                                                // CallbackDispatcher built with this activity and
                                                                                                                                                                // code 14.
                                                                                                                                                                ParseCloud.callFunctionInBackground("getUserEditProfile3", params, new CallbackDispatcher(this, 14));
                                                                                                                                                                // Returning here skips the throw that follows, which
                                                                                                                                                                // only a missing view can reach.
                                                                                                                                                                return;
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

        // Reached only when a lookup returned null; getResourceName turns the id of that view into
        // its resource name, for example a missing progress bar would be reported by the name of
        // R.id.progress_bar.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Clears the menu before inflating so that repeated calls do not add the items twice.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_edit_profile, menu);
        return true;
    }

    /**
     * The save item validates the username, collects the fields and chip choices, and sends them
     * to editProfile3. The home item acts like back, and other items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            // compareAndSet claims the busy flag in one step, so a second tap while a load or save
            // is running does nothing; the item still counts as handled.
            if (saveInProgress.compareAndSet(false, true)) {
                setSaving(true);
                HashMap<String, Object> params = ParseHelper.newRequestParams();
                params.put("u", profileUserId);
                params.put("ad", adMode);
                String username = viewBinding.usernameInput.getText().toString();
                // Only the display name is trimmed; the username and bio are sent exactly as
                // typed.
                String displayName = viewBinding.displayNameInput.getText().toString().trim();
                String bio = viewBinding.bioInput.getText().toString();
                // The string holds every character a username may contain.
                String prefix = this.getString(R.string.prefix);
                // Every username character must be one of the allowed characters
                for (int i = 0; i < username.length(); i++) {
                    // Tests each username character against the allowed set; for example, if the
                    // set has no space, "ab c" fails at index 2. An empty username passes the
                    // loop.
                    if (!prefix.contains("" + username.charAt(i))) {
                        // A rejected username clears the flag, unlocks the inputs and shows an
                        // error, then returns without sending any request.
                        this.saveInProgress.set(false);
                        EditProfileActivity.this.setSaving(false);
                        NotificationHelper.from(EditProfileActivity.this).show(EditProfileActivity.this.getString(R.string.invalid_username), true);
                        return true;
                    }
                }
                params.put("dn", displayName);
                params.put("n", username);
                params.put("j", bio);
                // "bd" is sent only when a birthday is set and it is either unlocked or editable;
                // for example, when birthdayLocked is true and birthdayEditable is false, the key
                // is left out.
                if (birthdayMillis != -1 && (!birthdayLocked || birthdayEditable))
                    params.put("bd", birthdayMillis);
                // Each chip choice is sent as the position of the checked chip within its group.
                // With no chip checked, getCheckedChipId is View.NO_ID, findViewById returns null
                // and indexOfChild gives -1, so -1 is sent.
                int genderIndex = viewBinding.chipGroupC.indexOfChild(viewBinding.chipGroupC.findViewById(viewBinding.chipGroupC.getCheckedChipId()));
                params.put("f", genderIndex);
                int ageIndex = viewBinding.chipGroupD.indexOfChild(viewBinding.chipGroupD.findViewById(viewBinding.chipGroupD.getCheckedChipId()));
                params.put("b", ageIndex);
                int distanceIndex = viewBinding.chipGroupB.indexOfChild(viewBinding.chipGroupB.findViewById(viewBinding.chipGroupB.getCheckedChipId()));
                params.put("d", distanceIndex);
                // "e" is true only when group A's first chip is checked; any other chip, or none,
                // sends false.
                boolean adTypeValue = viewBinding.chipGroupA.indexOfChild(viewBinding.chipGroupA.findViewById(viewBinding.chipGroupA.getCheckedChipId())) == 0;
                params.put("e", adTypeValue);
                // The chosen group D index is also passed to the callback, along with this
                // activity.
                ParseCloud.callFunctionInBackground("editProfile3", params, new UsernameCheckCallback(this, ageIndex));

            }
            // The save item is consumed whether or not a save started.
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses the back behaviour, including the fade transition.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
