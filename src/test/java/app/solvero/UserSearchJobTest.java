package app.solvero;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.parse.LocalBackend;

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
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"username\": \"ada\", \"password\": \"pw\", \"dn\": \"Ada Lovelace\"}, {\"username\": \"grace\", \"password\": \"pw\", \"dn\": \"Lady Grace\"},"
                + " {\"username\": \"bob\", \"password\": \"pw\", \"dn\": \"Bob\"}],"
                + " \"objects\": {\"Chat\": [{\"t\": 1, \"n\": \"Painters\", \"l\": 3}, {\"t\": 1, \"n\": \"Sculptors\", \"l\": 2},"
                + " {\"t\": 2, \"n\": \"Secret painters\", \"l\": 1}, {\"objectId\": \"direct\", \"t\": 0, \"l\": 4}]},"
                + " \"currentUser\": \"member\"}");
    }

    @Test
    public void usersAreFoundByName() throws Exception {
        Activity search = open("Search users");
        enter(search, "la");
        List<String> texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ada Lovelace", "Lady Grace")));
        assertFalse(texts.contains("Bob"));
    }

    @Test
    public void publicGroupsAreBrowsedAndSearched() throws Exception {
        Activity chats = open("Chats");
        assertTrue(Screens.texts(chats).containsAll(List.of("Painters", "Sculptors")));
        assertFalse(Screens.shows(chats, "Secret painters"));

        shadowOf(chats).clickMenuItem(R.id.menu_search);
        enter(chats, "paint");
        assertTrue(Screens.shows(chats, "Painters"));
        assertFalse(Screens.shows(chats, "Sculptors"));
        assertFalse(Screens.shows(chats, "Secret painters"));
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
        View dialog = Screens.dialog().getWindow().getDecorView();
        Screens.find(dialog, EditText.class).setText(text);
        Screens.tap(dialog, "OK");
    }
}
