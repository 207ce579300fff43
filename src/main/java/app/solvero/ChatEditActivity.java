/*
 * Edit screen for one chat, taken from the static pendingChat. onCreate binds the layout's
 * required views and fails with the name of the first one missing. It then fills the name,
 * description, image and chip groups from the chat, after wiring the text inputs, image and chip
 * groups to listeners built with this activity. The save menu item sends the ChatEditViewModel's
 * values to the editChat cloud function. When an image URI has been picked, ChatEditImageTask runs
 * first on a new thread. The imagePickRunning flag lets only one save begin.
 */
package app.solvero;

import store.ChatPushStore;

import app.dispatch2.ClickHandler;

import app.chat.CallbackDispatcher;

import viewutil.ViewFinder;

import ads2.ParseHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.solvero.views.PressedShapeableImageView;

import app.solvero.callbacks.ChatEditImageTask;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.ActionBar;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseCloud;
import com.parse.ParseFile;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.ChatEditListener;
import app.solvero.callbacks.TitleTextWatcher;
import app.solvero.callbacks.LiveDataObserver;

import app.solvero.data.Announcement;
import app.solvero.data.Chat;

import app.binding.ChatEditBinding;


import viewmodels.ChatEditViewModel;

public class ChatEditActivity extends BaseAppCompatActivity {
    /**
     * Static hand-off read once in onCreate; if it is null when the activity starts, onCreate
     * calls finish and sets nothing else up, so callers must assign it before starting this
     * activity.
     */
    public static Chat pendingChat = null;
    /**
     * Guards the save item: onOptionsItemSelected must change it from false to true before a save
     * starts, so taps while it is already true are ignored.
     */
    public AtomicBoolean imagePickRunning;
    /**
     * The chat being edited; its objectId identifies it in the editChat request and its fields
     * seed the form.
     */
    public Announcement chat;

    /**
     * Obtained through ViewModelProvider, so this activity's ViewModelStore returns the same
     * instance on later lookups; saveChat reads every value from it rather than from the views.
     */
    public ChatEditViewModel viewModel;

    public ChatEditBinding binding;

