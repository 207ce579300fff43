/*
 * Robolectric tests of group chat g1's info screen, which is reached through the drawer, the chat
 * list and the chat's header. Each test loads the same fixture, in which the current user owns the
 * group. The role integer r of each ChatMember row records the effect of each action. choose
 * long-presses a member's row and picks an item from the newest role menu; each step is then
 * checked in the backend, in a toast, and in the texts shown.
 */
package app.solvero;

import static app.solvero.ChatsJobTest.answer;
import static app.solvero.ChatsJobTest.membership;
import static app.solvero.ChatsJobTest.row;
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
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A group chat's info screen, opened from the chat's header: its members (getChatMembers), the owner's role menu
 * (promoteToModInChat, demoteFromModInChat, removeFromChat, banFromChat, unbanFromChat), inviting a member
 * (inviteToChat) and editing the group (editChat).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoJobTest {
    @Before
    public void loadBackend() throws Exception {
        LocalBackend.reset();
        // Roles as the assertions read them: me 1000 is the owner, bob 2 is a member, cat 10 is a
        // moderator and dan -2 is banned; removing gives -1 and inviting gives 1.
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\","
                + " \"emailVerified\": true, \"dn\": \"Member\"}, {\"objectId\": \"bob\", \"username\": \"bob\", \"dn\": \"Bob\"},"
                + " {\"objectId\": \"cat\", \"username\": \"cat\", \"dn\": \"Cat\"}, {\"objectId\": \"dan\", \"username\": \"dan\","
                + " \"dn\": \"Dan\"}, {\"objectId\": \"eve\", \"username\": \"eve\", \"dn\": \"Eve\"}], \"currentUser\": \"member\","
                + " \"objects\": {\"Chat\": [{\"objectId\": \"g1\", \"t\": 2, \"n\": \"Hikers\", \"d\": \"Walks on Sundays\", \"l\": 1000}],"
                + " \"ChatMember\": [" + row("me", "g1", 1000) + ", " + row("bob", "g1", 2) + ", " + row("cat", "g1", 10) + ", "
                + row("dan", "g1", -2) + "]}}");
    }

    /** The group's info screen, as its owner opens it: drawer, chats, the group, its header. */
    static ChatInfoActivity info() throws Exception {
        tap(ChatsJobTest.inbox(), "Hikers");
        ChatActivity chat = (ChatActivity) Screens.next();
        // Clicking the chat's header opens the info screen, which Screens.next returns.
        chat.binding.header.performClick();
        return (ChatInfoActivity) Screens.next();
    }

    @Test
    public void theOwnerChangesRolesAndInvites() throws Exception {
        ChatInfoActivity info = info();
        // The shown texts are put into the failure message, so a missing label can be seen in the
        // test output.
        assertTrue(texts(info).toString(), texts(info).containsAll(List.of("Bob", "Cat", "Moderator", "Dan", "Banned", "Member")));

        // The menu items depend on the member's role. Item 2 promotes a plain member but demotes a
        // moderator, and for a banned member item 0 lifts the ban.
        choose(info, "Bob", 2); // make moderator
        assertEquals(10, membership("bob", "g1").getInt("r"));
        assertEquals("@bob is now a moderator", ShadowToast.getTextOfLatestToast());
        choose(info, "Cat", 2); // remove moderator
        assertEquals(2, membership("cat", "g1").getInt("r"));
        assertEquals("@cat is no longer a moderator", ShadowToast.getTextOfLatestToast());
        choose(info, "Bob", 0); // remove
        assertEquals(-1, membership("bob", "g1").getInt("r"));
        assertFalse(shows(info, "Bob"));
        assertEquals("@bob was removed", ShadowToast.getTextOfLatestToast());
        choose(info, "Cat", 1); // ban
        assertEquals(-2, membership("cat", "g1").getInt("r"));
        assertEquals("@cat was banned", ShadowToast.getTextOfLatestToast());
        choose(info, "Dan", 0); // lift the ban
        assertEquals(-1, membership("dan", "g1").getInt("r"));
        assertEquals("@dan can join again", ShadowToast.getTextOfLatestToast());
        // Once the ban is lifted, Dan has role -1 and is listed as Removed.
        assertTrue(shows(info, "Removed"));

        info.binding.button.performClick(); // invite: a member picked in the user search
        ChatsJobTest.pick(info, "eve", "Eve");
        assertEquals(1, membership("eve", "g1").getInt("r"));
        assertTrue(shows(info, "Eve"));
        assertTrue(shows(info, "Invited"));
    }

    /** Long-presses the member's row and picks the item of the role menu. */
    static void choose(Activity screen, String member, int item) throws Exception {
        View row = Screens.withText(screen.getWindow().getDecorView(), member);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        // Menus shown earlier stay in the shown-dialogs list, so the last AlertDialog that has a
        // list is taken.
        AlertDialog menu = (AlertDialog) ShadowDialog.getShownDialogs().stream() // the newest role menu
                .filter(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null).reduce((a, b) -> b).get();
        // The item is clicked with no view, using the index as both position and id.
        menu.getListView().performItemClick(null, item, item);
        settle();
    }

    @Test
    public void theOwnerEditsTheGroup() throws Exception {
        ChatInfoActivity info = info();
        shadowOf(info).clickMenuItem(R.id.edit);
        ChatEditActivity edit = (ChatEditActivity) Screens.next();
        edit.binding.nameInput.setText("Hill walkers");
        edit.binding.descriptionInput.setText("Walks on Saturdays");
        edit.binding.chatImage.performClick();
        // A three-byte temp file stands in as the picked image and is returned as the result of
        // the pending image request.
        File image = File.createTempFile("group", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        shadowOf(edit).clickMenuItem(R.id.menu_save_chat);
        settle();
        assertTrue(edit.isFinishing());
        ParseObject group = LocalBackend.get("Chat", "g1");
        assertEquals("Hill walkers", group.getString("n"));
        assertEquals("Walks on Saturdays", group.getString("d"));
        // Saving with a new image sets the group's j field.
        assertTrue(group.getString("j") != null);
    }

    @Test
    public void anAppModeratorChangesRolesInAChatTheyMerelyBelongTo() throws Exception {
        // The current user is made a plain member of g1 and gets b set on the user record;
        // promoting Bob must still work.
        ParseObject plain = membership("me", "g1");
        plain.put("r", 2);
        LocalBackend.save(plain);
        ParseObject me = LocalBackend.get("_User", "me");
        me.put("b", true);
        LocalBackend.save(me);
        ChatInfoActivity info = info();
        choose(info, "Bob", 2); // make moderator
        assertEquals(10, membership("bob", "g1").getInt("r"));
    }
}
