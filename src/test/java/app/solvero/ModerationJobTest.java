/*
 * Runs the moderator's screens end to end under Robolectric against the in-memory LocalBackend.
 * seed() rebuilds the same world before every test: a signed-in moderator, two members with two of
 * every reportable item, two accounts carrying "x", and two public mod-log rows. open() picks a
 * drawer item and returns the list in whichever fragment is then visible. confirm() presses OK on
 * the dialog that each destructive action raises. Outcomes are checked by reading rows straight
 * from LocalBackend as well as from the lists on screen.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.LocalBackend;
import com.parse.ParseObject;

import viewholders.BaseMaterialCardHolder;
import viewholders.CardBindingHolder;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Moderation: the moderator's lists from the drawer, and the moderator's actions on a member. */
@RunWith(RobolectricTestRunner.class)
public class ModerationJobTest {
    /**
     * pointer() output is spliced into the seed JSON without quotes, so it must stand as a
     * complete JSON value; ANN and BOB point at the _User rows "ann" and "bob".
     */
    private static final String ANN = pointer("_User", "ann"), BOB = pointer("_User", "bob");
    /**
     * Both mod-log rows start with this public-read ACL, so the first test can see the remove
     * action take public read away.
     */
    private static final String OPEN = "{\"*\": {\"read\": true}}";

    @Before
    public void seed() throws Exception {
        // Clears every row and the signed-in user left by the previous test; load() only adds
        // rows, so without this step the counts below would grow from test to test.
        LocalBackend.reset();
        // "mod" has "a" and "b" both true. The tests show that clearing both gets "Only moderators
        // can do this" from the server, while clearing only "a" still lets the report lists load
        // but gets "Only admins can do this". Every report pairs one member as owner with the
        // other as reporter. The users gone1 and gone2 differ only in their "x" value, 1000 and
        // 2000.
        LocalBackend.load("{\"users\": [{\"objectId\": \"mod\", \"username\": \"moderator\", \"password\": \"pw\", \"emailVerified\": true,"
                + " \"a\": true, \"b\": true}, {\"objectId\": \"ann\", \"username\": \"ann\", \"dn\": \"Ann\"},"
                + " {\"objectId\": \"bob\", \"username\": \"bob\", \"dn\": \"Bob\"},"
                + " {\"objectId\": \"gone1\", \"username\": \"gone1\", \"x\": 1000}, {\"objectId\": \"gone2\", \"username\": \"gone2\", \"x\": 2000}],"
                + " \"currentUser\": \"moderator\", \"objects\": {"
                + "\"Post\": [" + post("p1", ANN, "Lake view", false) + ", " + post("p2", BOB, "Hill top", false) + ", "
                + post("d1", ANN, "Gone one", true) + ", " + post("d2", BOB, "Gone two", true) + "],"
                + "\"Comment\": [{\"objectId\": \"c1\", \"u\": " + ANN + ", \"p\": " + pointer("Post", "p1") + ", \"t\": \"Nice lake\"},"
                + " {\"objectId\": \"c2\", \"u\": " + BOB + ", \"p\": " + pointer("Post", "p1") + ", \"t\": \"Cold water\"}],"
                + "\"Chat\": [{\"objectId\": \"ch1\", \"t\": 1, \"n\": \"Lake club\"}, {\"objectId\": \"ch2\", \"t\": 1, \"n\": \"Hill club\"}],"
                + "\"Message\": [{\"objectId\": \"m1\", \"u\": " + ANN + ", \"c\": " + pointer("Chat", "ch1") + ", \"b\": \"Hello all\", \"t\": 0},"
                + " {\"objectId\": \"m2\", \"u\": " + BOB + ", \"c\": " + pointer("Chat", "ch1") + ", \"b\": \"Hi Ann\", \"t\": 0}],"
                + "\"ReportedPost\": [" + report("rp1", ANN, BOB, pointer("Post", "p1"), "Spam post") + ", "
                + report("rp2", BOB, ANN, pointer("Post", "p2"), "Rude post") + "],"
                + "\"ReportedComment\": [" + report("rc1", ANN, BOB, pointer("Comment", "c1"), "Spam comment") + ", "
                + report("rc2", BOB, ANN, pointer("Comment", "c2"), "Rude comment") + "],"
                + "\"ReportedUser\": [" + report("ru1", ANN, BOB, BOB, "Fake user") + ", " + report("ru2", BOB, ANN, ANN, "Rude user") + "],"
                + "\"ReportedChat\": [" + report("rh1", ANN, BOB, pointer("Chat", "ch1"), "Spam chat") + ", "
                + report("rh2", BOB, ANN, pointer("Chat", "ch2"), "Rude chat") + "],"
                + "\"ModLog\": [{\"objectId\": \"l1\", \"u\": " + pointer("_User", "mod") + ", \"i\": " + ANN + ", \"d\": \"Warned Ann\", \"ACL\": " + OPEN + "},"
                + " {\"objectId\": \"l2\", \"u\": " + pointer("_User", "mod") + ", \"i\": " + BOB + ", \"d\": \"Warned Bob\", \"ACL\": " + OPEN + "}]}}");
    }