    /**
     * Maps view-model values to short request keys: "c" chat objectId, "n" name, "d" description,
     * "i" image file, "e" enabled, "t" type, "s" secure and "in" level.
     */
    public final void saveChat() {
        final HashMap <String,Object> params = ParseHelper.newRequestParams();
        params.put("c", this.chat.objectId);
        // Name and description go in without any null check, unlike enabled, type, secure and
        // level below.
        params.put("n", (String) this.viewModel.name.getValue());
        params.put("d", (String) this.viewModel.description.getValue());
        // The image key is added only when an image file is set; otherwise the request carries no
        // "i" key at all.
        if ((ParseFile) this.viewModel.imageFile.getValue() != null) params.put("i", (ParseFile) this.viewModel.imageFile.getValue());
        // getClass() throws NullPointerException when the value is null, so enabled, type, secure
        // and level must all hold values before saving, or the request is never sent.
        Boolean bool = (Boolean) this.viewModel.enabled.getValue(); bool.getClass();
        params.put("e", bool);
        Integer integer = (Integer) this.viewModel.type.getValue(); integer.getClass();
        params.put("t", integer);
        // The bool variable is reused for the secure flag, with the same null rule.
        bool = (Boolean) this.viewModel.secure.getValue(); bool.getClass();
        params.put("s", bool);
        integer = (Integer) this.viewModel.level.getValue(); integer.getClass();
        params.put("in", integer);
        params.toString();
        // Runs in the background; the reply goes to a CallbackDispatcher built with this activity
        // and code 9.
        ParseCloud.callFunctionInBackground("editChat", params, new CallbackDispatcher(this, 9));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so rootView is the layout's own root and becomes the content
        // view.
        View rootView = getLayoutInflater().inflate(2131558432, null, false);
        // missingId is set to each ID just before its lookup, so if any lookup returns null the
        // exception at the end names that view.
        int missingId = 2131362176;
        Chip chip1 = (Chip) ViewFinder.findChildViewById(2131362176, rootView);
        if (chip1 != null) {
            missingId = 2131362177;
            Chip chip2 = (Chip) ViewFinder.findChildViewById(2131362177, rootView);
            if (chip2 != null) {
                missingId = 2131362178;
                Chip chip3 = (Chip) ViewFinder.findChildViewById(2131362178, rootView);
                if (chip3 != null) {
                    missingId = 2131362179;
                    Chip chip4 = (Chip) ViewFinder.findChildViewById(2131362179, rootView);
                    if (chip4 != null) {
                        missingId = 2131362180;
                        Chip chip5 = (Chip) ViewFinder.findChildViewById(2131362180, rootView);
                        if (chip5 != null) {
                            missingId = 2131362181;
                            Chip chip6 = (Chip) ViewFinder.findChildViewById(2131362181, rootView);
                            if (chip6 != null) {
                                missingId = 2131362182;
                                Chip chip7 = (Chip) ViewFinder.findChildViewById(2131362182, rootView);
                                if (chip7 != null) {
                                    missingId = 2131362183;
                                    Chip chip8 = (Chip) ViewFinder.findChildViewById(2131362183, rootView);
                                    if (chip8 != null) {
                                        missingId = 2131362184;
                                        Chip chip9 = (Chip) ViewFinder.findChildViewById(2131362184, rootView);
                                        if (chip9 != null) {
                                        missingId = 2131362255;
                                        TextInputEditText textInput1 = (TextInputEditText) ViewFinder.findChildViewById(2131362255, rootView);
                                        if (textInput1 != null) {
                                            missingId = 2131362424;
                                            // The layouts checked here and in the next few steps
                                            // must exist but are not kept in the binding, except
                                            // inLayout, whose visibility later depends on the
                                            // birthday check.
                                            if ((ConstraintLayout) ViewFinder.findChildViewById(2131362424, rootView) != null) {
                                                missingId = 2131362428;
                                                if ((LinearLayout) ViewFinder.findChildViewById(2131362428, rootView) != null) {
                                                    missingId = 2131362429;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(2131362429, rootView) != null) {
                                                        missingId = 2131362438;
                                                        LinearLayout inLayout = (LinearLayout) ViewFinder.findChildViewById(2131362438, rootView);
                                                        if (inLayout != null) {
                                                            missingId = 2131362439;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(2131362439, rootView) != null) {
                                                                missingId = 2131362440;
                                                                if ((LinearLayout) ViewFinder.findChildViewById(2131362440, rootView) != null) {
                                                                    missingId = 2131362457;
                                                                    PressedShapeableImageView pressedImageView = (PressedShapeableImageView) ViewFinder.findChildViewById(2131362457, rootView);
                                                                    if (pressedImageView != null) {
                                                                        missingId = 2131362669;
                                                                        TextInputEditText textInput2 = (TextInputEditText) ViewFinder.findChildViewById(2131362669, rootView);
                                                                        if (textInput2 != null) {
                                                                            missingId = 2131362819;
                                                                            TextView textView1 = (TextView) ViewFinder.findChildViewById(2131362819, rootView);
                                                                            if (textView1 != null) {
                                                                                missingId = 2131362897;
                                                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(2131362897, rootView);
                                                                                if (textView2 != null) {
                                                                                    missingId = 2131363054;
                                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(2131363054, rootView);
                                                                                    if (toolbar != null) {
                                                                                        missingId = 2131363149;
                                                                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363149, rootView);
                                                                                        if (textView3 != null) {
                                                                                            missingId = 2131363151;
                                                                                            ChipGroup typeChiptGroup = (ChipGroup) ViewFinder.findChildViewById(2131363151, rootView);
                                                                                            if (typeChiptGroup != null) {
                                                                                                missingId = 2131363153;
                                                                                                ChipGroup ageVerChipGroup = (ChipGroup) ViewFinder.findChildViewById(2131363153, rootView);
                                                                                                if (ageVerChipGroup != null) {
                                                                                                    missingId = 2131363156;
                                                                                                    ChipGroup ageChipGroup = (ChipGroup) ViewFinder.findChildViewById(2131363156, rootView);
                                                                                                    if (ageChipGroup != null) {
                                                                                                        missingId = 2131363157;
                                                                                                        ChipGroup sourcesChipGroup = (ChipGroup) ViewFinder.findChildViewById(2131363157, rootView);
                                                                                                        if (sourcesChipGroup != null) {
                                                                                                            // Built only once every kept view has been found,
                                                                                                            // with rootView as its root.
                                                                                                            binding = new ChatEditBinding((ConstraintLayout) rootView, chip1, chip2, chip3, chip4, chip5, chip6, chip7, chip8, chip9, textInput1, inLayout, pressedImageView, textInput2, textView1, textView2, toolbar, textView3, typeChiptGroup, ageVerChipGroup, ageChipGroup, sourcesChipGroup);
                                                                                                            setContentView(rootView);
                                                                                                            // Read from the static field and left unchanged
                                                                                                            // there; the cast throws ClassCastException if the
                                                                                                            // stored object is not an Announcement.
                                                                                                            this.chat = (Announcement) pendingChat;
                                                                                                            if (this.chat == null) {
                                                                                                                // finish alone does not stop this method, so the
                                                                                                                // return keeps the rest of the setup from reading a
                                                                                                                // null chat.
                                                                                                                this.finish();
                                                                                                                return;
                                                                                                            }
                                                                                                            // 8192 is WindowManager.LayoutParams.FLAG_SECURE;
                                                                                                            // for a secure chat it keeps the window's content
                                                                                                            // out of screenshots and non-secure displays.
                                                                                                            if (this.chat.secure) getWindow().setFlags(8192, 8192);
                                                                                                            setSupportActionBar((MaterialToolbar) binding.toolbar);
                                                                                                            ActionBar supportActionBar = getSupportActionBar();
                                                                                                            // The application context is taken here for the
                                                                                                            // preferences read further down.
                                                                                                            Context context = getApplicationContext();
                                                                                                            // The up arrow is shown only when a support action
                                                                                                            // bar exists, which setSupportActionBar above
                                                                                                            // provides.
                                                                                                            if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                            viewModel = (ChatEditViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(ChatEditViewModel.class);
                                                                                                            // Created before the menu can be used, since
                                                                                                            // onOptionsItemSelected calls compareAndSet on it.
                                                                                                            imagePickRunning = new AtomicBoolean(false);
                                                                                                            ((TextInputEditText) binding.nameInput).addTextChangedListener(new TitleTextWatcher(this, 0));
                                                                                                            ((TextInputEditText) binding.descriptionInput).addTextChangedListener(new TitleTextWatcher(this, 1));
                                                                                                            // Taps on the chat image are handled by a
                                                                                                            // ClickHandler built with this activity and code 7.
                                                                                                            binding.chatImage.setOnClickListener(new ClickHandler(this, 7));
                                                                                                            // Each chip group gets its own ChatEditListener
                                                                                                            // code, 1 to 4. They are attached before the chips
                                                                                                            // are clicked further down, so those programmatic
                                                                                                            // clicks reach the listeners in the same way taps
                                                                                                            // do.
                                                                                                            binding.typeGroup.setOnCheckedStateChangeListener(new ChatEditListener(this, 1));
                                                                                                            binding.enabledGroup.setOnCheckedStateChangeListener(new ChatEditListener(this, 2));
                                                                                                            binding.levelGroup.setOnCheckedStateChangeListener(new ChatEditListener(this, 3));
                                                                                                            ((ChipGroup) binding.secureGroup).setOnCheckedStateChangeListener(new ChatEditListener(this, 4));
                                                                                                            // Changes to imageUri go to a LiveDataObserver with
                                                                                                            // code 3, registered with this activity as owner.
                                                                                                            this.viewModel.imageUri.observe(this, new LiveDataObserver(this, 3));
                                                                                                            ((TextInputEditText) binding.nameInput).setText(chat.title);
                                                                                                            String description = this.chat.body;
                                                                                                            // A null body leaves the description input as the
                                                                                                            // layout had it; the image load that follows falls
                                                                                                            // back to drawable 2131231385 when loading fails.
                                                                                                            if (description != null) ((TextInputEditText) binding.descriptionInput).setText(description);
                                                                                                            ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                                                                                                                    .load(this.chat.details.getDisplayUrl())
                                                                                                                    .centerCrop())
                                                                                                                    .error(2131231385))
                                                                                                                    .into(binding.chatImage);
                                                                                                            // performClick runs the chip's normal click
                                                                                                            // handling, so the group listener attached above
                                                                                                            // receives the stored enabled value during setup.
                                                                                                            if (this.chat.enabled) {
                                                                                                                ((Chip) binding.enabledChip).performClick();
                                                                                                            } else {
                                                                                                                ((Chip) binding.disabledChip).performClick();
                                                                                                            }
                                                                                                            // A missing "conf_bd" entry reads as -1, which hides
                                                                                                            // inLayout in the check below.
                                                                                                            SharedPreferences u2Preferences = context.getSharedPreferences("u2", Context.MODE_PRIVATE);
                                                                                                            long birthday = u2Preferences.getLong("conf_bd", -1L);
                                                                                                            // Shown only when a birthday is stored and the user is at least 18
                                                                                                            ((View) binding.inLayout).setVisibility((birthday == -1 || birthday == -1 || ChatPushStore.yearsSince(birthday) < 18) ? View.GONE : View.VISIBLE);
                                                                                                            // Both type chips are clicked in each branch, the
                                                                                                            // target one last: type 2 ends on typeTwoChip, and
                                                                                                            // any other value, e.g. 0 or 3, ends on
                                                                                                            // typeDefaultChip.
                                                                                                            if (this.chat.type == 2) {
                                                                                                                ((Chip) binding.typeDefaultChip).performClick();
                                                                                                                ((Chip) binding.typeTwoChip).performClick();
                                                                                                            } else {
                                                                                                                ((Chip) binding.typeTwoChip).performClick();
                                                                                                                ((Chip) binding.typeDefaultChip).performClick();
                                                                                                            }
                                                                                                            // The secure chip matching the stored flag is
                                                                                                            // clicked; FLAG_SECURE was already set above for
                                                                                                            // secure chats.
                                                                                                            if (this.chat.secure) {
                                                                                                                ((Chip) binding.secureChip).performClick();
                                                                                                            } else {
                                                                                                                ((Chip) binding.notSecureChip).performClick();
                                                                                                            }
                                                                                                            // index 1 and 2 select their own chips; any other
                                                                                                            // value, such as 0, 3 or -1, selects levelZeroChip.
                                                                                                            switch (this.chat.index) {
                                                                                                                case 1:
                                                                                                                    ((Chip) binding.levelOneChip).performClick();
                                                                                                                    break;
                                                                                                                case 2:
                                                                                                                    ((Chip) binding.levelTwoChip).performClick();
                                                                                                                    break;
                                                                                                                default:
                                                                                                                    ((Chip) binding.levelZeroChip).performClick();
                                                                                                                    break;
                                                                                                            }
                                                                                                            // One of two returns that skip the throw below; the
                                                                                                            // other follows finish for a null chat.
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
        // Reached only when a lookup returned null; getResourceName gives the readable name of the
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(2131689501, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The save item is accepted only while imagePickRunning is false. With a picked image URI,
        // the work goes to ChatEditImageTask on a new thread; without one, saveChat runs directly on this
        // thread.
        final int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == 2131361917 && imagePickRunning.compareAndSet(false, true)) {
            final Uri chatImage = (Uri) this.viewModel.imageUri.getValue();
            if (chatImage != null) {
                // Thread.start returns immediately, so this callback finishes while the task is
                // still running.
                new Thread(new ChatEditImageTask(this, chatImage)).start();
            } else {
                this.saveChat();
            }
        }
        // Returns true for every item, including unknown ones, so super.onOptionsItemSelected is
        // never called.
        return true;
    }
}
