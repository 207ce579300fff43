package app.solvero;

import static app.solvero.Screens.dialog;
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

import com.parse.LocalBackend;
import com.parse.ParseObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    static String row(String user, String chat, int role) {
        return "{\"u\": " + pointer("_User", user) + ", \"c\": " + pointer("Chat", chat) + ", \"r\": " + role + ", \"s\": 0}";
    }

    @Before
    public void loadBackend() throws Exception {
        LocalBackend.reset();
        LocalBackend.load(DATA);
    }

    /** The main screen with the chats screen open from the drawer. */
    static MainActivity inbox() throws Exception {
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_chats);
        settle(); // the inbox polls after 1 s
        return main;
    }

    static ParseObject membership(String user, String chat) {
        return LocalBackend.find("ChatMember", m -> user.equals(m.getParseUser("u").getObjectId())
                && chat.equals(m.getParseObject("c").getObjectId())).stream().findFirst().orElse(null);
    }

    @Test
    public void theInboxHidesALostChatAndJoinsAnInvitedGroup() throws Exception {
        MainActivity main = inbox();
        assertTrue(texts(main).containsAll(java.util.List.of("Bob", "hi there", "Hikers", "Invitation", "Old club")));

        tap(main, "Old club"); // removed: the notice's OK hides the row
        tap(dialog().getWindow().getDecorView(), "OK");
        assertFalse(shows(main, "Old club"));
        assertTrue(membership("me", "g2").getBoolean("h"));

        tap(main, "Hikers"); // invited: joining opens the group
        tap(dialog().getWindow().getDecorView(), "Join");
        assertEquals(2, membership("me", "g1").getInt("r"));
        Activity chat = Screens.next();
        assertTrue(texts(chat).toString(), shows(chat, "Hikers"));

        settle(); // the next poll keeps the hidden row away and the joined group listed
        assertFalse(shows(main, "Old club"));
        assertFalse(shows(main, "Invitation"));
    }
}