    /**
     * Sets "in" to the negation of deleted, so d1 and d2 go in with "in" false. The title fills
     * "f", and with " text" appended it fills "g". For example, post("p1", ANN, "Lake view",
     * false) gives "in": true, "f": "Lake view" and "g": "Lake view text".
     */
    private static String post(String id, String author, String title, boolean deleted) {
        return "{\"objectId\": \"" + id + "\", \"u\": " + author + ", \"v\": 1, \"in\": " + !deleted + ", \"f\": \"" + title + "\", \"g\": \"" + title
                + " text\"}";
    }

    /**
     * Owner goes under "u", reporter under "o", the reported item under "i" and the reason under
     * "r"; "a" is always 1.
     */
    private static String report(String id, String owner, String reporter, String item, String reason) {
        return "{\"objectId\": \"" + id + "\", \"u\": " + owner + ", \"o\": " + reporter + ", \"i\": " + item + ", \"r\": \""
                + reason + "\", \"a\": 1}";
    }

    @Test
    public void moderationListsAreReadResolvedHiddenRestoredAndDestroyed() throws Exception {
        MainActivity main = Screens.main();
        // Row i holds the class name and both seeded reasons for the drawer item at items[i]; the
        // two arrays must stay in the same order.
        String[][] reports = {{"ReportedPost", "Spam post", "Rude post"}, {"ReportedComment", "Spam comment", "Rude comment"},
                {"ReportedUser", "Fake user", "Rude user"}, {"ReportedChat", "Spam chat", "Rude chat"}};
        int[] items = {R.id.nav_reported_posts, R.id.nav_reported_comments, R.id.nav_reported_users, R.id.nav_reported_chats};
        for (int i = 0; i < items.length; i++) {
            RecyclerView list = open(main, items[i]);
            assertEquals(2, list.getAdapter().getItemCount());
            assertTrue(Screens.texts(list).contains(reports[i][1]));
            // One Resolve plus its OK drops the list from 2 rows to 1. The backend count drops the
            // same way, so resolving deletes the report row instead of only hiding it.
            Screens.tap(list, "Resolve");
            confirm();
            assertEquals(1, list.getAdapter().getItemCount());
            // The predicate row -> true counts every row of the class.
            assertEquals(1, LocalBackend.find(reports[i][0], row -> true).size());
        }

        RecyclerView logs = open(main, R.id.nav_moderation_logs);
        // The filter keeps only the log texts, because the list also shows other labels. Ann's log
        // comes before Bob's, as seeded.
        assertEquals(List.of("Warned Ann", "Warned Bob"), Screens.texts(logs).stream().filter(t -> t.startsWith("Warned")).toList());
        ((CardBindingHolder) logs.findViewHolderForAdapterPosition(0)).cardBinding.removeButton.performClick();
        confirm();
        // Removing l1 keeps its row but turns public read off on its ACL.
        assertFalse(LocalBackend.get("ModLog", "l1").getACL().getPublicReadAccess());
        // The card stays at position 0, with its remove button now GONE.
        assertEquals(View.GONE, ((CardBindingHolder) logs.findViewHolderForAdapterPosition(0)).cardBinding.removeButton.getVisibility());

        // This drawer item lists the two posts whose "in" is false, d1 and d2.
        RecyclerView deleted = open(main, R.id.nav_app_themes);
        assertEquals(2, deleted.getAdapter().getItemCount());
        ((BaseMaterialCardHolder) deleted.findViewHolderForAdapterPosition(0)).materialCard.secondaryButton.performClick(); // restore
        confirm();
        // Restoring sets "in" on d1 back to true.
        assertTrue(LocalBackend.get("Post", "d1").getBoolean("in"));
        ((BaseMaterialCardHolder) deleted.findViewHolderForAdapterPosition(0)).materialCard.tertiaryButton.performClick(); // destroy
        // Once d1 is restored it leaves the list, so position 0 held d2. The destroy button raises
        // no OK dialog; settle() lets the call finish before the test checks that d2 has no row
        // left.
        Screens.settle();
        assertNull(LocalBackend.get("Post", "d2"));

        RecyclerView accounts = open(main, R.id.nav_more_apps); // accounts scheduled for deletion
        assertTrue(Screens.texts(accounts).containsAll(List.of("gone1", "gone2")));
        // Tapping an account opens a "Cancel deletion" list dialog, and its item at position 1
        // starts the cancel.
        Screens.tap(accounts, "gone2");
        ((AlertDialog) Screens.dialog("Cancel deletion")).getListView().performItemClick(null, 1, 1);
        // Both flags are cleared after the dialog is already open, so the confirm below reaches
        // the server and is refused.
        ParseObject moderator = LocalBackend.get("_User", "mod"); // no longer staff: the server refuses
        moderator.put("a", false);
        moderator.put("b", false);
        LocalBackend.save(moderator);
        confirm();
        // Screens.dialog is used as an assertion here: it finds the error dialog whose text is the
        // formatted refusal.
        Screens.dialog(main.getString(R.string.error_with_message, "Only moderators can do this"));
        // A refused cancel leaves gone2 unchanged, with "x" still at 2000.
        assertEquals(2000, LocalBackend.get("_User", "gone2").getLong("x"));
        // The flags are set back so the second cancel, on gone1, goes through.
        moderator.put("a", true);
        moderator.put("b", true);
        LocalBackend.save(moderator);
        Screens.tap(accounts, "gone1");
        ((AlertDialog) Screens.dialog("Cancel deletion")).getListView().performItemClick(null, 1, 1);
        confirm();
        // A cancel that succeeds removes "x" from the user outright.
        assertFalse(LocalBackend.get("_User", "gone1").has("x"));
        // Only gone1 leaves the list; gone2 stays because its cancel was refused.
        assertEquals(List.of("gone2"), Screens.texts(accounts).stream().filter(t -> t.startsWith("gone")).toList());
        // These two drawer items list the seeded comments and chat messages.
        assertTrue(Screens.texts(open(main, R.id.nav_extras)).containsAll(List.of("Nice lake", "Cold water")));
        assertTrue(Screens.texts(open(main, R.id.nav_site_credits)).containsAll(List.of("Hello all", "Hi Ann")));
    }

