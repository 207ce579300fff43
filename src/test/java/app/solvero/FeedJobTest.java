/*
 * Robolectric tests of the post feeds on the main screen, with a member and an author seeded in
 * LocalBackend and each test loading its own posts. feed() finds the visible BaseFeedFragment,
 * ids() and entry() read its items while skipping unlabelled ad rows, and holder() forces a layout
 * so a row's ViewHolder exists to be clicked. BlockedItemsStore keeps its four stores in static
 * fields that outlive a test. The @After method closes their Room databases and clears the fields,
 * so the next test opens fresh stores instead of reusing closed or stale ones.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import app.chat.BaseFeedFragment;
import app.solvero.data.FeedEntry;
import app.solvero.db.BlockedItemsStore;
import app.solvero.views.TapImageView;

import com.parse.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewholders.ConstraintChoiceHolder;
import viewholders.KeypadHolder;

/** Post feeds from the main screen: the home feed's pages, hiding a post and blocking a tag, posts by tag. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    @Before
    public void member() throws Exception {
        LocalBackend.reset();
        // The member is the current user; the author owns every post the tests load.
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"auth\", \"username\": \"author\", \"password\": \"pw\"}], \"currentUser\": \"member\"}");
    }

    @After
    public void closeStores() {
        for (BlockedItemsStore store : new BlockedItemsStore[] {BlockedItemsStore.cachedInstance, BlockedItemsStore.tagInstance,
                BlockedItemsStore.contentInstance, BlockedItemsStore.sensitiveInstance}) {
            // A store that was never opened during the test stays null and is skipped.
            if (store != null) ((RoomDatabase) store.database).close();
        }
        BlockedItemsStore.cachedInstance = BlockedItemsStore.tagInstance = BlockedItemsStore.contentInstance = BlockedItemsStore.sensitiveInstance = null;
    }

    @Test
    public void homeFeedLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        StringBuilder posts = new StringBuilder();
        for (int i = 10; i < 35; i++) {
            // Posts p10 to p34 are created at seconds 10 to 34 of the same minute, so the newest
            // is p34 and the feed starts there.
            posts.append(posts.length() == 0 ? "" : ",").append(post("p" + i, "2024-01-01T00:00:" + i + "Z", "Note " + i, null));
        }
        // A post with rating r 2 and no createdAt, which the member's content flags keep out of
        // every page.
        posts.append(",{\"objectId\": \"explicit\", \"u\": ").append(pointer("_User", "auth")).append(", \"v\": 1, \"r\": 2}");
        LocalBackend.load("{\"objects\": {\"Post\": [" + posts + "], \"Fav\": [{\"u\": " + pointer("_User", "me") + ", \"p\": "
                + pointer("Post", "p33") + "}]}}");
        BaseFeedFragment home = feed(Screens.main());
        // 26 posts are stored, but the first page holds 20 entries, and p33 is favourited by the
        // member's Fav row.
        assertEquals(20, ids(home).size());
        assertEquals("p34", ids(home).get(0)); // not the explicit post the member's content flags leave out
        assertEquals(List.of(false, true), List.of(entry(home, 0).post.favourited, entry(home, 1).post.favourited));

        Bundle saved = new Bundle(); // the main screen restored after the process was killed, with no view model left
        Robolectric.buildActivity(MainActivity.class, new Intent(Screens.app(), MainActivity.class)).setup().saveInstanceState(saved);
        // setup(saved) creates the second screen from the saved bundle. The feed must still load
        // with p34 first after the restore.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, new Intent(Screens.app(), MainActivity.class)).setup(saved).get();
        Screens.settle();
        assertEquals("p34", ids(feed(restored)).get(0));

        // A post older than all the others is loaded only after the first page, so it can only
        // appear once the next page is fetched.
        LocalBackend.load("{\"objects\": {\"Post\": [" + post("late", "2023-06-01T00:00:00Z", "Added later", null) + "]}}");
        RecyclerView list = (RecyclerView) home.binding.recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle();
        List<String> ids = ids(home);
        assertEquals(26, ids.size());
        // 26 = 20 on the first page + p14 to p10 + late, with the explicit post still left out.
        assertEquals(List.of("p14", "p13", "p12", "p11", "p10", "late"), ids.subList(20, 26));
    }

    @Test
    public void ratedPostsShowTheirRatingBadgeWhenTheMembersRatingsAllowThem() throws Exception {
        com.parse.ParseObject me = LocalBackend.get("_User", "me"); // an adult member of the highest content level
        me.put("bd", 0L);
        me.put("sc", 2);
        LocalBackend.save(me);
        new store.ChatPushStore(Screens.app(), 6).setContentFlags(true, true, true); // as a log-in leaves them
        // The rating r is added to each post's JSON: 1 for Mild and 2 for Strong.
        LocalBackend.load("{\"objects\": {\"Post\": [" + post("mild", "2024-01-01T00:00:01Z", "Mild", null).replace("}", ", \"r\": 1}")
                + "," + post("strong", "2024-01-01T00:00:02Z", "Strong", null).replace("}", ", \"r\": 2}") + "]}}");
        List<String> texts = Screens.texts(Screens.main());
        // Each post shows its rating badge next to its text: Questionable for r 1 and Explicit for
        // r 2.
        assertTrue(texts.toString(), texts.containsAll(List.of("Mild", "Questionable", "Strong", "Explicit")));
    }

    @Test
    public void aHiddenPostAndAPostWithABlockedTagLeaveTheFeed() throws Exception {
        // Creation seconds 1, 2 and 3 make the feed order fox, wolf, sun. fox is a type 0 image
        // post with a 100 by 100 image, so a long press on its image is possible.
        LocalBackend.load("{\"objects\": {\"Post\": [" + post("sun", "2024-01-01T00:00:01Z", "Sunny", "[\"sun\"]") + ","
                + post("wolf", "2024-01-01T00:00:02Z", "Howling", "[\"wolf\"]") + ","
                + "{\"objectId\": \"fox\", \"createdAt\": \"2024-01-01T00:00:03Z\", \"u\": " + pointer("_User", "auth")
                + ", \"v\": 0, \"in\": true, \"d1\": {\"f\": \"fox.png\", \"w\": 100, \"h\": 100}}]}}");
        BaseFeedFragment home = feed(Screens.main());
        assertEquals(List.of("fox", "wolf", "sun"), ids(home));

        Screens.find(holder(home, "fox").itemView, TapImageView.class).performLongClick(); // hide the image
        ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((KeypadHolder) holder(home, "wolf")).keypad.moreButton.performClick(); // block one of its tags
        Screens.settle();
        AlertDialog tags = (AlertDialog) Screens.dialog();
        // Item 0 of the tag list is wolf, the only tag of the post.
        tags.getListView().performItemClick(null, 0, 0);
        Screens.settle();
        ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(List.of("sun"), ids(home));
        // The blocked tag is stored on the member's user row as the list bt, which is what keeps
        // wolf posts out after a restart.
        assertEquals(List.of("wolf"), LocalBackend.find("_User", user -> "member".equals(user.getString("username"))).get(0).getList("bt"));

        // A new main screen loads the feed again from the store; the hidden post and the blocked
        // tag must both stay out.
        home = feed((MainActivity) Screens.follow(new Intent(Screens.app(), MainActivity.class))); // the main screen opened anew
        assertEquals(List.of("sun"), ids(home));
    }

    @Test
    public void aTagOnAPostsInfoScreenListsThePostsWithThatTag() throws Exception {
        LocalBackend.load("{\"objects\": {\"Post\": [" + post("p1", "2024-01-01T00:00:01Z", "Howl", "[\"wolf\"]") + ","
                + post("p2", "2024-01-01T00:00:02Z", "Shine", "[\"sun\"]") + ","
                + post("p3", "2024-01-01T00:00:03Z", "Pack", "[\"wolf\", \"night\"]") + "]}}");
        BaseFeedFragment home = feed(Screens.main());
        ((KeypadHolder) holder(home, "p3")).keypad.commentButton.performClick(); // the post's info screen
        Activity info = Screens.next();
        Screens.tap(info, "wolf");
        // Only posts tagged wolf are listed, newest first: p3 and then p1, but not p2.
        assertEquals(List.of("p3", "p1"), ids(feed((PostsActivity) Screens.next())));
    }

    @Test
    public void aModeratorTogglesWhetherATagIsSafeInTheTagList() throws Exception {
        // A second user with a and b set becomes the current user, and a Tag row for wolf is
        // loaded with s true.
        LocalBackend.load("{\"users\": [{\"objectId\": \"mod\", \"username\": \"mod\", \"password\": \"pw\", \"emailVerified\": true,"
                + " \"a\": true, \"b\": true}], \"currentUser\": \"mod\", \"objects\": {\"Tag\": [{\"objectId\": \"t1\", \"t\": \"wolf\","
                + " \"c\": 2, \"s\": true}]}}");
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_search);
        Screens.tap(main, "Tags");
        RecyclerView list = Screens.find(Screens.next().getWindow().getDecorView(), RecyclerView.class);
        ConstraintChoiceHolder row = (ConstraintChoiceHolder) list.findViewHolderForAdapterPosition(0);
        // The marker is visible while the tag's s flag is true.
        assertEquals(View.VISIBLE, row.constraintChoice.markerView.getVisibility());

        row.constraintChoice.rootLayout.performLongClick();
        Screens.settle();
        assertFalse(LocalBackend.get("Tag", "t1").getBoolean("s"));
        // The holder is fetched again after the toggle because the row is rebound with the new
        // state.
        row = (ConstraintChoiceHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.INVISIBLE, row.constraintChoice.markerView.getVisibility());
    }

    static RecyclerView.ViewHolder holder(BaseFeedFragment feed, String id) {
        for (int i = 0; i < feed.feed.items.size(); i++) {
            if (id.equals(((FeedEntry) feed.feed.items.get(i)).getLabel())) {
                RecyclerView list = (RecyclerView) feed.binding.recyclerView;
                list.scrollToPosition(i);
                // A measure and a layout at a fixed 480 by 800 make the list bind the row it was
                // scrolled to, so findViewHolderForAdapterPosition finds it.
                list.measure(0, 0);
                list.layout(0, 0, 480, 800);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        // Asking for an id that is not in the feed's items fails the test at once.
        throw new AssertionError("no post " + id);
    }

    static String post(String id, String createdAt, String text, String tags) {
        // Builds a type 1 post by the author with the text as g. The tags, when given, are
        // inserted as a JSON array string like ["wolf"].
        return "{\"objectId\": \"" + id + "\", \"createdAt\": \"" + createdAt + "\", \"u\": " + pointer("_User", "auth")
                + ", \"v\": 1, \"in\": true, \"g\": \"" + text + "\"" + (tags == null ? "" : ", \"t\": " + tags) + "}";
    }

    static BaseFeedFragment feed(androidx.fragment.app.FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Fragments that are not visible, such as other tabs, are skipped, so the first
            // visible feed is returned.
            if (fragment instanceof BaseFeedFragment feed && fragment.isVisible()) return feed;
        }
        throw new AssertionError("no feed shown");
    }

    static FeedEntry entry(BaseFeedFragment feed, int index) {
        // The index counts only labelled entries, so index 1 is the second post even when an ad
        // row comes between.
        return (FeedEntry) feed.feed.items.stream().filter(e -> ((FeedEntry) e).getLabel() != null).skip(index).findFirst().get();
    }

    static List<String> ids(BaseFeedFragment feed) {
        List<String> ids = new ArrayList<>();
        for (Object entry : feed.feed.items) {
            if (((FeedEntry) entry).getLabel() != null) ids.add(((FeedEntry) entry).getLabel()); // not the ad rows
        }
        return ids;
    }
}
