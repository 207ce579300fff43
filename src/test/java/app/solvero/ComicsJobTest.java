/*
 * Robolectric tests of the comic screens, run against a seeded LocalBackend. The seed has three
 * image posts p1 to p3 that are pages of comic c1 (thumbnail p1, count 3), an image post p4 in no
 * comic, a text post p5, and an empty comic c2. Tests reach the comic list through the member's
 * profile and the create picker. They act through menus, dialogs and long presses, and after each
 * step they check the Comic row's f, p, c and t fields and the Post row's co pointer. Page order
 * is always read back from the stored p list by pageIds(), not from the grid.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.comics.ComicPagesFragment;
import app.comics.ComicReorderCallback;

import com.google.android.material.textfield.TextInputEditText;

import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import viewholders.KeypadHolder;

/** Comics: the member's comic list, a new comic, its title and its deletion; a comic's pages. */
@RunWith(RobolectricTestRunner.class)
public class ComicsJobTest {
    @Before
    public void seed() throws Exception {
        LocalBackend.reset();
        // Posts are listed in the order p1 to p5, and c1's p list names p1, p2 and p3 in that
        // order, which is the order the page tests start from.
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true}],"
                + " \"currentUser\": \"member\", \"objects\": {\"Post\": [" + post("p1", 0, "c1") + ", " + post("p2", 0, "c1") + ", "
                + post("p3", 0, "c1") + ", " + post("p4", 0, null) + ", " + post("p5", 1, null) + "],"
                + " \"Comic\": [{\"objectId\": \"c1\", \"u\": " + pointer("_User", "me") + ", \"f\": \"Sea stories\", \"c\": 3, \"t\": "
                + pointer("Post", "p1") + ", \"p\": [" + pointer("Post", "p1") + ", " + pointer("Post", "p2") + ", " + pointer("Post", "p3") + "]},"
                + " {\"objectId\": \"c2\", \"u\": " + pointer("_User", "me") + ", \"f\": \"Hill walks\", \"c\": 0, \"p\": []}]}}");
    }

    /** The member's post: an image (type 0) or a text (1), a page of the comic when one is given. */
    private static String post(String id, int type, String comic) {
        // The createdAt day comes from the id's second character, so p1 to p5 get days 1 to 5 and
        // their age follows their number. An id like p10 would also get day 1. The f text "Page
        // <id>" is what addToComic looks for in the feed, and d1.f names the image file.
        return "{\"objectId\": \"" + id + "\", \"createdAt\": \"2024-01-0" + id.charAt(1) + "T00:00:00Z\", \"u\": " + pointer("_User", "me") + ", \"v\": " + type + ", \"in\": true, \"f\": \"Page "
                + id + "\", \"d1\": {\"f\": \"" + id + ".png\"}"
                + (comic == null ? "" : ", \"co\": " + pointer("Comic", comic)) + "}";
    }

    @Test
    public void comicsAreListedCreatedRenamedAndDeleted() throws Exception {
        Activity list = comics(Screens.main());
        assertTrue(Screens.shows(list, "Sea stories") && Screens.shows(list, "Hill walks"));

        shadowOf(list).clickMenuItem(R.id.menu_create);
        // Creating shows a name dialog; once it is confirmed the new comic appears in the list and
        // exactly one Comic row has that name.
        type("Night skies");
        assertTrue(Screens.shows(list, "Night skies"));
        assertEquals(1, LocalBackend.find("Comic", comic -> "Night skies".equals(comic.getString("f"))).size());

        Screens.tap(list, "Hill walks");
        Activity pages = Screens.next();
        shadowOf(pages).clickMenuItem(R.id.action_edit);
        type("Mountain walks");
        assertTrue(Screens.shows(pages, "Mountain walks"));
        // Renaming on the pages screen updates both the title shown and the stored f of c2.
        assertEquals("Mountain walks", LocalBackend.get("Comic", "c2").getString("f"));

        shadowOf(pages).clickMenuItem(R.id.action_delete);
        Screens.tap(Screens.dialog("OK").getWindow().getDecorView(), "OK");
        assertTrue(pages.isFinishing());
        // After the confirmation the pages screen finishes and the Comic row is gone.
        assertNull(LocalBackend.get("Comic", "c2"));
    }

    @Test
    public void comicPagesAreAddedReorderedThumbnailedAndRemoved() throws Exception {
        MainActivity main = Screens.main();
        addToComic(main, "Page p5");
        // p5 has type 1, a text, and is refused with a toast carrying the error message.
        assertEquals("Could not add the post to the comic: Only images can be pages", ShadowToast.getTextOfLatestToast());
        addToComic(main, "Page p4");
        assertEquals("Added to \"Sea stories\"", ShadowToast.getTextOfLatestToast());
        // p4 has type 0, an image. Adding it sets its co pointer to c1 and appends it to the end
        // of c1's pages.
        assertEquals("c1", LocalBackend.get("Post", "p4").getParseObject("co").getObjectId());

        Activity list = comics(main);
        Screens.tap(list, "Sea stories");
        FragmentActivity pages = (FragmentActivity) Screens.next();
        RecyclerView grid = Screens.find(pages.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(List.of("p1", "p2", "p3", "p4"), pageIds());
        assertEquals(4, grid.getAdapter().getItemCount());

        shadowOf(pages).clickMenuItem(R.id.action_reorder);
        // The dialog shown when reorder mode starts is only dismissed; the drag that follows is
        // simulated directly on the reorder callback.
        Screens.dialog("OK").dismiss();
        ComicPagesFragment fragment = (ComicPagesFragment) pages.getSupportFragmentManager().getFragments().get(0);
        // a drag of the first page onto the last one
        new ComicReorderCallback(fragment).onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(3));
        shadowOf(pages).clickMenuItem(R.id.menu_done);
        Screens.settle();
        // Moving the page at position 0 onto position 3 takes p1 out and puts it last, and
        // menu_done saves the new order.
        assertEquals(List.of("p2", "p3", "p4", "p1"), pageIds());

        // After the reorder, position 2 holds p4, and choosing option 0 stores it as c1's
        // thumbnail t.
        pageOption(grid, 2, 0); // p4 as the thumbnail
        assertEquals("p4", LocalBackend.get("Comic", "c1").getParseObject("t").getObjectId());

        // Position 0 now holds p2; option 1 removes it after the OK below.
        pageOption(grid, 0, 1); // remove p2
        Screens.tap(Screens.dialog("OK").getWindow().getDecorView(), "OK");
        assertEquals(List.of("p3", "p4", "p1"), pageIds());
        assertEquals(3, LocalBackend.get("Comic", "c1").getInt("c"));
        // Removal also updates the count c from 4 to 3 and clears p2's co pointer, besides
        // dropping it from the p list.
        assertNull(LocalBackend.get("Post", "p2").getParseObject("co"));
        assertEquals(3, grid.getAdapter().getItemCount());

        shadowOf(pages).clickMenuItem(R.id.menu_add); // the picker's answer reaches the pages screen
        Screens.settle();
        Screens.tap(Screens.dialog("Text").getWindow().getDecorView(), "Text");
        // The started upload screen carries the comic id as extra "ci", which links the new post
        // to c1.
        assertEquals("c1", shadowOf(pages).peekNextStartedActivity().getStringExtra("ci"));
        UploadActivity upload = (UploadActivity) Screens.next(); // a new page, uploaded
        ((TextInputEditText) upload.binding.presenter.input).setText("A new page");
        upload.binding.nextButton.performClick(); // rating: safe
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        // The upload screen's result is handed back to the pages screen, which then shows and
        // stores a fourth page.
        Screens.result(pages, upload);
        assertEquals(4, pageIds().size());
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    /** The comic list, opened as the member does: own profile, create, the picker's comic button. */
    private static Activity comics(MainActivity main) throws Exception {
        Screens.drawer(main, R.id.nav_profile);
        Activity profile = Screens.next();
        shadowOf(profile).clickMenuItem(R.id.menu_create);
        Screens.settle();
        // The create menu on the profile offers a choice of kinds; "Comic" opens the comic list as
        // the next screen.
        Screens.tap(Screens.dialog("Comic").getWindow().getDecorView(), "Comic");
        return Screens.next();
    }

    /** From the home feed's post with this text: post info, add to a comic, the comic "Sea stories". */
    private static void addToComic(MainActivity main, String text) throws Exception {
        RecyclerView feed = Screens.find(main.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < feed.getChildCount(); i++) {
            // Only the rows laid out right now are searched, so the post must be among the feed's
            // visible children. Its comment button opens the post's info screen.
            if (Screens.withText(feed.getChildAt(i), text) != null) {
                ((KeypadHolder) feed.getChildViewHolder(feed.getChildAt(i))).keypad.commentButton.performClick();
            }
        }
        Activity info = Screens.next();
        // The comic list opened from the info screen is used to pick a comic; picking asks for
        // confirmation with OK.
        shadowOf(info).clickMenuItem(R.id.menu_comic_list);
        Activity list = Screens.next();
        Screens.tap(list, "Sea stories");
        Screens.tap(Screens.dialog("OK").getWindow().getDecorView(), "OK");
        // The list's result goes back to the info screen, which adds the post and shows the toast
        // the test checks.
        Screens.result(info, list);
    }

    /** Long-presses the page at this place and picks this option (0 thumbnail, 1 remove). */
    private static void pageOption(RecyclerView grid, int page, int option) throws Exception {
        grid.findViewHolderForAdapterPosition(page).itemView.performLongClick();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Shown dialogs are searched from the newest back, and the first one still showing with a
        // list view is the options list. This skips earlier dialogs, such as the reorder notice
        // that was dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog options && options.isShowing() && options.getListView() != null) {
                options.getListView().performItemClick(null, option, option);
                break;
            }
        }
        Screens.settle();
    }

    private static List<String> pageIds() {
        List<String> ids = new ArrayList<>();
        // Reads the ids from c1's stored p list in its stored order, so assertions check what was
        // saved, not what the grid shows.
        for (Object page : LocalBackend.get("Comic", "c1").getList("p")) ids.add(((ParseObject) page).getObjectId());
        return ids;
    }

    /** Types the text into the input dialog shown last and confirms it. */
    private static void type(String text) throws Exception {
        // The dialog is found by its OK button; its single EditText gets the text before OK is
        // tapped.
        View dialog = Screens.dialog("OK").getWindow().getDecorView();
        Screens.find(dialog, EditText.class).setText(text);
        Screens.tap(dialog, "OK");
    }
}