    @Test
    public void moderatorActsOnAMemberAndRunsTheAdminTasks() throws Exception {
        // The fragment is spliced into rows to give them an early createdAt and updatedAt. Rows
        // without it get the load time, so each cleanup task below should remove only the old
        // rows.
        String old = "\"createdAt\": \"2020-01-01T00:00:00Z\", \"updatedAt\": \"2020-01-01T00:00:00Z\"";
        // Adds an old and a new PostFollow for Bob, a message with "x" true, an old message with
        // "t" 2, old notifications with "t" 0 and 2, an old and a new installation, and Ann in ch1
        // as a ChatMember.
        LocalBackend.load("{\"objects\": {\"PostFollow\": [{" + old + ", \"u\": " + BOB + "}, {\"u\": " + BOB + "}],"
                + " \"Message\": [{\"b\": \"gone\", \"x\": true, \"c\": " + pointer("Chat", "ch1") + "}, {" + old + ", \"t\": 2, \"c\": "
                + pointer("Chat", "ch1") + "}], \"Notification\": [{" + old + ", \"t\": 0}, {" + old + ", \"t\": 2}],"
                + " \"_Installation\": [{" + old + "}, {\"deviceToken\": \"new\"}],"
                + " \"ChatMember\": [{\"u\": " + ANN + ", \"c\": " + pointer("Chat", "ch1") + ", \"r\": 2}]}}");
        MainActivity main = Screens.main();
        Screens.tap(main, "Ann");
        // Tapping Ann's name starts her profile; Screens.next() returns that newly started
        // activity.
        Activity profile = Screens.next();

        shadowOf(profile).clickMenuItem(R.id.menu_ban_user);
        View form = Screens.dialog("Ban").getWindow().getDecorView();
        Screens.find(form, EditText.class).setText("Spamming");
        Screens.tap(form, "Ban");
        // The ban row for Ann stores the typed reason under "r".
        assertEquals("Spamming", LocalBackend.find("Ban", ban -> "ann".equals(ban.getParseObject("u").getObjectId())).get(0).getString("r"));
        shadowOf(profile).clickMenuItem(R.id.menu_change_ban);
        // Confirming Change with the form left as it is deletes the ban row rather than editing
        // it.
        Screens.tap(Screens.dialog("Change").getWindow().getDecorView(), "Change");
        assertTrue(LocalBackend.find("Ban", ban -> true).isEmpty());

        // Each action is confirmed the same way. menu_add_mod runs here so that menu_remove_mod,
        // further down, has a "b" to clear.
        int[] actions = {R.id.menu_verify_email, R.id.menu_add_mod, R.id.menu_delete_all_posts, R.id.menu_delete_all_comments,
                R.id.menu_delete_all_messages};
        for (int action : actions) {
            shadowOf(profile).clickMenuItem(action);
            confirm();
        }
        ParseObject ann = LocalBackend.get("_User", "ann");
        assertTrue(ann.getBoolean("emailVerified") && ann.getBoolean("b"));
        // Deleting all posts and messages only flags their rows ("in" false, "x" true); comments
        // are deleted outright, as the next line checks.
        assertTrue(!LocalBackend.get("Post", "p1").getBoolean("in") && LocalBackend.get("Message", "m1").getBoolean("x"));
        assertNull(LocalBackend.get("Comment", "c1"));
        shadowOf(profile).clickMenuItem(R.id.menu_remove_mod);
        confirm();
        shadowOf(profile).clickMenuItem(R.id.menu_delete_account);
        confirm();
        ann = LocalBackend.get("_User", "ann");
        // After menu_remove_mod and menu_delete_account, Ann's "b" is false again and "x" is now a
        // positive number.
        assertTrue(!ann.getBoolean("b") && ann.getLong("x") > 0);
        // One seeded log, l1, plus one for each of the nine actions above: ban, change ban,
        // verify, add mod, delete posts, delete comments, delete messages, remove mod and delete
        // account.
        assertEquals(1 + 9, LocalBackend.find("ModLog", log -> "ann".equals(log.getParseObject("i").getObjectId())).size());

        Screens.drawer(main, R.id.nav_admin_cloud_tasks);
        Screens.tap(main, "Ban an IP address");
        // The IP tasks read their input from a dialog whose button is OK; confirm() presses that
        // same button.
        View ipForm = Screens.dialog("OK").getWindow().getDecorView();
        Screens.find(ipForm, EditText.class).setText("203.0.113.7");
        confirm();
        // The banned address is stored under "i".
        assertEquals(1, LocalBackend.find("BannedIp", ip -> "203.0.113.7".equals(ip.getString("i"))).size());
        Screens.tap(main, "Unban an IP address");
        Screens.find(Screens.dialog("OK").getWindow().getDecorView(), EditText.class).setText("203.0.113.7");
        confirm();
        assertTrue(LocalBackend.find("BannedIp", ip -> true).isEmpty());
        String[] tasks = {"Clean up follows", "Clean up messages", "Clean up chats", "Clean up control messages",
            "Clean up like notifications", "Clean up installations"};
        String[] removed = {"1", "2", "1", "1", "1", "1"}; // the deleted messages: the old one and Ann's
        // Each task's toast is just the number of rows it removed. The task name is passed as the
        // assertion message, so a failure names the task.
        for (int i = 0; i < tasks.length; i++) {
            Screens.tap(main, tasks[i]);
            assertEquals(tasks[i], removed[i], ShadowToast.getTextOfLatestToast());
        }
        // Only the PostFollow without the old stamp survives.
        assertEquals(1, LocalBackend.find("PostFollow", row -> true).size());
        // Of the two seeded chats only ch1 is left, matching the "1" expected for the chat
        // cleanup.
        assertEquals(List.of("ch1"), LocalBackend.find("Chat", row -> true).stream().map(ParseObject::getObjectId).toList());
    }

