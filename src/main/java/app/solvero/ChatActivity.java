/*
 * Runs one conversation screen. onCreate works out the target chat from the extras or a link and
 * asks getChat or startChat. Once a chat object is in hand, bindChat stores it and setupViews
 * wires the header and requests the first page of messages. Older-page loads and newer-message
 * polls each claim their own AtomicBoolean, so at most one of each is in flight. startPolling
 * re-queues a single delayed poll while the screen is resumed. Sending may upload a file first
 * through uploadAttachment and then calls sendMessage. Many fields are public because the callback
 * classes read and update them.
 */
package app.solvero;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatScreenBinding;
import app.chat.PagingScrollListener;
import app.chat.ScrollListener;
import app.dispatch2.ClickDispatcher;
import app.dispatch4.UploadCallback;
import app.solvero.adapters.MessageAdapter;
import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.ChatCallbacks;
import app.solvero.callbacks.ChatClickListener;
import app.solvero.callbacks.ChatDialogClickListener;
import app.solvero.callbacks.ChatInfoCallback;
import app.solvero.callbacks.ChatLoadCallback;
import app.solvero.callbacks.InputTextWatcher;
import app.solvero.callbacks.MessagesLoadCallback;
import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import app.solvero.data.ChatUser;
import app.solvero.data.Message;
import app.solvero.data.UniqueIdList;
import app.solvero.data.UserChat;

import ads2.ParseHelper;

import com.bumptech.glide.Glide;
import com.parse.ParseCloud;
import com.parse.ParseFile;

import dialogs.DialogHelper;
import listeners.Listener;
import navigation.NavigationCallback;
import store.ChatPushStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One conversation. Extra "c" opens a chat by id, "u" starts or finds the chat with that user,
 * and "r" views the chat without membership (sent as "h" to the cloud functions). A VIEW link
 * /chat-message/<chat id> or /group-chat-message/<chat id> opens that chat. Messages are kept
 * newest first and shown bottom-up.
 */
public class ChatActivity extends BaseAppCompatActivity {

    /** Class-init markers the callbacks read; they carry no value. */
    public static final int MODE_NONE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int flags = 0;

    /** Delay between two fetches of newer messages while the screen is shown. */
    private static final long POLL_DELAY = 2000L;

    /**
     * Set in onCreate, and every view access goes through it, so no method here may run before
     * onCreate.
     */
    public ChatScreenBinding binding;
    /**
     * The same view as binding.statusText, cached once in onCreate.
     */
    public TextView statusText;

    /**
     * Null until bindChat runs. onPrepareOptionsMenu and onResume use null to mean the chat has
     * not loaded yet.
     */
    public Chat chatData;
    /** The other user of a 1:1 chat. */
    public ChatUser chatInfo;
    /**
     * Comes from extra "c" or the link, and later from the loaded chat's objectId. fetchMessages
     * does nothing while it is null.
     */
    public String chatId;
    /** The user from extra "u", used to start the chat. */
    private String userId;

    /**
     * Newest first. applyMessageUpdates edits it in place and notifies the adapter by the same
     * index, so list positions must match adapter positions.
     */
    public UniqueIdList messages;
    public MessageAdapter messageAdapter;

    /**
     * Set by sendMessage, and nothing in this class clears it. While it is true, showAttachment
     * keeps the send button hidden.
     */
    public final AtomicBoolean sendInProgress = new AtomicBoolean(false);
    /** Set while a setWriting call is running. */
    public final AtomicBoolean deleteInProgress = new AtomicBoolean(false);
    /** Set while older messages (or the first page) load. */
    public final AtomicBoolean loadingMore = new AtomicBoolean(false);
    /** Set while newer messages load. */
    private final AtomicBoolean loadingNewer = new AtomicBoolean(false);
    /**
     * Makes sure only one delayed poll is queued. It is cleared when that poll fires or when
     * onPause drops it.
     */
    private final AtomicBoolean pollScheduled = new AtomicBoolean(false);
    public Listener loadMoreListener;

