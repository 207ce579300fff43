package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.BaseFeedFragment;
import app.solvero.data.FeedEntry;

import com.parse.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Post feeds from the main screen: the home feed's pages, hiding a post and blocking a tag, posts by tag. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    @Before
    public void member() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"auth\", \"username\": \"author\", \"password\": \"pw\"}], \"currentUser\": \"member\"}");
    }

    @Test
    public void homeFeedLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        StringBuilder posts = new StringBuilder();
        for (int i = 10; i < 35; i++) {
            posts.append(posts.length() == 0 ? "" : ",").append(post("p" + i, "2024-01-01T00:00:" + i + "Z", "Note " + i, null));
        }
        LocalBackend.load("{\"objects\": {\"Post\": [" + posts + "]}}");
        BaseFeedFragment home = feed(Screens.main());
        assertEquals(20, ids(home).size());
        assertEquals("p34", ids(home).get(0));

        LocalBackend.load("{\"objects\": {\"Post\": [" + post("late", "2023-06-01T00:00:00Z", "Added later", null) + "]}}");
        RecyclerView list = (RecyclerView) home.binding.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle();
        List<String> ids = ids(home);
        assertEquals(26, ids.size());
        assertEquals(List.of("p14", "p13", "p12", "p11", "p10", "late"), ids.subList(20, 26));
    }

    static String post(String id, String createdAt, String text, String tags) {
        return "{\"objectId\": \"" + id + "\", \"createdAt\": \"" + createdAt + "\", \"u\": " + pointer("_User", "auth")
                + ", \"v\": 1, \"in\": true, \"g\": \"" + text + "\"" + (tags == null ? "" : ", \"t\": " + tags) + "}";
    }

    static BaseFeedFragment feed(androidx.fragment.app.FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFeedFragment feed && fragment.isVisible()) return feed;
        }
        throw new AssertionError("no feed shown");
    }

    static List<String> ids(BaseFeedFragment feed) {
        List<String> ids = new ArrayList<>();
        for (Object entry : feed.feed.items) {
            if (((FeedEntry) entry).getLabel() != null) ids.add(((FeedEntry) entry).getLabel()); // not the ad rows
        }
        return ids;
    }
}
