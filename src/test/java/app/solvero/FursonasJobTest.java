/*
 * Walks the characters flow through the real screens under Robolectric, with LocalBackend holding
 * the data in place of the server. Each test resets and seeds users and Fursona rows, goes from
 * the main screen to a profile and then to its character list, and acts through taps, menus and
 * dialogs. It then checks both the texts on screen and the rows stored in LocalBackend. The first
 * test works on the signed-in member's own list, the second on another member's list reached from
 * that member's post.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewholders.RelativeCardHolder;

/** Fursonas: a member's characters listed from the own profile, one edited, one deleted and one added. */
@RunWith(RobolectricTestRunner.class)
public class FursonasJobTest {
    @Test
    public void ownCharactersAreListedEditedDeletedAndAdded() throws Exception {
        // Reset before load, so the loaded JSON is the entire data set and nothing carries over
        // from an earlier test.
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"ada\", \"username\": \"ada\", \"password\": \"pw\"}],"
                + " \"objects\": {\"Fursona\": [" + fursona("me", "Rook", "Crow") + ", " + fursona("me", "Wren", "Bird") + ", "
                + fursona("ada", "Fox", "Fox") + "]}, \"currentUser\": \"member\"}");
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_profile);
        Activity profile = Screens.next();
        Screens.tap(profile, "Your characters");
        Activity list = Screens.next();
        assertTrue(Screens.texts(list).containsAll(List.of("Rook", "Crow", "Wren", "Bird")));
        // The other member's character is stored, but the own list must filter it out by owner.
        assertFalse(Screens.shows(list, "Fox"));

        // Edit makes the first card editable; its name field is then found by its current text,
        // "Rook".
        Screens.tap(list, "Edit");
        TextView name = Screens.withText(list.getWindow().getDecorView(), "Rook");
        name.setText("Raven");
        Screens.tap(list, "Save");
        assertTrue(Screens.shows(list, "Raven"));
        // Exactly one stored row with the new name and the old species proves the save updated the
        // existing row in place and kept its species.
        assertEquals(1, LocalBackend.find("Fursona", f -> "Raven".equals(f.getString("n")) && "Crow".equals(f.getString("s"))).size());

        // Edit again opens the first card, which is now the renamed "Raven".
        Screens.tap(list, "Edit");
        Screens.tap(list, "Delete");
        // Deleting asks for confirmation in a dialog titled "Delete character", and only its OK
        // button removes the row.
        Screens.tap(Screens.dialog("Delete character").getWindow().getDecorView(), "OK");
        assertFalse(Screens.shows(list, "Raven"));
        assertTrue(Screens.shows(list, "Wren"));
        // Filters by the owner pointer's objectId, so the other member's character is not counted
        // and only Wren must remain.
        List<ParseObject> left = LocalBackend.find("Fursona", f -> "me".equals(f.getParseObject("u").getObjectId()));
        assertEquals(1, left.size());
        assertEquals("Wren", left.get(0).getString("n"));

        // "Add character" puts a blank card at adapter position 0, which is why the holder is
        // taken from that position.
        Screens.menu(list, "Add character");
        RelativeCardHolder card = (RelativeCardHolder) Screens.find(list.getWindow().getDecorView(), RecyclerView.class)
                .findViewHolderForAdapterPosition(0);
        card.relativeCard.nameInput.setText("Finch");
        card.relativeCard.speciesInput.setText("Songbird");
        Screens.tap(list, "Save");
        assertTrue(Screens.texts(list).containsAll(List.of("Finch", "Songbird", "Wren")));
        // The new row must be stored with the member as owner, not only shown on screen.
        assertEquals(1, LocalBackend.find("Fursona", f -> "Finch".equals(f.getString("n"))
                && "me".equals(f.getParseObject("u").getObjectId())).size());
    }

    @Test
    public void anotherMembersCharactersShowWithoutEditing() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"ada\", \"username\": \"ada\", \"password\": \"pw\", \"dn\": \"Ada\"}],"
                + " \"objects\": {\"Fursona\": [" + fursona("ada", "Fox", "Red fox") + "], \"Post\": [{\"u\": " + pointer("_User", "ada")
                + ", \"v\": 1, \"in\": true, \"g\": \"Hello\"}]}, \"currentUser\": \"member\"}");
        MainActivity main = Screens.main();
        Screens.tap(main, "Ada");
        Activity profile = Screens.next();
        Screens.tap(profile, "Characters");
        Activity list = Screens.next();
        assertTrue(Screens.texts(list).containsAll(List.of("Fox", "Red fox")));
        // A list that belongs to someone else offers no Edit button.
        assertFalse(Screens.shows(list, "Edit"));
    }

    /**
     * Builds one Fursona JSON object: the owner pointer under "u", the name under "n", the species
     * under "s", plus a "d" field.
     */
    private static String fursona(String owner, String name, String species) {
        return "{\"u\": " + pointer("_User", owner) + ", \"n\": \"" + name + "\", \"s\": \"" + species + "\", \"d\": \"\"}";
    }
}
