/*
 * Shows the details of one chat: a collapsing header with avatar, subtitle, description and a
 * status line, and a list of members loaded from a Parse Cloud function. onCreate checks that
 * every required child view exists and builds a ContentBinding from them. It then takes the chat
 * from the static pendingChat when the instance field is unset, wires the header-collapse listener
 * and the member adapter, and fills the header with bindChatHeader. It then starts the background
 * calls loadMembers and loadChat, whose results go to ChatInfoCallback2 objects built with this
 * activity and the selector 0 or 1. For Announcement chats the menu can offer an edit entry, which
 * hands the chat to ChatEditActivity through its static pendingChat field and launches it with a
 * shared-element transition.
 */
package app.solvero;

import app.solvero.adapters.ChatItemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appbar.ProfileAdapter;

import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.ChatInfoCallback2;
import app.solvero.callbacks.ChatInfoClickListener;
import app.solvero.callbacks.ChatInfoListener;

import ads2.ParseHelper;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseCloud;

import app.binding.ContentBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import app.solvero.data.UserChat;

import androidx.core.util.Pair;

import store.ChatPushStore;

import androidx.core.app.ActivityOptionsCompat;

import com.r0adkll.slidr.Slidr;

import util.ActivityUtils;

import viewutil.ViewFinder;

public class ChatInfoActivity extends BaseAppCompatActivity {

    /**
     * Static hand-off slot for the chat to show. onCreate reads it only when the instance field
     * chat is still null, and nothing in this class resets it.
     */
    public static Chat pendingChat;
    public static final Object lock = new Object();

    public ContentBinding binding;
    /**
     * Taken from the boolean intent extra "r" (default false). When true, both cloud requests add
     * "h" = TRUE to their parameters.
     */
    public boolean openedFromPush;

    /**
     * Must be non-null once onCreate passes its null check, because every other method here
     * dereferences it without a check.
     */
    public Chat chat;

    /**
     * These three values are copied onto the ProfileAdapter's endFraction, startFraction and
     * scrollRange before it is registered on the app bar.
     */
    private static final float END_SCALE = 0.1f;
    private static final float START_SHOW_AVATAR = 0.45f;
    private static final float SCROLL_RANGE = 0.4f;

    /**
     * Created empty in onCreate, and the same list object is passed to the ChatItemAdapter
     * constructor.
     */
    public ArrayList members;
    public ChatItemAdapter adapter;
    /**
     * Built in onCreate as ChatPushStore(this, 6) before the chat null check. onCreateOptionsMenu
     * asks it isModerator and isAdmin.
     */
    public ChatPushStore permissions;

    /**
     * Sends the chat's objectId under "c". A positive time is added under "d", so onCreate's call
     * with -1 sends only "c", plus "h" when opened from a push. The request runs in the
     * background, and its result arrives later at ChatInfoCallback2(this, 0), not in this method.
     */
    public final void loadMembers(final long time) {
        final HashMap params = ParseHelper.newRequestParams();
        params.put("c", chat.objectId);
        if (time > 0) {
            params.put("d", time);
        }
        if (openedFromPush) {
            params.put("h", Boolean.TRUE);
        }
        ParseCloud.callFunctionInBackground("getChatMembers", params, new ChatInfoCallback2(this, 0));
    }

    /**
     * Fills the header from the current chat. It returns at once when ActivityUtils.isAlive
     * reports false, so a late caller never touches views or starts Glide on a finished activity.
     */
    public final void bindChatHeader() {

        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is only ever
        // set here, never cleared, so it stays for the life of the window.
        if (chat.secure) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }

        // With no Announcement or UserChat match, avatarUrl stays null and Glide falls back to the
        // error drawable. subtitle stays empty, and the footer visibility is left as the layout
        // had it.
        String avatarUrl = null;
        String subtitle = "";
        String description = null;

        if (chat instanceof Announcement) {
            final Announcement data = (Announcement) chat;
            subtitle = data.title;
            description = data.body;
            binding.footerContainer.setVisibility(View.VISIBLE);
            // The footnote depends on the chat type: type 2 picks the invite text, and every other
            // type picks the join text.
            binding.footer.setText(getString(chat.type == 2 ? R.string.chat_membership_footnote_invite : R.string.chat_membership_footnote_join));
            binding.label.setVisibility(((Announcement) chat).enabled ? View.VISIBLE : View.GONE);
        } else if (chat instanceof UserChat) {
            final UserChat data = (UserChat) chat;
            subtitle = data.user.getFullName(this, false);
            binding.footerContainer.setVisibility(View.GONE);
        }

        binding.subtitle.setText(subtitle);
        binding.description.setText(subtitle);

        // Both null and the empty string count as no description.
        if (description != null && !description.isEmpty()) {
            binding.content.setVisibility(View.VISIBLE);
            binding.title.setText(description);
        } else {
            binding.content.setVisibility(View.GONE);
        }

