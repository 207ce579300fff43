package app.solvero;

import static app.solvero.FeedJobTest.feed;
import static app.solvero.FeedJobTest.ids;
import static app.solvero.FeedJobTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.parse.LocalBackend;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the main screen's search page: the filter panel, text search, the tag list and a tag's posts. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private MainActivity main;

    @Before
    public void openSearch() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"auth\", \"username\": \"author\", \"password\": \"pw\"}], \"currentUser\": \"member\","
                + " \"objects\": {\"Post\": [" + post("p1", "2024-01-01T00:00:01Z", "A wolf by the river", "[\"wolf\"]") + ","
                + post("p2", "2024-01-01T00:00:02Z", "Sun on the hills", "[\"sun\"]") + ","
                + post("p3", "2024-01-01T00:00:03Z", "The River at night", "[\"wolf\", \"night\"]") + ","
                + image("p4", "2024-01-01T00:00:04Z", 3) + "," + image("p5", "2024-01-01T00:00:05Z", 0) + "],"
                + " \"Tag\": [{\"t\": \"wolf\", \"c\": 2, \"s\": true}, {\"t\": \"sun\", \"c\": 1, \"s\": true},"
                + " {\"t\": \"gore\", \"c\": 1, \"s\": false}]}}");
        main = Screens.main();
        Screens.drawer(main, R.id.nav_search);
    }

    @Test
    public void theFilterPanelShowsThePostsOfTheChosenTypeMostLikedFirst() throws Exception {
        Screens.tap(main, "Advanced search");
        Screens.tap(main, "Images");
        ((Spinner) main.findViewById(R.id.sort_spinner)).setSelection(2); // most liked
        Screens.tap(main, "Apply");
        assertEquals(List.of("p4", "p5"), ids(feed((PostsActivity) Screens.next())));
    }

    @Test
    public void textSearchShowsThePostsWhoseTextHoldsTheWords() throws Exception {
        Screens.tap(main, "Search posts");
        AlertDialog dialog = (AlertDialog) Screens.dialog("Enter a search term"); // an SDK's dialog may open meanwhile
        ((EditText) dialog.findViewById(R.id.body_text)).setText("river");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(List.of("p3", "p1"), ids(feed((PostsActivity) Screens.next())));
    }

    @Test
    public void theTagListShowsTheSafeTagsAndATagOpensItsPosts() throws Exception {
        Screens.tap(main, "Tags");
        Activity tags = Screens.next();
        List<String> shown = Screens.texts(tags);
        assertTrue(shown.toString(), shown.contains("wolf") && shown.contains("sun"));
        assertFalse(shown.contains("gore"));

        Screens.tap(tags, "wolf");
        assertEquals(List.of("p3", "p1"), ids(feed((PostsActivity) Screens.next())));
    }

    private static String image(String id, String createdAt, int likes) {
        return "{\"objectId\": \"" + id + "\", \"createdAt\": \"" + createdAt + "\", \"u\": " + Screens.pointer("_User", "auth")
                + ", \"v\": 0, \"in\": true, \"k\": " + likes + ", \"d1\": {\"f\": \"" + id + ".png\", \"w\": 100, \"h\": 100}}";
    }
}