    /**
     * While it is set, sendMessage sends its id as "i". Sending does not clear it.
     */
    public Message replyTarget;
    /**
     * imageUri and documentUri are set together by showAttachment. Both null means there is no
     * attachment.
     */
    public Uri imageUri;
    public Uri documentUri;
    /** The uploaded image or video, kept so a failed send can be retried without uploading again. */
    public ParseFile imageFile;
    /** The uploaded preview image of a video. */
    public ParseFile documentFile;

    /** True for the current user's chat with themselves: no typing notice and no last-seen line. */
    public boolean isSelfChat;
    /**
     * Read from extra "r". It adds "h": true to getChat and getMessages and picks join action 6
     * instead of 7.
     */
    public boolean isHidden;
    /** An admin of the app joins a chat with the owner's level (1000). */
    public boolean isOwner;

    /** Oldest and newest createdAt among the loaded messages; oldestId is -1 until one loads. */
    public long oldestId = -1L;
    /**
     * The cursor for newer fetches: each poll sends it as "d" with "n" true.
     */
    public long firstTimestamp;
    /** When setWriting was last sent. */
    public long lastTimestamp;

    /**
     * Set in onDestroy so that a late startPolling call queues nothing.
     */
    public boolean destroyed;
    /**
     * True only between onResume and onPause. Polls are queued only while it holds.
     */
    private boolean resumed;
    /**
     * Main-looper handler that holds only queued polls. onPause and onDestroy clear everything it
     * holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        statusText = binding.statusText;

        Intent intent = getIntent();
        // Read before any request, so the first getChat already carries "h".
        isHidden = intent.getBooleanExtra("r", false);
        // Uses the same ChatPushStore kind 6 that the launcher keeps as its settings.
        isOwner = new ChatPushStore(this, 6).isAdmin();
        chatId = intent.getStringExtra("c");
        userId = intent.getStringExtra("u");
        Uri data = intent.getData();
        // A link is used only when neither extra is set. Segment 1 becomes the id, so
        // /chat-message/abc gives chatId "abc". A link with fewer than two segments is ignored.
        if (chatId == null && userId == null && Intent.ACTION_VIEW.equals(intent.getAction()) && data != null
                && data.getPathSegments().size() >= 2) {
            chatId = data.getPathSegments().get(1);
        }

        messages = new UniqueIdList();
        // Position 0 is the newest message, laid out at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        binding.messageList.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(binding.messageList, this, messages);
        binding.messageList.setAdapter(messageAdapter);
        loadMoreListener = new ChatCallbacks(this, 0);
        binding.messageList.addOnScrollListener(new PagingScrollListener(this, layoutManager, 1));
        binding.messageList.addOnScrollListener(new ScrollListener(this, 2));
        // Position 0 is the newest message at the bottom, so this button jumps back to the latest
        // message.
        binding.newMessagesButton.setOnClickListener(view -> binding.messageList.smoothScrollToPosition(0));

        binding.messageInput.addTextChangedListener(new InputTextWatcher(this, 0));
        binding.sendButton.setOnClickListener(new ChatClickListener(this, 3));
        binding.imageButton.setOnClickListener(new ChatClickListener(this, 4));
        binding.videoButton.setOnClickListener(new ChatClickListener(this, 5));
        binding.replyClose.setOnClickListener(new ChatClickListener(this, 10));

        // The bar is shown before either request. showError hides it again on failure.
        setLoading(true, true);
        // chatId wins over userId. With neither, the screen closes at once without any request.
        if (chatId != null) {
            fetchChat(true);
        } else if (userId != null) {
            startNewChat();
        } else {
            finish();
        }
    }

    /** getChat {c, h?} → {c: chat, u: other user of a 1:1 chat, r: role, o: member count, m: selected}. */
    public final void fetchChat(boolean notify) {
        HashMap params = ParseHelper.newRequestParams();
        params.put("c", chatId);
        if (isHidden) {
            params.put("h", Boolean.TRUE);
        }
        // notify is passed to ChatInfoCallback unchanged; this class never reads it.
        ParseCloud.callFunctionInBackground("getChat", params, new ChatInfoCallback(this, notify, 0));
    }

