/*
 * Inflates the chat screen layout and looks up all twenty-six of its views at once, so the
 * activity can use them through final fields. inflate is the only way in, since the constructor is
 * private. inflate creates the view tree with no parent, and the constructor then resolves each
 * view by ID through require, in declaration order. The first ID that is not found stops
 * construction with a NullPointerException naming it, so a layout that drops or renames a view
 * fails when the screen is created, not later when the view is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewutil.ViewFinder;

/**
 * Views of the chat screen (activity_chat).
 */
public final class ChatScreenBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final LinearLayout header;
    public final ShapeableImageView avatar;
    public final TextView title;
    public final TextView statusText;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView messageList;
    public final LinearLayout errorLayout;
    public final TextView errorText;
    public final MaterialButton retryButton;
    public final MaterialButton newMessagesButton;
    public final TextView joinHint;
    public final MaterialButton joinButton;
    public final LinearLayout replyBar;
    public final TextView replyName;
    public final TextView replyText;
    public final ImageButton replyClose;
    public final FrameLayout attachmentContainer;
    public final ImageView attachmentImage;
    public final ImageButton attachmentClose;
    public final LinearLayout inputRow;
    public final ImageButton imageButton;
    public final ImageButton videoButton;
    public final EditText messageInput;
    public final ImageButton sendButton;
    public final CircularProgressIndicator sendProgress;

    /**
     * Runs every lookup in field order. A missing view throws out of the constructor before the
     * later fields are assigned, so no partly built binding is ever returned.
     */
    private ChatScreenBinding(LinearLayout root) {
        this.root = root;
        // require takes its type from the field it is assigned to. If the view under an ID has
        // another class, the ClassCastException surfaces at this assignment, not inside require.
        this.toolbar = require(R.id.chat_toolbar, root);
        this.header = require(R.id.chat_header, root);
        this.avatar = require(R.id.chat_avatar, root);
        this.title = require(R.id.chat_title, root);
        this.statusText = require(R.id.chat_status, root);
        this.progressIndicator = require(R.id.chat_progress, root);
        this.messageList = require(R.id.chat_messages, root);
        this.errorLayout = require(R.id.chat_error_layout, root);
        this.errorText = require(R.id.chat_error_text, root);
        this.retryButton = require(R.id.chat_retry_button, root);
        this.newMessagesButton = require(R.id.chat_new_messages_button, root);
        this.joinHint = require(R.id.chat_join_hint, root);
        this.joinButton = require(R.id.chat_join_button, root);
        this.replyBar = require(R.id.chat_reply_bar, root);
        this.replyName = require(R.id.chat_reply_name, root);
        this.replyText = require(R.id.chat_reply_text, root);
        this.replyClose = require(R.id.chat_reply_close, root);
        this.attachmentContainer = require(R.id.chat_attachment_container, root);
        this.attachmentImage = require(R.id.chat_attachment_image, root);
        this.attachmentClose = require(R.id.chat_attachment_close, root);
        this.inputRow = require(R.id.chat_input_row, root);
        this.imageButton = require(R.id.chat_image_button, root);
        this.videoButton = require(R.id.chat_video_button, root);
        this.messageInput = require(R.id.chat_message_input, root);
        this.sendButton = require(R.id.chat_send_button, root);
        this.sendProgress = require(R.id.chat_send_progress, root);
    }

    /**
     * The first missing view is named in the exception, as in the other bindings.
     */
    private static <T extends View> T require(int id, View root) {
        // Always searches within the inflated root that the constructor passes in.
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // The resource name is resolved only on failure, so a found view costs just the one
            // search.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Inflated with a null parent, so layout_ attributes on the XML root are not applied at this
     * point. The cast requires activity_chat's root to be a LinearLayout.
     */
    public static ChatScreenBinding inflate(LayoutInflater inflater) {
        return new ChatScreenBinding((LinearLayout) inflater.inflate(R.layout.activity_chat, null, false));
    }
}