        final String statusText;
        // The status string is chosen by stateB first and then by replyCount. For example, stateB
        // 1 (or 0) gives the single form. stateB 5 with replyCount 0 gives multi1 with 5, and
        // stateB 5 with replyCount 3 gives multi2 with 5 and 3.
        if (chat.stateB <= 1) {
            statusText = getString(R.string.chat_info_status_single, chat.stateB);
        } else if (chat.replyCount <= 0) {
            statusText = getString(R.string.chat_info_status_multi1, chat.stateB);
        } else {
            statusText = getString(R.string.chat_info_status_multi2, chat.stateB, chat.replyCount);
        }

        // The avatar source follows the subtype: the Announcement's details or the UserChat user's
        // primaryInfo.
        if (chat instanceof Announcement) {
            avatarUrl = ((Announcement) chat).details.getDisplayUrl();
        } else if (chat instanceof UserChat) {
            avatarUrl = ((UserChat) chat).user.primaryInfo.getDisplayUrl();
        }

        // The same status text goes into both the status and message views, which the
        // ProfileAdapter gets as its description view.
        binding.status.setText(statusText);
        binding.message.setText(statusText);
        // The same URL and error drawable are loaded into both the avatar and the logo, so the two
        // always show the same image.
        com.bumptech.glide.Glide.with(this).load(avatarUrl).error(R.drawable.im_person_outline).into(binding.avatar);
        com.bumptech.glide.Glide.with(this).load(avatarUrl).error(R.drawable.im_person_outline).into(binding.logo);
    }

    /**
     * Uses the same parameters as loadMembers except the "d" key. Its result goes to
     * ChatInfoCallback2(this, 1).
     */
    public final void loadChat() {

        final HashMap params = ParseHelper.newRequestParams();
        params.put("c", chat.objectId);
        if (openedFromPush) {
            params.put("h", Boolean.TRUE);
        }
        ParseCloud.callFunctionInBackground("getChat", params, new ChatInfoCallback2(this, 1));
    }

    /**
     * Each lookup stores the next view's ID in missingId before the null test. Any failed test
     * skips the rest of the nesting and reaches the throw at the end, so only a fully found layout
     * gets to setContentView and the setup inside. The binding and content view are set before the
     * chat check, so the window has content even when the activity then finishes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558433, null, false);
        // Look up every required view; the first one missing is reported below.
        int missingId = 2131361958;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(2131361958, view);
        if (button != null) {
            missingId = 2131362024;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(2131362024, view);
            if (appBar != null) {
                missingId = 2131362203;
                // This view must exist, but it isn't stored in the binding.
                if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(2131362203, view) != null) {
                    missingId = 2131362255;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(2131362255, view);
                    if (titleView != null) {
                        missingId = 2131362424;
                        ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362424, view);
                        if (headerLayout != null) {
                            missingId = 2131362428;
                            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(2131362428, view);
                            if (contentLayout != null) {
                                missingId = 2131362434;
                                TextView subtitleView = (TextView) ViewFinder.findChildViewById(2131362434, view);
                                if (subtitleView != null) {
                                    missingId = 2131362435;
                                    TextView descriptionView = (TextView) ViewFinder.findChildViewById(2131362435, view);
                                    if (descriptionView != null) {
                                        missingId = 2131362457;
                                        ShapeableImageView avatarView = (ShapeableImageView) ViewFinder.findChildViewById(2131362457, view);
                                        if (avatarView != null) {
                                            missingId = 2131362462;
                                            ShapeableImageView logoView = (ShapeableImageView) ViewFinder.findChildViewById(2131362462, view);
                                            if (logoView != null) {
                                                missingId = 2131362818;
                                                TextView labelView = (TextView) ViewFinder.findChildViewById(2131362818, view);
                                                if (labelView != null) {
                                                    missingId = 2131362832;
                                                    RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(2131362832, view);
                                                    if (listView != null) {
                                                        missingId = 2131362975;
                                                        TextView statusView = (TextView) ViewFinder.findChildViewById(2131362975, view);
                                                        if (statusView != null) {
                                                            missingId = 2131362979;
                                                            TextView messageView = (TextView) ViewFinder.findChildViewById(2131362979, view);
                                                            if (messageView != null) {
                                                                missingId = 2131363054;
                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(2131363054, view);
                                                                if (toolbar != null) {
                                                                    missingId = 2131363147;
                                                                    TextView footerView = (TextView) ViewFinder.findChildViewById(2131363147, view);
                                                                    if (footerView != null) {
                                                                        missingId = 2131363148;
                                                                        LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(2131363148, view);
                                                                        if (footerLayout != null) {
                                                                            // The inflated root is cast to CoordinatorLayout, so
                                                                            // a layout with another root type would fail here
                                                                            // with a ClassCastException.
                                                                            CoordinatorLayout rootView = (CoordinatorLayout) view;
                                                                            binding = new ContentBinding(rootView, button, appBar, titleView,
                                                                                    headerLayout, contentLayout, subtitleView, descriptionView,
                                                                                    avatarView, logoView, labelView, listView, statusView,
                                                                                    messageView, toolbar, footerView, footerLayout);
                                                                            setContentView(rootView);

                                                                            if (chat == null) {
                                                                                chat = pendingChat;
                                                                            }

                                                                            // The extra must be read before the loadMembers and
                                                                            // loadChat calls below, which use it to decide
                                                                            // whether to add "h".
                                                                            openedFromPush = getIntent().getBooleanExtra("r", false);
                                                                            permissions = new ChatPushStore(this, 6);

                                                                            // With neither the instance field nor pendingChat
                                                                            // set, there is nothing to show. Returning right
                                                                            // after finish() keeps the rest of onCreate from
                                                                            // dereferencing a null chat.
                                                                            if (chat == null) {
                                                                                finish();
                                                                                return;
                                                                            }

                                                                            // Slidr lets the user close the activity with a
                                                                            // swipe gesture.
                                                                            Slidr.attach(this);

                                                                            final ConstraintLayout root = binding.root;
                                                                            final ShapeableImageView logo = binding.logo;
                                                                            final TextView logoText = binding.description;
                                                                            final TextView description = binding.message;

                                                                            setSupportActionBar(binding.toolbar);
                                                                            final ActionBar actionBar = getSupportActionBar();
                                                                            if (actionBar != null) {
                                                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                actionBar.setTitle(null);
                                                                            }

                                                                            // The listener gets the header views and the three
                                                                            // fractions before it is added, so the first offset
                                                                            // callback already uses them.
                                                                            ProfileAdapter onOffsetChangedListener = new ProfileAdapter(root, logoText, description, logo);
                                                                            onOffsetChangedListener.endFraction = END_SCALE;
                                                                            onOffsetChangedListener.startFraction = START_SHOW_AVATAR;
                                                                            onOffsetChangedListener.scrollRange = SCROLL_RANGE;
                                                                            binding.appBar.addOnOffsetChangedListener(onOffsetChangedListener);

                                                                            members = new ArrayList<>();

                                                                            // The list runs vertically and is not reversed.
                                                                            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                                                            binding.list.setLayoutManager(layoutManager);
                                                                            // The adapter is built with the members list, the
                                                                            // RecyclerView and the chat id. Its chat field and
                                                                            // dataListener (ChatInfoListener with selector 1)
                                                                            // are assigned after construction.
                                                                            adapter = new ChatItemAdapter(members, this, binding.list, chat.objectId);
                                                                            adapter.chat = chat;
                                                                            binding.list.setAdapter(adapter);
                                                                            adapter.dataListener = new ChatInfoListener(this, 1);

                                                                            // The header is first filled from the chat object
                                                                            // already in memory, before either network request
                                                                            // is sent.
                                                                            bindChatHeader();

                                                                            // Both requests run at the same time, and nothing
                                                                            // here orders their responses.
                                                                            loadMembers(-1);
                                                                            loadChat();

                                                                            // Only Announcement chats keep the button, with
                                                                            // ChatInfoClickListener selector 0. All other chats
                                                                            // hide it.
                                                                            if (chat instanceof Announcement) {
                                                                                binding.button.setOnClickListener(new ChatInfoClickListener(this, 0));
                                                                            } else {
                                                                                binding.button.setVisibility(View.GONE);
                                                                            }

                                                                            // Avatar and logo share one listener with selector
                                                                            // 1, so taps on either run the same handler.
                                                                            ChatInfoClickListener clickListener = new ChatInfoClickListener(this, 1);
                                                                            binding.avatar.setOnClickListener(clickListener);
                                                                            binding.logo.setOnClickListener(clickListener);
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
        // The message names the first missing view by its resource name, taken from missingId.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The edit menu is inflated only for an Announcement that has readCount of 100 or more, or
     * whose user is a moderator or admin. For example, readCount 99 for a plain member gives an
     * empty menu. The method returns true either way.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        if (chat instanceof Announcement) {

            if (chat.readCount >= 100 || permissions.isModerator() || permissions.isAdmin()) {
                getMenuInflater().inflate(R.menu.chat_info, menu);
            }
        }

        return true;
    }

    /**
     * Every item returns true, handled or not, so the superclass is never consulted.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.edit) {
            if (chat instanceof Announcement) {
                final Announcement chatData = (Announcement) chat;
                // Each Pair pairs a header view with a string key. All three go to
                // ActivityOptionsCompat.makeSceneTransitionAnimation, and the result is passed along with the launch.
                final Pair[] rules = {
                        new Pair<>(binding.avatar, "usericon"),
                        new Pair<>(binding.title, "description"),
                        new Pair<>(binding.subtitle, "username")
                };
                ActivityOptionsCompat transferedOwnership = ActivityOptionsCompat.makeSceneTransitionAnimation(this, rules);
                // The static hand-off is set before the Intent is launched, so ChatEditActivity
                // can find the chat when it starts.
                ChatEditActivity.pendingChat = chatData;
                Intent intent = new Intent(this, ChatEditActivity.class);
                ChatInfoListener listener = new ChatInfoListener(this, 0);
                // The launch goes through the inherited adManager, with a ChatInfoListener
                // (selector 0) and the transition options built above.
                adManager.launch(intent, listener, transferedOwnership);
            }
        }

        return true;
    }
}
