/*
 * Tests the hide-content screen reached from the settings of the main screen. Setup seeds one
 * member with 4 in "cf", plus ContentFilters groups that feed the safe list (3 and 4) and the
 * sensitive list (7). Each test taps rows, then checks the switch, the member's "cf"/"cw" lists in
 * LocalBackend, and the rows the app mirrors into the BlockedItemsStore Room databases. Those rows
 * are written on the app's own thread, and Room rejects queries on the main thread. So await polls
 * from a worker thread, and closeStores closes the databases and clears the static instances so
 * the next test opens fresh ones.
 */
package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import app.solvero.db.BlockedItemsStore;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.parse.LocalBackend;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hide-content screen, opened from the settings of the main screen: the member's choices load from
 * getContentPreferences, and a tap on a row
 * asks setContentPreference, then mirrors the answer in the local block lists (run off the main thread).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HideContentJobTest {
    /**
     * The application, needed to open the BlockedItemsStore databases.
     */
    private Application app;
    /**
     * Opened in setup; tests reach its rows through its view binding.
     */
    private HideContentActivity screen;

    @Before
    public void openScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalBackend.reset();
        // safe content 3 and 4 (4 hidden; 3 has no description), sensitive content 7 (not shown)
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true, \"cf\": [4], \"cw\": []}],"
                + " \"currentUser\": \"member\", \"objects\": {\"ContentFilters\": [{\"i\": 0, \"d\": []},"
                + "{\"i\": 1, \"d\": [{\"i\": 3, \"n\": \"Cooking\"}, {\"i\": 4, \"n\": \"Sports\", \"d\": \"y\"}]},"
                + "{\"i\": 2, \"d\": [{\"i\": 7, \"n\": \"Gore\", \"d\": \"z\"}]}]}}");
        // Launching goes through the launcher, so awaiting waits until the MainActivity actually
        // shows.
        MainActivity main = (MainActivity) Screens.awaiting(Screens.launch(), MainActivity.class);
        Screens.drawer(main, R.id.settings);
        Screens.tap(main, "Sensitive content");
        // The screen started by the "Sensitive content" tap.
        screen = (HideContentActivity) Screens.next();
    }

    @After
    public void closeStores() {
        // The stores are static and outlive a test; either one is null when nothing opened it.
        for (BlockedItemsStore store : new BlockedItemsStore[] {BlockedItemsStore.contentInstance, BlockedItemsStore.sensitiveInstance}) {
            if (store != null) {
                ((RoomDatabase) store.database).close();
            }
        }
        // Nulling forces getContentStore and getSensitiveStore to open new databases in the next
        // test.
        BlockedItemsStore.contentInstance = null;
        BlockedItemsStore.sensitiveInstance = null;
    }

    @Test
    public void hidingASafeCategoryIsSavedAndKeptLocally() throws Exception {
        // Loading has finished before any row is checked.
        assertFalse(screen.binding.refreshLayout.isRefreshing());
        LinearLayout safe = screen.binding.primaryList;
        // The safe group holds two entries, 3 and 4, so two rows; entry 7 goes to secondaryList.
        assertEquals(2, safe.getChildCount());
        assertEquals("Cooking", ((TextView) safe.getChildAt(0).findViewById(R.id.content_pref_name)).getText().toString());
        // A checked safe switch means shown: 3 is not in "cf".
        assertTrue(toggle(safe, 0).isChecked());
        assertFalse(toggle(safe, 1).isChecked()); // 4 is in "cf"
        // The sensitive entry starts off, because "cw" is empty.
        assertFalse(toggle(screen.binding.secondaryList, 0).isChecked());

        tap(safe, 0);
        // Hiding 3 appends it after the 4 already there, so "cf" becomes [4, 3].
        assertEquals(Arrays.asList(4, 3), member().getList("cf"));
        assertFalse(toggle(safe, 0).isChecked());
        // The switch is back in view once the answer has arrived.
        assertEquals(View.VISIBLE, toggle(safe, 0).getVisibility());
        // ORDER BY makes the result independent of insertion order: the ids come back as the
        // strings "3" and "4".
        assertEquals(Arrays.asList("3", "4"), await(BlockedItemsStore.getContentStore(app), "SELECT normalId FROM BlockedContent ORDER BY normalId", "3", "4"));
    }

    @Test
    public void showingASafeAndASensitiveCategoryIsSavedAndKeptLocally() throws Exception {
        BlockedItemsStore hidden = BlockedItemsStore.getContentStore(app);
        // The launch alone mirrors "cf" = [4] into the local table, before any tap.
        assertEquals(Arrays.asList("4"), await(hidden, "SELECT normalId FROM BlockedContent", "4")); // kept at the launch
        // Row 1 is entry 4, so showing it empties "cf"; await with no expected values polls until
        // the query returns an empty list.
        tap(screen.binding.primaryList, 1);
        assertEquals(Arrays.asList(), member().getList("cf"));
        assertEquals(Arrays.asList(), await(hidden, "SELECT normalId FROM BlockedContent"));

        // the sensitive rows sit behind the reveal button
        screen.binding.revealButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        LinearLayout sensitive = screen.binding.secondaryList;
        tap(sensitive, 0);
        // Turning the sensitive entry on adds 7 to "cw", and the switch reads checked.
        assertEquals(Arrays.asList(7), member().getList("cw"));
        assertTrue(toggle(sensitive, 0).isChecked());
        // Sensitive choices are mirrored into a separate store and table, EnabledSensitive.
        assertEquals(Arrays.asList("7"), await(BlockedItemsStore.getSensitiveStore(app), "SELECT id FROM EnabledSensitive", "7"));
    }

    @Test
    public void refusedChangeLeavesTheSwitchAndTellsWhy() throws Exception {
        ParseUser.logOut(); // the backend refuses a change without a session
        LinearLayout safe = screen.binding.primaryList;
        tap(safe, 0);
        // The refused tap leaves the switch as it was, visible, with the progress view hidden
        // again.
        assertTrue(toggle(safe, 0).isChecked());
        assertEquals(View.VISIBLE, toggle(safe, 0).getVisibility());
        assertEquals(View.GONE, safe.getChildAt(0).findViewById(R.id.content_pref_progress).getVisibility());
        // The message joins the row's name with the backend's error text.
        assertTrue(Screens.shows(screen, "Could not change Cooking: Not logged in"));
        // Neither "cf" nor the local block list changed.
        assertEquals(Arrays.asList(4), member().getList("cf"));
        assertEquals(Arrays.asList("4"), await(BlockedItemsStore.getContentStore(app), "SELECT normalId FROM BlockedContent", "4"));
    }

    private static MaterialSwitch toggle(LinearLayout list, int row) {
        // Each row holds its own switch under the same view id.
        return list.getChildAt(row).findViewById(R.id.content_pref_switch);
    }

    /** Taps a row as the member does, and lets the backend's answer arrive. */
    private static void tap(LinearLayout list, int row) throws InterruptedException {
        // settle lets the backend's answer and the resulting UI updates run before the test checks
        // them.
        list.getChildAt(row).performClick();
        Screens.settle();
    }

    private static ParseUser member() {
        // Only one user is seeded, so the first user found is the member.
        return (ParseUser) LocalBackend.find("_User", user -> true).get(0);
    }

    /** The rows of the query once they are the expected ones (the app writes them on its own thread), or after 5 s. */
    private static List<String> await(BlockedItemsStore store, String sql, String... expected) throws Exception {
        // Null on the first pass, so the first query runs without sleeping.
        List<String> rows = null;
        // Up to 100 tries with 50 ms sleeps, about 5 s in total; expected is compared as a list,
        // so order matters.
        for (int i = 0; i < 100 && !Arrays.asList(expected).equals(rows); i++) {
            if (rows != null) {
                Thread.sleep(50);
            }
            rows = offMain(() -> {
                List<String> values = new ArrayList<>();
                // try-with-resources closes the cursor; each row's first column is read as a
                // string.
                try (Cursor cursor = ((RoomDatabase) store.database).query(sql, null)) {
                    while (cursor.moveToNext()) {
                        values.add(cursor.getString(0));
                    }
                }
                return values;
            });
        }
        // Returns the last rows even if they never matched, so the caller's assertEquals reports
        // what was actually stored.
        return rows;
    }

    /**
     * Runs the work on a new thread and blocks on get; any exception thrown by the work comes back
     * wrapped in an ExecutionException.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }
}