    @Test
    public void aModeratorWhoIsNoAdminIsRefusedTheAdminTasks() throws Exception {
        ParseObject moderator = LocalBackend.get("_User", "mod");
        // Only "a" is cleared; "b" stays true.
        moderator.put("a", false);
        LocalBackend.save(moderator);
        // An old follow that the cleanup would remove if it were allowed to run.
        LocalBackend.load("{\"objects\": {\"PostFollow\": [{\"createdAt\": \"2020-01-01T00:00:00Z\", \"u\": " + BOB + "}]}}");
        MainActivity main = Screens.main();
        // The report list still loads both rows, so moderator access is intact.
        assertEquals(2, open(main, R.id.nav_reported_posts).getAdapter().getItemCount());
        Screens.drawer(main, R.id.nav_admin_cloud_tasks);
        Screens.tap(main, "Clean up follows");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Only admins can do this"));
        // The refused task leaves the follow in place.
        assertEquals(1, LocalBackend.find("PostFollow", row -> true).size());
    }

    /** Opens the drawer item; the list of the screen it shows. */
    private static RecyclerView open(MainActivity main, int item) throws Exception {
        // Returns the RecyclerView of the first visible fragment. If no fragment is visible after
        // the drawer item is picked, it fails and names the item.
        Screens.drawer(main, item);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return Screens.find(fragment.getView(), RecyclerView.class);
        }
        throw new AssertionError("no screen for " + item);
    }

    private static void confirm() throws Exception {
        // Taps OK on the dialog that Screens.dialog finds by that text.
        Screens.tap(Screens.dialog("OK").getWindow().getDecorView(), "OK");
    }
}
