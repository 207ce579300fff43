/*
 * Robolectric tests that drive the chat screens the way a member taps through them and check both
 * what the screens show and the ChatMember and Message rows left in LocalBackend. Before each test
 * the backend is reset and loaded with DATA, so every test starts from the same three users, three
 * chats and one message. A test usually opens the inbox with inbox(), taps into a chat, answers
 * dialogs with answer() and picks message menu items with popup(). It then calls settle() so
 * queued work and the screens' polls run before any assertion. membership() reads a member's row
 * back so that roles and the h (hidden) and m (muted) flags can be asserted after each step.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static app.solvero.Screens.settle;
import static app.solvero.Screens.shows;
import static app.solvero.Screens.tap;
import static app.solvero.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.solvero.push.MyParseFirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat jobs, as a member taps through them from the main screen: the inbox (getChats, hideChat, joinChat), a
 * conversation (getChat, getMessages, sendMessage, setWriting, editMessage2, deleteMessage2, muteChat), starting,
 * leaving, clearing and deleting chats (startChat, leaveChat, clearChatHistory, deleteChat) and the chat push.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsJobTest {
    /** Member, Bob and Cat; a 1:1 chat c1 with Bob holding his unread message; Bob's group Hikers (g1, by invitation)
     * the member is invited to, and his group Old club (g2) the member was removed from. */
    static final String DATA = "{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\","
            + " \"emailVerified\": true, \"dn\": \"Member\"}, {\"objectId\": \"bob\", \"username\": \"bob\", \"dn\": \"Bob\"},"
            + " {\"objectId\": \"cat\", \"username\": \"cat\", \"dn\": \"Cat\"}], \"currentUser\": \"member\", \"objects\": {"
            + "\"Chat\": [{\"objectId\": \"c1\", \"t\": 0, \"l\": 3000}, {\"objectId\": \"g1\", \"t\": 2, \"n\": \"Hikers\", \"l\": 2000},"
            + " {\"objectId\": \"g2\", \"t\": 1, \"n\": \"Old club\", \"l\": 1000}],"
            + " \"ChatMember\": [" + row("me", "c1", 2) + ", " + row("bob", "c1", 2) + ", " + row("me", "g1", 1) + ", "
            + row("bob", "g1", 1000) + ", " + row("cat", "g1", 2) + ", " + row("me", "g2", -1) + ", " + row("bob", "g2", 1000) + "],"
            + " \"Message\": [{\"objectId\": \"m1\", \"u\": " + pointer("_User", "bob") + ", \"c\": " + pointer("Chat", "c1")
            + ", \"b\": \"hi there\", \"t\": 0}]}}";

    /** In the member picker the caller opened: searches the name, selects the member, hands the pick back. */
    static void pick(Activity caller, String query, String member) throws Exception {
        // The picker must already be started by the caller's action, because it is taken as the
        // next started screen and every later lookup works inside it.
        Activity picker = Screens.next();
        // The search dialog has a single EditText; the query is typed into it and confirmed with
        // OK, and the matching members then show as rows on the picker.
        Screens.find(Screens.dialog("Enter a search term").getWindow().getDecorView(), EditText.class).setText(query);
        tap(Screens.dialog("Enter a search term"), "OK");
        tap(picker, member);
        ((androidx.appcompat.app.AlertDialog) Screens.dialog("Select")).getListView().performItemClick(null, 1, 1);
        // The Select dialog's item at position 1 was clicked just above; settle lets the picker
        // act on it before its result is handed back to the caller.
        settle();
        Screens.result(caller, picker);
    }

    /**
     * Builds one ChatMember JSON row with pointers to the user and the chat, the role r and s
     * fixed at 0. For example, row("me", "g2", -1) is the membership of the group the member was
     * removed from.
     */
    static String row(String user, String chat, int role) {
        return "{\"u\": " + pointer("_User", user) + ", \"c\": " + pointer("Chat", chat) + ", \"r\": " + role + ", \"s\": 0}";
    }

    @Before
    public void loadBackend() throws Exception {
        // Resetting first keeps rows saved by an earlier test, such as joins, deletions or new
        // chats, from carrying over into this one.
        LocalBackend.reset();
        LocalBackend.load(DATA);
    }

    /** The main screen with the chats screen open from the drawer. */
    static MainActivity inbox() throws Exception {
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_chats);
        settle(); // the inbox polls after 1 s
        // The inbox is shown inside the main screen rather than in its own activity, so callers
        // tap chat rows on the returned MainActivity.
        return main;
    }

    /** Taps the button of the dialog that offers it. */
    static void answer(String button) throws Exception {
        // The dialog is looked up by the same text that is then tapped, so the one word both finds
        // the dialog and presses its button.
        tap(Screens.dialog(button).getWindow().getDecorView(), button);
    }

    static ParseObject membership(String user, String chat) {
        // Returns the first ChatMember row whose user and chat ids both match, or null when none
        // does. The leave test relies on the null to show that the row was deleted, not just
        // changed.
        return LocalBackend.find("ChatMember", m -> user.equals(m.getParseUser("u").getObjectId())
                && chat.equals(m.getParseObject("c").getObjectId())).stream().findFirst().orElse(null);
    }

    @Test
    public void theInboxHidesALostChatAndJoinsAnInvitedGroup() throws Exception {
        MainActivity main = inbox();
        // The 1:1 chat is listed under the other member's name with his last message. "Invitation"
        // belongs to g1, where the member's role is 1 in DATA.
        assertTrue(texts(main).containsAll(List.of("Bob", "hi there", "Hikers", "Invitation", "Old club")));

        tap(main, "Old club"); // removed: the notice's OK hides the row
        answer("OK");
        assertFalse(shows(main, "Old club"));
        // The hidden state is stored on the member's ChatMember row as h, so a later poll or
        // reload keeps the row out of the list and not just the current view.
        assertTrue(membership("me", "g2").getBoolean("h"));

        tap(main, "Hikers"); // invited: joining opens the group
        answer("Join");
        // Joining raises the member's role in g1 from 1 to 2.
        assertEquals(2, membership("me", "g1").getInt("r"));
        Activity chat = Screens.next();
        assertTrue(texts(chat).toString(), shows(chat, "Hikers"));

        settle(); // the next poll keeps the hidden row away and the joined group listed
        assertFalse(shows(main, "Old club"));
        // With the role now 2, the later poll no longer labels Hikers as an invitation.
        assertFalse(shows(main, "Invitation"));
    }

    @Test
    public void aConversationSendsRepliesEditsDeletesAndMutes() throws Exception {
        tap(inbox(), "Bob");
        ChatActivity chat = (ChatActivity) Screens.next();
        assertTrue(texts(chat).toString(), shows(chat, "hi there"));
        ParseObject bob = membership("bob", "c1");
        // Setting w to the current time on Bob's row and saving it makes Bob look as if he is
        // typing, with no real second client.
        bob.put("w", System.currentTimeMillis()); // Bob is writing: the next poll tells
        LocalBackend.save(bob);
        settle();
        // Two settle calls let the open chat poll after the save before the status line is read.
        settle();
        assertEquals("Bob is typing…", chat.statusText.getText().toString());
        // The send button stays hidden while the input is empty.
        assertFalse("nothing to send yet", chat.binding.sendButton.isShown());

        send(chat, "hello bob");
        assertTrue(shows(chat, "hello bob"));

        popup(chat, "hi there", R.id.menu_reply);
        send(chat, "me too");
        // A reply stores the quoted message as the i pointer, so the new message "me too" points
        // at m1.
        assertEquals("m1", LocalBackend.find("Message", m -> "me too".equals(m.getString("b"))).get(0).getParseObject("i").getObjectId());

        // A second screen on the same chat, opened directly with the chat id as extra "c". It
        // never sees the edit or the deletion itself and only learns of them through its own poll
        // after settle.
        ChatActivity elsewhere = (ChatActivity) Screens.follow(new Intent(chat, ChatActivity.class).putExtra("c", "c1"));
        popup(chat, "hello bob", R.id.menu_edit); // the same chat open elsewhere follows the edit and the deletion
        Screens.find(Screens.dialog("Edit message").getWindow().getDecorView(), EditText.class).setText("hello Bob!");
        answer("Save");
        assertTrue(shows(chat, "hello Bob!"));
        // The stored text changes as well as the shown one; exactly one Message row holds the new
        // text.
        assertEquals(1, LocalBackend.find("Message", m -> "hello Bob!".equals(m.getString("b"))).size());
        settle();
        assertTrue(texts(elsewhere).toString(), shows(elsewhere, "hello Bob!"));

        popup(chat, "hello Bob!", R.id.menu_delete);
        answer("Delete");
        assertFalse(shows(chat, "hello Bob!"));
        // Deleting removes the Message row from the store, not just from the screen.
        assertTrue(LocalBackend.find("Message", m -> "hello Bob!".equals(m.getString("b"))).isEmpty());
        settle();
        // After the next poll the second screen has dropped the deleted message too.
        assertFalse(shows(elsewhere, "hello Bob!"));

        chat.binding.imageButton.performClick(); // an image from the picker
        // A temporary three-byte file stands in as the picked image. Only its Uri is passed back,
        // so its content does not matter.
        File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // The picker's answer is delivered to the exact intent the chat started for a result, with
        // RESULT_OK and the file's Uri as data.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        settle();
        chat.binding.sendButton.performClick();
        settle();
        // An image message is recognised by a d JSON object that has an f key; exactly one such
        // message is expected.
        assertEquals(1, LocalBackend.find("Message", m -> m.getJSONObject("d") != null && m.getJSONObject("d").has("f")).size());

        shadowOf(chat).clickMenuItem(R.id.chat_menu_mute);
        answer("Mute");
        // Muting is stored as m on the member's own row of c1 and is confirmed by a toast.
        assertTrue(membership("me", "c1").getBoolean("m"));
        assertEquals("Notifications turned off", ShadowToast.getTextOfLatestToast());
    }

    static void send(ChatActivity chat, String text) throws Exception {
        chat.binding.messageInput.setText(text);
        chat.binding.sendButton.performClick();
        // settle lets the send finish, so callers can assert on the screen and the store right
        // away.
        settle();
    }

    /** Taps the message with this text and picks the item of its menu. */
    static void popup(Activity screen, String text, int item) throws Exception {
        tap(screen, text);
        // Tapping the message opens a PopupMenu; the latest one is taken and its listener is
        // called with the item, just as a real menu click would do.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
    }

    @Test
    public void chatsStartFromAProfileAndFromTheChatsScreen() throws Exception {
        ParseObject joined = membership("me", "g1");
        joined.put("r", 2);
        // Raising the member's role in g1 to 2 first makes Hikers open as a joined group instead
        // of the invitation flow.
        LocalBackend.save(joined);
        // Loading without a reset adds Cat's message to g1 on top of DATA, so the group screen has
        // Cat's avatar to tap.
        LocalBackend.load("{\"objects\": {\"Message\": [{\"u\": " + pointer("_User", "cat") + ", \"c\": "
                + pointer("Chat", "g1") + ", \"b\": \"see you Sunday\", \"t\": 0}]}}");
        MainActivity main = inbox();
        tap(main, "Hikers");
        ChatActivity group = (ChatActivity) Screens.next();
        group.findViewById(R.id.other_message_avatar).performClick(); // Cat's profile, then its message button
        ProfileActivity profile = (ProfileActivity) Screens.next();
        profile.binding.secondaryButton.performClick();
        ChatActivity withCat = (ChatActivity) Screens.next();
        assertTrue(texts(withCat).toString(), shows(withCat, "Cat"));
        // The new chat has exactly two memberships, the member and Cat.
        assertEquals(2, LocalBackend.find("ChatMember", m -> inChat(m, withCat.chatId)).size());

        shadowOf(main).clickMenuItem(R.id.action_about); // new chat: a member picked in the user search
        pick(main, "bob", "Bob");
        ChatActivity withBob = (ChatActivity) Screens.next();
        // Picking Bob opens the 1:1 chat c1 that already exists rather than creating a second one.
        assertEquals("c1", withBob.chatId); // the chat there is
        assertTrue(shows(withBob, "hi there"));

        shadowOf(main).clickMenuItem(R.id.action_app_update); // new group chat, named in a dialog
        Screens.find(Screens.dialog("Name the group chat").getWindow().getDecorView(), EditText.class).setText("Book club");
        answer("OK");
        assertTrue(ShadowToast.showedToast("Chat created"));
        ChatActivity created = (ChatActivity) Screens.next();
        assertTrue(texts(created).toString(), shows(created, "Book club"));
        // The creator of the new group gets role 1000, the same role Bob has in his groups in
        // DATA.
        assertEquals(1000, membership("me", created.chatId).getInt("r"));
    }

    @Test
    public void aGroupIsLeftAndAChatClearedAndDeleted() throws Exception {
        // The same setup as the start test: the member's g1 role becomes 2 so Hikers opens as a
        // joined group with a leave item.
        ParseObject joined = membership("me", "g1");
        joined.put("r", 2);
        LocalBackend.save(joined);
        MainActivity main = inbox();
        tap(main, "Hikers");
        ChatActivity group = (ChatActivity) Screens.next();
        shadowOf(group).clickMenuItem(R.id.chat_menu_leave);
        answer("OK");
        assertTrue(group.isFinishing());
        // Leaving deletes the member's ChatMember row of g1.
        assertEquals(null, membership("me", "g1"));

        tap(main, "Bob");
        ChatActivity chat = (ChatActivity) Screens.next();
        shadowOf(chat).clickMenuItem(R.id.chat_menu_clear);
        answer("OK");
        assertFalse(texts(chat).toString(), shows(chat, "hi there"));
        // Reopening the chat from a new intent proves the clear is stored, not just applied to the
        // old screen.
        ChatActivity again = (ChatActivity) Screens.follow(new Intent(main, ChatActivity.class).putExtra("c", "c1"));
        assertFalse(shows(again, "hi there")); // cleared for the member only
        // The single Message m1 still exists; clearing hides the history for the member only.
        assertEquals(1, LocalBackend.find("Message", m -> true).size());

        shadowOf(again).clickMenuItem(R.id.chat_menu_delete);
        answer("OK");
        assertTrue(again.isFinishing());
        // Deleting a 1:1 chat sets Bob's role to -10 and hides the chat for the member with h,
        // while both rows are kept.
        assertEquals(-10, membership("bob", "c1").getInt("r")); // Bob's inbox tells the chat was deleted
        assertTrue(membership("me", "c1").getBoolean("h"));
    }

    @Test
    public void aChatPushShowsANotificationAndTheOpenChatTheMessage() throws Exception {
        tap(inbox(), "Bob");
        ChatActivity chat = (ChatActivity) Screens.next();
        // The message is stored before the push is delivered. The push only carries text, and the
        // open chat picks the message up through its poll.
        LocalBackend.load("{\"objects\": {\"Message\": [{\"u\": " + pointer("_User", "bob") + ", \"c\": "
                + pointer("Chat", "c1") + ", \"b\": \"are you there?\", \"t\": 0}]}}"); // Bob sends, the server pushes
        // The service is fed a RemoteMessage whose "data" entry is a JSON object with alert, title
        // and a chat-message uri naming c1, the sender and the text.
        Robolectric.setupService(MyParseFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("data", "{\"alert\": \"are you there?\", \"title\": \"Bob\","
                        + " \"uri\": \"https://solvero.app/chat-message/c1/bob/Bob/are you there?\"}").build());
        settle();
        settle(); // the open chat polls every 2 s
        assertTrue(texts(chat).toString(), shows(chat, "are you there?"));
        // Only one notification is expected, and its text is the push's alert.
        Notification shown = shadowOf(Screens.app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("are you there?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Following the notification's saved content intent opens the chat named in the push's
        // uri, c1, as if the member had tapped it.
        ChatActivity opened = (ChatActivity) Screens.follow(shadowOf(shown.contentIntent).getSavedIntent()); // tapped
        assertEquals("c1", opened.chatId);
        assertTrue(shows(opened, "are you there?"));
    }

    @Test
    public void onlyOwnMessagesAreEditedAndGroupsJoinedOpenOrByInvitation() throws Exception {
        ParseObject uninvited = membership("me", "g1");
        // With role -1 on g1, the member is outside the invitation-only group (see DATA's comment)
        // and can only try to join it through a link.
        uninvited.put("r", -1);
        LocalBackend.save(uninvited);
        ParseObject me = LocalBackend.get("_User", "me");
        me.put("b", true); // an app moderator: offered to edit any message
        LocalBackend.save(me);
        MainActivity main = inbox();
        tap(main, "Bob");
        ChatActivity chat = (ChatActivity) Screens.next();
        popup(chat, "hi there", R.id.menu_edit);
        Screens.find(Screens.dialog("Edit message").getWindow().getDecorView(), EditText.class).setText("bye");
        answer("Save");
        // The stored text and the shown text both stay the same: even a member offered the edit
        // cannot change Bob's message.
        assertTrue(shows(chat, "hi there"));
        assertEquals("hi there", LocalBackend.get("Message", "m1").getString("b"));

        for (String group : new String[] {"g1", "g2"}) { // from a link to the group
            // Each group is opened from an ACTION_VIEW link sent to MainActivity, which shows that
            // group's ChatActivity with a join button.
            ChatActivity linked = (ChatActivity) Screens.follow(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://solvero.app/group-chat-message/" + group), main, MainActivity.class));
            linked.binding.joinButton.performClick();
            answer("OK");
        }
        // The join is refused for g1, which is by invitation only, so its role stays -1. In g2 the
        // join raises the role from -1 to 2.
        assertEquals("by invitation only", -1, membership("me", "g1").getInt("r"));
        assertEquals(2, membership("me", "g2").getInt("r"));
    }

    static boolean inChat(ParseObject row, String chat) {
        // True when the row's chat pointer has this id; it is used to count the memberships of one
        // chat.
        return chat.equals(row.getParseObject("c").getObjectId());
    }
}
