/*
 * Drives the main hub screen under Robolectric against an in-memory backend, which every test
 * resets, seeds with JSON and then launches through the shared Screens helpers. The USERS and
 * POSTS fragments are spliced into each seed, sometimes with string replacements that add flags to
 * the signed-in member's record. Every test therefore starts from the same two users, one post,
 * one comment and two notifications, plus whatever it loads itself. Tests act through drawer
 * items, taps, menu clicks and dialogs, then check both the texts on screen and the stored
 * records. The private helpers at the end wrap launching, reading the toolbar title, confirming
 * dialogs, picking list entries and resolving links.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import app.solvero.about.BackgroundCallback;
import app.solvero.push.MyParseFirebaseMessagingService;

import com.google.android.material.navigation.NavigationView;
import com.parse.LocalBackend;
import com.parse.ParseException;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import store.ChatPushStore;

/**
 * The main hub from MainActivity: the drawer's screens, unread badges, notifications, push, settings, the about page,
 * deep links, clearing followed posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HubJobTest {
    /**
     * Pointer JSON fragments built by Screens.pointer, embedded wherever a seeded record refers to
     * one of the two users.
     */
    private static final String ME = pointer("_User", "me"), BOB = pointer("_User", "bob");
    // bob's post p1 (in the news) with bob's comment c1; a comment notification and a follow notification for member
    private static final String USERS = "\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\","
            + " \"emailVerified\": true, \"ul\": \"member\"}, {\"objectId\": \"bob\", \"username\": \"bob\", \"ul\": \"bob\", \"dn\": \"Bob\"}],"
            + " \"currentUser\": \"member\"";
    /**
     * The two notifications for the member differ in "t" and in updatedAt, so the later one is the
     * comment notification.
     */
    private static final String POSTS = "\"Post\": [{\"objectId\": \"p1\", \"u\": " + BOB + ", \"v\": 1, \"in\": true,"
            + " \"g\": \"Sunset over the bay\", \"j\": 1, \"k\": 0}], \"News\": [{\"p\": " + pointer("Post", "p1") + "}],"
            + " \"Comment\": [{\"objectId\": \"c1\", \"u\": " + BOB + ", \"p\": " + pointer("Post", "p1") + ", \"t\": \"Nice colours\"}],"
            + " \"Notification\": [{\"u\": " + ME + ", \"t\": 2, \"a\": true, \"f\": " + BOB + ", \"p\": " + pointer("Post", "p1")
            + ", \"c\": " + pointer("Comment", "c1") + ", \"updatedAt\": \"2026-01-02T00:00:00Z\"},"
            + " {\"u\": " + ME + ", \"t\": 1, \"a\": true, \"f\": " + BOB + ", \"updatedAt\": \"2026-01-01T00:00:00Z\"}]";
    /**
     * The texts the notification list is expected to render for the two seeded notifications;
     * tests find, tap and long-press them by these strings.
     */
    private static final String COMMENTED = "New comment: Nice colours", FOLLOWED = "You have a new follower who follows you back";

    /**
     * Runs before every test. The next tests call load twice in a row and expect both sets of
     * records, so load adds to the store, and only this reset keeps one test's records out of
     * another.
     */
    @Before
    public void emptyBackend() {
        LocalBackend.reset();
    }

    @Test
    public void drawerOpensEachScreenAMemberSees() throws Exception {
        // a post not in the news, and a report only an admin counts
        LocalBackend.load("{" + USERS + ", \"objects\": {" + POSTS + ", \"ReportedPost\": [{\"i\": " + pointer("Post", "p1") + "}]}}");
        // This second load adds to the first seed. The post has no News entry, so the loop below
        // expects Home to show it and the Feed to hide it.
        LocalBackend.load("{\"objects\": {\"Post\": [{\"u\": " + BOB + ", \"v\": 1, \"in\": true, \"g\": \"Not news\"}]}}");
        MainActivity main = main();
        // An empty badge means nothing is counted. The seeded ReportedPost is not shown to a
        // member without the admin flags.
        assertEquals("", main.reportPostBadge.getText().toString());
        Menu menu = Screens.find(main.getWindow().getDecorView(), NavigationView.class).getMenu();
        // Every admin-only drawer item stays hidden for this member.
        for (int admin : new int[] {R.id.nav_app_themes, R.id.nav_more_apps, R.id.nav_extras, R.id.nav_site_credits, R.id.nav_reported_posts}) {
            assertFalse(menu.findItem(admin).isVisible());
        }
        // Each row holds a drawer item, the toolbar title it must produce, and a text that must
        // then be visible, or null when only the title is checked.
        Object[][] items = {{R.id.nav_forum, "Feed", "Sunset over the bay"}, {R.id.nav_home, "Home", "Not news"},
                {R.id.nav_search, "Search", null}, {R.id.nav_sections, "Notifications", FOLLOWED},
                {R.id.nav_chats, "Direct messages", null}, {R.id.nav_chat_invites, "Chat invites", null},
                {R.id.nav_photos, "Photos and videos", null}, {R.id.settings, "Settings", "Blocked tags"},
                {R.id.nav_account, "Account", null}, {R.id.nav_tools, "Tools", "Users: 2"}, {R.id.nav_tasks, "Tasks", null}};
        for (Object[] item : items) {
            Screens.drawer(main, (Integer) item[0]);
            assertEquals(item[1], title(main));
            // The failure message lists every text on screen, so a miss shows what the screen
            // actually held.
            if (item[2] != null) assertTrue(item[1] + ": " + Screens.texts(main), Screens.shows(main, (String) item[2]));
            // The feed shows only posts linked from News, so the post loaded without a News entry
            // must not appear here.
            if (item[0].equals(R.id.nav_forum)) assertFalse(Screens.shows(main, "Not news"));
        }
        // Profile is the one item that starts a separate activity instead of switching the hub's
        // screen, so it is checked through Screens.next.
        Screens.drawer(main, R.id.nav_profile);
        assertTrue(Screens.next() instanceof ProfileActivity);
    }

    @Test
    public void adminSeesUnreadCountsAndOpensTheAdminLists() throws Exception {
        // one unread message in a chat, two notifications, bob follows member and posted a photo, reports of each kind
        LocalBackend.load("{" + USERS.replace("\"emailVerified\": true", "\"emailVerified\": true, \"a\": true, \"b\": true")
                + ", \"objects\": {" + POSTS + ", \"Chat\": [{\"objectId\": \"ch\", \"t\": 0, \"l\": 1000}],"
                + " \"ChatMember\": [{\"u\": " + ME + ", \"c\": " + pointer("Chat", "ch") + ", \"r\": 2, \"s\": 0}],"
                + " \"Message\": [{\"u\": " + BOB + ", \"c\": " + pointer("Chat", "ch") + ", \"b\": \"hi\", \"t\": 0}],"
                + " \"Follow\": [{\"f\": " + ME + ", \"t\": " + BOB + "}, {\"f\": " + BOB + ", \"t\": " + ME + "}],"
                + " \"ReportedPost\": [{\"i\": " + pointer("Post", "p1") + "}], \"ReportedUser\": [{\"i\": " + BOB + "}],"
                + " \"ReportedComment\": [{\"i\": " + pointer("Comment", "c1") + "}, {\"i\": " + pointer("Comment", "c1") + "}],"
                + " \"ReportedChat\": [{\"i\": " + pointer("Chat", "ch") + "}]}}");
        // A further post with "v" set to 0 is added to the seeded set before launch.
        LocalBackend.load("{\"objects\": {\"Post\": [{\"u\": " + BOB + ", \"v\": 0, \"in\": true}]}}");
        MainActivity main = main();
        // Badges in order: chat invites, sections, notifications, photos, then the four report
        // lists. The two ReportedComment rows name the same comment and still give "2", so reports
        // are counted per record, not per distinct target.
        assertEquals(Arrays.asList("1", "2", "1", "1", "1", "2", "1", "1"), Arrays.asList(main.chatInviteBadge.getText().toString(),
                main.sectionBadge.getText().toString(), main.notificationBadge.getText().toString(), main.photosBadge.getText().toString(),
                main.reportPostBadge.getText().toString(), main.reportCommentBadge.getText().toString(),
                main.reportUserBadge.getText().toString(), main.reportChatBadge.getText().toString()));
        // Admin-only items paired with the toolbar titles of the screens they open.
        Object[][] items = {{R.id.nav_app_themes, "Deleted posts"}, {R.id.nav_more_apps, "Deleted users"},
                {R.id.nav_extras, "Recent comments"}, {R.id.nav_site_credits, "Recent messages"}, {R.id.nav_reported_posts, "Reported posts"},
                {R.id.nav_reported_chats, "Reported chats"}, {R.id.nav_moderation_logs, "Moderation logs"}};
        for (Object[] item : items) {
            Screens.drawer(main, (Integer) item[0]);
            assertEquals(item[1], title(main));
        }
        // Opening the reported posts list clears its badge, which read "1" above.
        assertEquals("", main.reportPostBadge.getText().toString()); // opened
        // Calls done directly with a null result and a ParseException instead of making a real
        // request, so only the error branch runs.
        new BackgroundCallback(main, null, new ChatPushStore(main, 6), 1).done(null, new ParseException(ParseException.OTHER_CAUSE, "offline"));
        assertTrue(new ChatPushStore(main, 6).isAdmin()); // a failed settings call keeps the stored roles
    }

    @Test
    public void notificationsListOpenDeleteAndClear() throws Exception {
        LocalBackend.load("{" + USERS + ", \"objects\": {" + POSTS + "}}");
        MainActivity main = main();
        // Opening the notifications screen marks the list as read.
        Screens.drawer(main, R.id.nav_sections);
        assertTrue(Screens.shows(main, COMMENTED) && Screens.shows(main, FOLLOWED));
        // The sections badge, "2" in the admin test, is emptied once the list is open, and the
        // member's "nr" becomes positive.
        assertEquals("", main.sectionBadge.getText().toString());
        assertTrue(LocalBackend.get("_User", "me").getLong("nr") > 0); // read

        Screens.tap(main, COMMENTED); // the post's screen, and on top the comment's, which opens the comment's thread
        // Robolectric queues started intents in order. The first is kept so it can be followed;
        // the next must carry the post id under extra "c".
        Intent opened = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals("p1", shadowOf(Screens.app()).getNextStartedActivity().getStringExtra("c"));
        // Following the kept intent has to end on a CommentThreadActivity showing the seeded
        // comment.
        Activity comment = Screens.awaiting(Screens.follow(opened), CommentThreadActivity.class);
        assertTrue(comment instanceof CommentThreadActivity);
        assertTrue(Screens.shows(comment, "Nice colours"));

        // The text view is not long-clickable, so the loop climbs through parents to the card that
        // owns the long-press handler.
        android.view.View card = Screens.withText(main.getWindow().getDecorView(), FOLLOWED);
        while (!card.isLongClickable()) card = (android.view.View) card.getParent();
        card.performLongClick();
        confirm();
        // Deleting the follow notification leaves only the comment notification in the store.
        assertEquals(1, LocalBackend.find("Notification", n -> true).size());
        assertFalse(Screens.shows(main, FOLLOWED));

        // Clear history, once confirmed, removes every remaining notification from the store and
        // from the list.
        shadowOf(main).clickMenuItem(R.id.action_clear_history);
        confirm();
        assertEquals(0, LocalBackend.find("Notification", n -> true).size());
        assertFalse(Screens.shows(main, COMMENTED));
    }

    @Test
    public void pushShowsANotificationAndANewTokenIsSaved() throws Exception {
        LocalBackend.load("{" + USERS + "}");
        main();
        // Sends the broadcast the Parse push receiver listens for, restricted to this package,
        // with the push JSON under the Parse data extra. The settle call lets the receiver post
        // its notification.
        Screens.app().sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(Screens.app().getPackageName())
                .putExtra("com.parse.Data", "{\"alert\": \"bob commented\", \"uri\": \"https://push.app.example/comment/p1/c1\"}"));
        Screens.settle();
        NotificationManager notifications = Screens.app().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Creates the messaging service directly and hands it a token, as the messaging library
        // would. The token must end up on the stored installation.
        Robolectric.buildService(MyParseFirebaseMessagingService.class).create().get().onNewToken("token-2");
        Screens.settle();
        assertEquals("token-2", LocalBackend.find("_Installation", i -> true).get(0).getString("deviceToken"));
    }

    @Test
    public void settingsStoreChoicesAndEditBlockedTags() throws Exception {
        // The member starts with one blocked tag, which the dialog is expected to show.
        LocalBackend.load("{" + USERS.replace("\"emailVerified\": true", "\"emailVerified\": true, \"bt\": [\"spiders\"]") + "}");
        MainActivity main = main();
        Screens.drawer(main, R.id.settings);
        // One tap must store false, and the getBoolean default of true makes a missing key fail
        // the check too.
        Screens.tap(main, "Send crash reports");
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(main);
        assertFalse(stored.getBoolean("consent_crashlytics", true));
        Screens.tap(main, "Privacy choices"); // the consent form is shown again

        Screens.tap(main, "Blocked tags");
        AlertDialog tags = (AlertDialog) Screens.dialog();
        EditText input = tags.findViewById(R.id.confirm);
        // The stored tags are shown joined by spaces with a trailing one, ready for typing another
        // tag.
        assertEquals("spiders ", input.getText().toString());
        // The two spaces between tags still give exactly two saved entries, so the empty piece
        // between repeated spaces is dropped.
        input.setText("spiders  gore");
        confirm();
        assertEquals(Arrays.asList("spiders", "gore"), LocalBackend.get("_User", "me").getList("bt"));
        assertEquals("Blocked tags saved", ShadowToast.getTextOfLatestToast());

        // each of these recreates the screen
        Screens.tap(main, "Theme");
        // Choosing the light entry stores "1" under theme_change and turns night mode off.
        choose("Light");
        assertEquals("1", stored.getString("theme_change", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // A fresh main screen is launched because the theme change recreated the previous one.
        main = main();
        Screens.drawer(main, R.id.settings);
        Screens.tap(main, "Language");
        choose("English");
        assertEquals("en", stored.getString("language_change", null));
        // The language choice is stored and also applied as the app-wide locale list.
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void aboutPageShowsTheServersTextLinksAndCounts() throws Exception {
        // Server config supplies a chat link and two contributor entries: one with "t" 1 giving a
        // name, one with "t" 0 giving a username. The second user gets "b" set.
        LocalBackend.load("{\"config\": {\"discord_link\": \"https://chat.example/solvero\", \"about_contributors\":"
                + " [{\"t\": 1, \"n\": \"Ann Artist\", \"w\": \"Icons\"}, {\"t\": 0, \"u\": \"bob\", \"w\": \"Code\"}]},"
                + USERS.replace("\"dn\": \"Bob\"", "\"dn\": \"Bob\", \"b\": true") + ", \"objects\": {" + POSTS + "}}");
        MainActivity main = main();
        Screens.drawer(main, R.id.nav_tools);
        // Besides the link and contributor texts, the counts come from the seed: two users, one
        // post and one comment.
        for (String text : new String[] {"https://chat.example/solvero", "Ann Artist", "Icons", "Code", "Moderator", "Users: 2", "Posts: 1", "Comments: 1"}) {
            assertTrue(text + " in " + Screens.texts(main), Screens.shows(main, text));
        }
    }

    @Test
    public void deepLinksOpenThePostAndTheProfile() throws Exception {
        LocalBackend.load("{" + USERS + ", \"objects\": {" + POSTS + "}}");
        main();
        // Loaded after launch, a post with "r" 2 that the member's flags are expected to refuse.
        LocalBackend.load("{\"objects\": {\"Post\": [{\"objectId\": \"p2\", \"u\": " + BOB + ", \"v\": 1, \"r\": 2, \"g\": \"Gory\"}]}}");
        // The link is routed as the system would, through the intent filter that accepts it.
        Activity post = open("https://site.example/posts/p1");
        assertTrue(post instanceof PostsActivity);
        assertTrue(Screens.shows(post, "Sunset over the bay"));
        // a post whose rating the member's flags do not allow: getPost answers "NSFW", which closes the screen
        assertEquals("no screen left open", assertThrows(AssertionError.class, () -> open("https://site.example/posts/p2")).getMessage());
        // A link in the app's own scheme must resolve to ProfileActivity, which then shows the
        // user's display name.
        Activity profile = open("sampleapp://sampleapp.example/username/Bob");
        assertTrue(profile instanceof ProfileActivity);
        assertTrue(Screens.texts(profile).toString(), Screens.shows(profile, "Bob"));
    }

    @Test
    public void clearingFollowedPostsAndNoUpdateCard() throws Exception {
        // Two follow records for the same post: one by the member, one by the other user.
        LocalBackend.load("{" + USERS + ", \"objects\": {" + POSTS + ", \"PostFollow\": [{\"u\": " + ME + ", \"p\": " + pointer("Post", "p1")
                + "}, {\"u\": " + BOB + ", \"p\": " + pointer("Post", "p1") + "}]}}");
        MainActivity main = main();
        assertNull(main.profileCard); // no update offered: the card's stub stays uninflated
        Screens.drawer(main, R.id.nav_sections);
        shadowOf(main).clickMenuItem(R.id.action_clear_history_all);
        confirm();
        // Only the member's follow is removed; the other user's stays, and the toast reports the
        // one cleared.
        assertEquals(1, LocalBackend.find("PostFollow", f -> true).size());
        assertEquals("1 followed posts cleared", ShadowToast.getTextOfLatestToast());
    }

    /** The member's main screen after the launch. */
    private static MainActivity main() throws Exception {
        // Launches the app and waits until a MainActivity is on top, which makes the cast valid.
        return (MainActivity) Screens.awaiting(Screens.launch(), MainActivity.class);
    }

    private static CharSequence title(MainActivity main) {
        // The toolbar title is the screen name that the drawer checks compare.
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle();
    }

    /**
     * Presses the positive button of the current dialog, then settles so background saves and list
     * reloads finish before any assertion runs.
     */
    private static void confirm() throws InterruptedException {
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    /** Picks an entry of the list dialog shown. */
    private static void choose(String entry) throws InterruptedException {
        ListView list = ((AlertDialog) Screens.dialog()).getListView();
        // The entry's index among the list's texts is used as both position and id. A missing
        // entry gives -1, so getChildAt returns no view.
        int position = Screens.texts(list).indexOf(entry);
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.settle();
    }

    /** A link opened as the system does: the activity whose intent filter takes it. */
    private static Activity open(String link) throws Exception {
        // The package manager picks the activity whose intent filter matches the link. Setting
        // that class name makes the intent explicit, so Screens.follow can start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClassName(Screens.app(), Screens.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Screens.follow(intent);
    }
}
