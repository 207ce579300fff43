package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.db.BlockedItemsStore;
import blockedcontent.BlockedContentEntity;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hide-content screen: the member's choices load from getContentPreferences, and a tap on a row
 * asks setContentPreference, then mirrors the answer in the local block lists (run off the main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class HideContentJobTest {
    private Application app;
    private HideContentActivity screen;

    @Before
    public void openScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalBackend.reset();
        // safe content 3 and 4 (4 hidden), sensitive content 7 (not shown)
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true, \"cf\": [4], \"cw\": []}],"
                + " \"currentUser\": \"member\", \"objects\": {\"ContentFilters\": ["
                + "{\"i\": 1, \"d\": [{\"i\": 3, \"n\": \"Cooking\", \"d\": \"x\"}, {\"i\": 4, \"n\": \"Sports\", \"d\": \"y\"}]},"
                + "{\"i\": 2, \"d\": [{\"i\": 7, \"n\": \"Gore\", \"d\": \"z\"}]}]}}");
        LauncherActivity.fetchConfig(app, null); // the launch's fetch of the content lists
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(HideContentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeStores() {
        for (BlockedItemsStore store : new BlockedItemsStore[] {BlockedItemsStore.contentInstance, BlockedItemsStore.sensitiveInstance}) {
            if (store != null) {
                ((RoomDatabase) store.database).close();
            }
        }
        BlockedItemsStore.contentInstance = null;
        BlockedItemsStore.sensitiveInstance = null;
    }

    @Test
    public void hidingASafeCategoryIsSavedAndKeptLocally() throws Exception {
        assertFalse(screen.binding.refreshLayout.isRefreshing());
        LinearLayout safe = screen.binding.primaryList;
        assertEquals(2, safe.getChildCount());
        assertEquals("Cooking", ((TextView) safe.getChildAt(0).findViewById(R.id.content_pref_name)).getText().toString());
        assertTrue(toggle(safe, 0).isChecked());
        assertFalse(toggle(safe, 1).isChecked()); // 4 is in "cf"
        assertFalse(toggle(screen.binding.secondaryList, 0).isChecked());

        tap(safe, 0);
        assertEquals(Arrays.asList(4, 3), member().getList("cf"));
        assertFalse(toggle(safe, 0).isChecked());
        assertEquals(View.VISIBLE, toggle(safe, 0).getVisibility());
        assertEquals(Arrays.asList("3"), await(BlockedItemsStore.getContentStore(app), "SELECT normalId FROM BlockedContent", "3"));
    }

    @Test
    public void showingASafeAndASensitiveCategoryIsSavedAndKeptLocally() throws Exception {
        BlockedItemsStore hidden = BlockedItemsStore.getContentStore(app);
        offMain(() -> {
            ((AppBlockedContentDatabase) hidden.database).getBlockedContentDao().insertAll(new BlockedContentEntity(4));
            return null;
        });
        tap(screen.binding.primaryList, 1);
        assertEquals(Arrays.asList(), member().getList("cf"));
        assertEquals(Arrays.asList(), await(hidden, "SELECT normalId FROM BlockedContent"));

        // the sensitive rows sit behind the reveal button
        screen.binding.revealButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        LinearLayout sensitive = screen.binding.secondaryList;
        tap(sensitive, 0);
        assertEquals(Arrays.asList(7), member().getList("cw"));
        assertTrue(toggle(sensitive, 0).isChecked());
        assertEquals(Arrays.asList("7"), await(BlockedItemsStore.getSensitiveStore(app), "SELECT id FROM EnabledSensitive", "7"));
    }

    @Test
    public void refusedChangeLeavesTheSwitchAndTellsWhy() throws Exception {
        ParseUser.logOut(); // the backend refuses a change without a session
        LinearLayout safe = screen.binding.primaryList;
        tap(safe, 0);
        assertTrue(toggle(safe, 0).isChecked());
        assertEquals(View.VISIBLE, toggle(safe, 0).getVisibility());
        assertEquals(View.GONE, safe.getChildAt(0).findViewById(R.id.content_pref_progress).getVisibility());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Could not change Cooking: Not logged in"));
        assertEquals(Arrays.asList(4), member().getList("cf"));
        assertEquals(Arrays.asList(), await(BlockedItemsStore.getContentStore(app), "SELECT normalId FROM BlockedContent"));
    }

    private static MaterialSwitch toggle(LinearLayout list, int row) {
        return list.getChildAt(row).findViewById(R.id.content_pref_switch);
    }

    /** Taps a row as the member does, and lets the backend's answer arrive. */
    private static void tap(LinearLayout list, int row) {
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ParseUser member() {
        return (ParseUser) LocalBackend.find("_User", user -> true).get(0);
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The rows of the query once they are the expected ones (the app writes them on its own thread), or after 5 s. */
    private static List<String> await(BlockedItemsStore store, String sql, String... expected) throws Exception {
        List<String> rows = null;
        for (int i = 0; i < 100 && !Arrays.asList(expected).equals(rows); i++) {
            if (rows != null) {
                Thread.sleep(50);
            }
            rows = offMain(() -> {
                List<String> values = new ArrayList<>();
                try (Cursor cursor = ((RoomDatabase) store.database).query(sql, null)) {
                    while (cursor.moveToNext()) {
                        values.add(cursor.getString(0));
                    }
                }
                return values;
            });
        }
        return rows;
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }
}
