package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Profiles, from the main screen: another member's profile from a post's author (names, bio, sections; follow,
 * unfollow, message), its section lists, editing one's own profile, blocking a member, and unfollowing a deleted
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesJobTest {
    /** Ada has two posts (and bob one), favourites two posts, wrote two comments and has two followers. */
    @Before
    public void loadBackend() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true, \"dn\": \"Member\", \"i\": \"Hello\"},"
                + " {\"objectId\": \"ada\", \"username\": \"ada\", \"password\": \"pw\", \"dn\": \"Ada Lovelace\", \"i\": \"Engines\"},"
                + " {\"objectId\": \"bob\", \"username\": \"bob\", \"password\": \"pw\", \"dn\": \"Bob\"},"
                + " {\"objectId\": \"cy\", \"username\": \"cy\", \"password\": \"pw\", \"dn\": \"Cy\"}],"
                + " \"objects\": {\"Post\": [" + post("p1", "ada", "Sea", "2024-01-03") + ", " + post("p2", "ada", "Hills", "2024-01-02")
                + ", " + post("p3", "bob", "Bob's road", "2024-01-01") + "],"
                + " \"Fav\": [" + row("u", "ada", "p", "Post", "p3") + ", " + row("u", "ada", "p", "Post", "p1") + ", " + row("u", "bob", "p", "Post", "p2") + "],"
                + " \"Comment\": [" + comment("ada", "Lovely light") + ", " + comment("ada", "Which beach?") + ", " + comment("bob", "Bob was here") + "],"
                + " \"Follow\": [" + row("f", "bob", "t", "_User", "ada") + ", " + row("f", "cy", "t", "_User", "ada") + ", " + row("f", "ada", "t", "_User", "bob") + "]},"
                + " \"currentUser\": \"member\"}");
    }

    @Test
    public void aPostsAuthorsProfileShowsItsSectionsAndIsFollowedUnfollowedAndMessaged() throws Exception {
        Activity profile = adasProfile();
        List<String> texts = Screens.texts(profile);
        for (String shown : new String[] {"Ada Lovelace", "Engines", "2 posts", "2 favourites", "2 comments", "2 followers", "1 following",
                "Lovely light", "Which beach?", "Bob", "Cy"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertFalse(texts.contains("Bob was here"));

        Screens.tap(profile, "Follow");
        assertTrue(Screens.shows(profile, "Following"));
        assertEquals(1, LocalBackend.find("Follow", f -> "me".equals(f.getParseObject("f").getObjectId())).size());
        Screens.tap(profile, "Following");
        assertTrue(Screens.shows(profile, "Follow"));
        assertTrue(LocalBackend.find("Follow", f -> "me".equals(f.getParseObject("f").getObjectId())).isEmpty());

        Screens.tap(profile, "Message");
        Activity chat = Screens.next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(Screens.shows(chat, "Ada Lovelace"));
    }

    @Test
    public void theProfilesSectionsOpenTheirLists() throws Exception {
        ProfileActivity profile = adasProfile();
        Screens.tap(profile.binding.cardSix, "2 posts");
        assertEquals(2, listed(Screens.next()));
        Screens.tap(profile.binding.cardOne, "2 favourites");
        assertEquals(2, listed(Screens.next()));
        Screens.tap(profile, "2 followers");
        Activity followers = Screens.next();
        assertTrue(Screens.texts(followers).containsAll(List.of("Bob", "Cy")));
        assertFalse(Screens.shows(followers, "Ada Lovelace"));
        Screens.tap(profile, "2 comments");
        Activity comments = Screens.next();
        assertTrue(Screens.texts(comments).containsAll(List.of("Lovely light", "Which beach?")));
        assertFalse(Screens.shows(comments, "Bob was here"));
    }

    @Test
    public void aMemberIsBlockedFromTheProfileListedAndUnblocked() throws Exception {
        ProfileActivity profile = adasProfile();
        shadowOf(profile).clickMenuItem(R.id.menu_hide_user);
        Screens.settle();
        Dialog options = Screens.dialog();
        Screens.find(options.getWindow().getDecorView(), MaterialCheckBox.class).performClick();
        Screens.tap(options.getWindow().getDecorView(), "OK");
        ParseObject block = LocalBackend.find("Block", b -> true).get(0);
        assertEquals("ada", block.getParseObject("t").getObjectId());
        assertFalse(block.getBoolean("va"));
        assertTrue(block.getBoolean("ca"));

        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_profile);
        Activity own = Screens.next();
        shadowOf(own).clickMenuItem(R.id.menu_blocked_users);
        Activity blocked = Screens.next();
        assertTrue(Screens.shows(blocked, "ada"));
        assertFalse(Screens.shows(blocked, "bob"));

        Screens.tap(blocked, "ada");
        Activity again = Screens.next();
        shadowOf(again).clickMenuItem(R.id.menu_hide_user);
        Screens.settle();
        options = Screens.dialog();
        MaterialCheckBox first = Screens.find(options.getWindow().getDecorView(), MaterialCheckBox.class);
        assertTrue(first.isChecked());
        first.performClick();
        Screens.tap(options.getWindow().getDecorView(), "OK");
        assertTrue(LocalBackend.find("Block", b -> true).isEmpty());
    }

    @Test
    public void aDeletedAccountIsUnfollowedFromTheFollowingList() throws Exception {
        LocalBackend.load("{\"objects\": {\"Follow\": [" + row("f", "me", "t", "_User", "gone") + ", " + row("f", "me", "t", "_User", "bob") + "]}}");
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_profile);
        Activity own = Screens.next();
        Screens.tap(own, "2 following");
        Activity following = Screens.next();
        assertTrue(Screens.shows(following, "Bob"));
        Screens.tap(following, "Deleted user");
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "OK");
        assertFalse(Screens.shows(following, "Deleted user"));
        assertTrue(Screens.shows(following, "Bob"));
        List<ParseObject> left = LocalBackend.find("Follow", f -> "me".equals(f.getParseObject("f").getObjectId()));
        assertEquals(1, left.size());
        assertEquals("bob", left.get(0).getParseObject("t").getObjectId());
    }

    private static ProfileActivity adasProfile() throws Exception {
        MainActivity main = Screens.main();
        Screens.tap(main, "Ada Lovelace");
        return (ProfileActivity) Screens.next();
    }

    private static int listed(Activity screen) {
        return Screens.find(screen.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount();
    }

    private static String post(String id, String author, String title, String day) {
        return "{\"objectId\": \"" + id + "\", \"u\": " + pointer("_User", author) + ", \"v\": 1, \"in\": true, \"f\": \"" + title
                + "\", \"g\": \"" + title + "!\", \"createdAt\": \"" + day + "T00:00:00Z\"}";
    }

    private static String row(String userKey, String user, String key, String className, String id) {
        return "{\"" + userKey + "\": " + pointer("_User", user) + ", \"" + key + "\": " + pointer(className, id) + "}";
    }

    private static String comment(String author, String text) {
        return "{\"u\": " + pointer("_User", author) + ", \"p\": " + pointer("Post", "p3") + ", \"t\": \"" + text + "\"}";
    }
}
