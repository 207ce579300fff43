/*
 * Checks the user and group chat lists behind the main screen's search page, with a backend
 * reloaded before each test: the member, three named users with increasing createdAt, and four
 * Chat records. open starts a fresh main screen, taps a search page button and returns the screen
 * that opens. enter fills the search dialog that screen shows and confirms it, and listed reads
 * the user list's items straight from its fragment.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.solvero.data.ChatUser;
import app.solvero.search.UserListFragment;

import com.parse.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, from the main screen's search page: users by name, public group chats browsed and searched by name. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchJobTest {
    @Before
    public void loadBackend() throws Exception {
        LocalBackend.reset();
        // Only the Chat records with "t" 1 are expected in the chat list; those with "t" 2 and 0
        // are not.
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"ada\", \"username\": \"ada\", \"password\": \"pw\", \"dn\": \"Ada Lovelace\", \"createdAt\": \"2024-01-01T00:00:00Z\"},"
                + " {\"username\": \"grace\", \"password\": \"pw\", \"dn\": \"Lady Grace\", \"createdAt\": \"2024-01-02T00:00:00Z\"},"
                + " {\"username\": \"bob\", \"password\": \"pw\", \"dn\": \"Bob\", \"createdAt\": \"2024-01-03T00:00:00Z\"}],"
                + " \"objects\": {\"Chat\": [{\"t\": 1, \"n\": \"Painters\", \"l\": 3}, {\"t\": 1, \"n\": \"Sculptors\", \"l\": 2},"
                + " {\"t\": 2, \"n\": \"Secret painters\", \"l\": 1}, {\"objectId\": \"direct\", \"t\": 0, \"l\": 4}]},"
                + " \"currentUser\": \"member\"}");
    }

    @Test
    public void usersAreFoundByName() throws Exception {
        Activity search = open("Search users");
        // "la" finds "Ada Lovelace" and "Lady Grace" by display name in any case, and not "Bob";
        // neither matching username holds "la".
        enter(search, "la");
        List<String> texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ada Lovelace", "Lady Grace")));
        assertFalse(texts.contains("Bob"));
    }

    @Test
    public void usersAreBrowsedNewestFirstAndByFollowers() throws Exception {
        LocalBackend.load("{\"objects\": {\"Follow\": [{\"f\": " + pointer("_User", "me") + ", \"t\": " + pointer("_User", "ada") + "}]}}");
        FragmentViewActivity users = (FragmentViewActivity) open("Users");
        // After member, bob, grace and ada follow in descending createdAt order.
        assertEquals(List.of("member", "bob", "grace", "ada"), listed(users));
        // The followers view puts ada first, the only user a Follow record from "me" points at.
        shadowOf(users).clickMenuItem(R.id.menu_users_followers);
        Screens.settle();
        assertEquals("ada", listed(users).get(0));
    }

    @Test
    public void publicGroupsAreBrowsedAndSearched() throws Exception {
        Activity chats = open("Chats");
        assertTrue(Screens.texts(chats).containsAll(List.of("Painters", "Sculptors")));
        assertFalse(Screens.shows(chats, "Secret painters"));

        shadowOf(chats).clickMenuItem(R.id.menu_search);
        // "paint" also occurs in "Secret painters", yet that chat stays hidden; the search narrows
        // only the chats the list already shows.
        enter(chats, "paint");
        assertTrue(Screens.shows(chats, "Painters"));
        assertFalse(Screens.shows(chats, "Sculptors"));
        assertFalse(Screens.shows(chats, "Secret painters"));
    }

    private static List<String> listed(FragmentViewActivity screen) {
        List<String> names = new ArrayList<>();
        // The first fragment is taken as the UserListFragment, and its items give usernames, not
        // display names.
        for (Object user : ((UserListFragment) screen.getSupportFragmentManager().getFragments().get(0)).items) {
            names.add(((ChatUser) user).username);
        }
        return names;
    }

    /** The search page's button with this text, and the list it opens. */
    private static Activity open(String button) throws Exception {
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_search);
        Screens.tap(main, button);
        return Screens.next();
    }

    /** Types the text into the open search dialog and confirms it. */
    private static void enter(Activity screen, String text) throws Exception {
        View dialog = Screens.dialog("Enter a search term").getWindow().getDecorView();
        Screens.find(dialog, EditText.class).setText(text);
        Screens.tap(dialog, "OK");
    }
}