    /** startChat {t: 0, u: user id} → {c: chat, u: the other user}. */
    public final void startNewChat() {
        HashMap params = ParseHelper.newRequestParams();
        params.put("t", 0);
        params.put("u", userId);
        ParseCloud.callFunctionInBackground("startChat", params, new ChatLoadCallback(this, 2));
    }

    /**
     * Takes the loaded chat's objectId as chatId, so a chat opened by user id can then page its
     * messages.
     */
    public final void bindChat(Chat chat) {
        chatData = chat;
        chatId = chat.objectId;
        messageAdapter.account = chat;
        // Only a UserChat sets chatInfo and isSelfChat. For other chat types both keep their
        // earlier values.
        if (chat instanceof UserChat) {
            chatInfo = ((UserChat) chat).user;
            // The chat is a self chat when the other user's id is the current user's.
            isSelfChat = ParseHelper.isCurrentUser(chatInfo.objectId);
        }
    }

    public final void updateToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        String title = null;
        String imageUrl = null;
        // Announcement takes its title and thumbnail from itself, and a 1:1 chat takes them from
        // the other user. Otherwise both stay null and the title is cleared.
        if (chatData instanceof Announcement) {
            Announcement announcement = (Announcement) chatData;
            title = announcement.title;
            imageUrl = announcement.details.getThumbUrl();
        } else if (chatInfo != null) {
            title = chatInfo.getFullName(this, false);
            imageUrl = chatInfo.primaryInfo.getThumbUrl();
        }
        binding.title.setText(title);
        Glide.with(this).load(imageUrl).into(binding.avatar);
    }

    /**
     * Runs once the chat is known: the header opens the chat info, a group the user is not a
     * member of offers to join, and the first page of messages is requested.
     */
    public final void setupViews() {
        updateToolbar();
        // Announcement counts as the group type here and in the options menu.
        boolean isGroup = chatData instanceof Announcement;
        binding.header.setOnClickListener(new ChatClickListener(this, isGroup ? 2 : 1));
        // Example: a group with readCount 0 shows the hint and the button, and one with readCount
        // 2 hides them. A non-group always hides them.
        int joinVisibility = isGroup && chatData.readCount < 1 ? View.VISIBLE : View.GONE;
        binding.joinHint.setVisibility(joinVisibility);
        binding.joinButton.setVisibility(joinVisibility);
        // A hidden viewer joins hidden.
        binding.joinButton.setOnClickListener(new ChatClickListener(this, isHidden ? 6 : 7));
        invalidateOptionsMenu();
        // oldestId is still -1 on the first call, and fetchMessages sends "d" only for a positive
        // cursor, so the first page is asked for without a cursor.
        fetchMessages(oldestId, false);
    }

    /**
     * getMessages {c, d?: cursor time, n: newer than d, h?} → {m: messages, d: the other side's
     * last activity, o: members online, w: users writing}. newer loads go to the front of the list.
     */
    public final void fetchMessages(long cursor, boolean newer) {
        // Each direction has its own flag. An older-page load and a poll can overlap, but two of
        // the same kind cannot.
        AtomicBoolean loading = newer ? loadingNewer : loadingMore;
        // The chatId check comes first, so an unknown chat never claims the flag. If compareAndSet
        // fails, the call is dropped, not queued.
        if (chatId == null || !loading.compareAndSet(false, true)) {
            return;
        }
        HashMap params = ParseHelper.newRequestParams();
        params.put("c", chatId);
        // A cursor of zero or less sends no "d". This covers the initial -1 and a firstTimestamp
        // still at 0.
        if (cursor > 0) {
            params.put("d", cursor);
        }
        params.put("n", newer);
        if (isHidden) {
            params.put("h", Boolean.TRUE);
        }
        // The callback receives the very flag claimed above. This class never clears loadingMore
        // or loadingNewer itself.
        ParseCloud.callFunctionInBackground("getMessages", params, new MessagesLoadCallback(this, loading, cursor, newer));
    }

    /** Queues one fetch of newer messages while the screen is shown. */
    public final void startPolling() {
        // All three conditions must hold. compareAndSet keeps two quick onResume calls from
        // queuing two polls.
        if (!destroyed && resumed && pollScheduled.compareAndSet(false, true)) {
            handler.postDelayed(() -> {
                // The flag is cleared before fetching, so the next startPolling can queue another
                // poll while this one runs.
                pollScheduled.set(false);
                // firstTimestamp is read when the poll fires, not when it was queued, so it picks
                // up messages loaded in between.
                fetchMessages(firstTimestamp, true);
            }, POLL_DELAY);
        }
    }

    /**
     * Messages with a negative type change an earlier message, named by their "i": it is replaced
     * by the fresh copy they carry, or removed when they carry none. Called under the messages lock.
     */
    public final void applyMessageUpdates(List<Message> updates) {
        for (Message update : updates) {
            // Updates without a target id are skipped.
            if (update.replyId == null) {
                continue;
            }
            // A linear search. The break means only the first message with that id is touched.
            for (int i = 0; i < messages.size(); i++) {
                Message message = (Message) messages.get(i);
                if (update.replyId.equals(message.messageObjectId)) {
                    // Removing and re-adding at index i keeps the other positions unchanged, so
                    // notifyItemChanged(i) is correct. With no replacement the list shrinks by one
                    // and the row is reported removed.
                    messages.remove(i);
                    if (update.replyTo != null) {
                        messages.add(i, update.replyTo);
                        messageAdapter.notifyItemChanged(i);
                    } else {
                        messageAdapter.notifyItemRemoved(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * sendMessage {c, b: text, i?: replied message, f?: image or video, p?: preview of a video} →
     * the saved message.
     */
    public final void sendMessage(String text, ParseFile file, ParseFile preview) {
        // Set before the request. showAttachment reads it to keep the send button hidden while the
        // send runs.
        sendInProgress.set(true);
        binding.sendButton.setEnabled(false);
        // The button is swapped for the progress spinner and disabled as well, so a second tap
        // cannot send twice.
        binding.sendButton.setVisibility(View.GONE);
        binding.sendProgress.setVisibility(View.VISIBLE);
        HashMap params = ParseHelper.newRequestParams();
        params.put("c", chatId);
        params.put("b", text);
        if (replyTarget != null) {
            params.put("i", replyTarget.messageObjectId);
        }
        // "f" and "p" are added only when present, so a text-only send carries only "c", "b" and
        // perhaps "i".
        if (file != null) {
            params.put("f", file);
        }
        if (preview != null) {
            params.put("p", preview);
        }
        ParseCloud.callFunctionInBackground("sendMessage", params, new ChatLoadCallback(this, 4));
    }

    /** Saves the picked file; UploadCallback then sends it with the text and the preview. */
    public final void uploadAttachment(String text, ParseFile preview, ParseFile file, File tempFile) {
        file.saveInBackground(new UploadCallback(this, file, text, preview, tempFile, 1));
    }

    /**
     * Passes every argument straight through, with the video as the uploaded file and the preview
     * alongside it.
     */
    public final void sendVideo(String text, ParseFile preview, ParseFile video, File file) {
        uploadAttachment(text, preview, video, file);
    }

    /**
     * Shows the picked image or video above the input, or clears the attachment when both are
     * null. A new attachment drops the files uploaded for the previous one.
     */
    public final void showAttachment(Uri image, Uri document) {
        imageUri = image;
        documentUri = document;
        // Both uploaded files are dropped on every call, clearing included, so the next send
        // uploads again.
        imageFile = null;
        documentFile = null;
        // When both are given, the image is shown.
        Uri shown = image != null ? image : document;
        if (shown == null) {
            binding.attachmentContainer.setVisibility(View.GONE);
            // The send button is hidden only if the text is empty too. Typed text keeps it
            // available.
            if (binding.messageInput.getText().length() == 0) {
                binding.sendButton.setEnabled(false);
                binding.sendButton.setVisibility(View.GONE);
            }
            return;
        }
        binding.attachmentContainer.setVisibility(View.VISIBLE);
        Glide.with(this).load(shown).into(binding.attachmentImage);
        // The close button uses action 8 for an image and 9 for a document.
        binding.attachmentClose.setOnClickListener(new ChatClickListener(this, image != null ? 8 : 9));
        // During a send the button stays hidden as sendMessage left it.
        if (!sendInProgress.get()) {
            showSendButton();
        }
    }

    public final void showSendButton() {
        binding.sendButton.setEnabled(true);
        binding.sendButton.setVisibility(View.VISIBLE);
    }

    /** reset puts the progress bar back to indeterminate. */
    public final void setLoading(boolean loading, boolean reset) {
        if (reset) {
            binding.progressIndicator.setIndeterminate(true);
        }
        binding.progressIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The retry button hands the callback to ClickDispatcher kind 3. */
    public final void showError(String message, NavigationCallback retry) {
        // Hides the bar without resetting it.
        setLoading(false, false);
        binding.errorText.setText(message);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.retryButton.setOnClickListener(new ClickDispatcher(this, 3, retry));
    }

    /** Clears the error screen before a retry. */
    public final void resetInputState() {
        binding.errorLayout.setVisibility(View.GONE);
        setLoading(true, true);
    }

    /** The answer to the mute dialog: muteChat {c, m} → anything. */
    public final void onDialogResult(boolean selected) {
        HashMap params = ParseHelper.newRequestParams();
        params.put("c", chatId);
        params.put("m", selected);
        // The same callback class as getChat, with kind 1 and the chosen mute state.
        ParseCloud.callFunctionInBackground("muteChat", params, new ChatInfoCallback(this, selected, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // With no chat yet, every item is hidden. Leave shows only for groups and delete only for
        // other chats. setupViews calls invalidateOptionsMenu to run this again once the chat
        // loads.
        boolean loaded = chatData != null;
        boolean isGroup = chatData instanceof Announcement;
        menu.findItem(R.id.chat_menu_mute).setVisible(loaded).setChecked(loaded && chatData.selected);
        menu.findItem(R.id.chat_menu_clear).setVisible(loaded);
        menu.findItem(R.id.chat_menu_leave).setVisible(loaded && isGroup);
        menu.findItem(R.id.chat_menu_delete).setVisible(loaded && !isGroup);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.chat_menu_mute) {
            // Mute and unmute buttons lead to dialog actions 9 and 10.
            DialogHelper.showConfirmDialog(this, null, getString(R.string.chat_screen_mute_prompt), getString(R.string.chat_screen_mute),
                    getString(R.string.chat_screen_unmute), new ChatDialogClickListener(this, 9), new ChatDialogClickListener(this, 10));
        } else if (id == R.id.chat_menu_clear) {
            // Clear, leave and delete each get a single confirm button, with actions 6, 7 and 8.
            DialogHelper.showConfirmDialog(this, null, getString(R.string.chat_screen_clear_prompt), new ChatDialogClickListener(this, 6), null);
        } else if (id == R.id.chat_menu_leave) {
            DialogHelper.showConfirmDialog(this, null, getString(R.string.chat_screen_leave_prompt), new ChatDialogClickListener(this, 7), null);
        } else if (id == R.id.chat_menu_delete) {
            DialogHelper.showConfirmDialog(this, null, getString(R.string.chat_screen_delete_prompt), new ChatDialogClickListener(this, 8), null);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // With no chat loaded yet, no poll is queued here.
        if (chatData != null) {
            startPolling();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        // Drops a queued poll. pollScheduled must be reset too, or it would stay true and the next
        // startPolling would never queue again.
        handler.removeCallbacksAndMessages(null);
        pollScheduled.set(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // destroyed is set first, so a startPolling that runs after this queues nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
