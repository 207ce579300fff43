/*
 * Checks that ContentFilters keeps filter items per type in static lists and in a saved copy that
 * loadSaved restores, and that findItem looks an item up by id and type.
 */
package app.solvero.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the cache needs no app start
public class ContentFiltersTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The lists are static, so they are emptied before each test to drop items left by earlier
        // ones.
        ContentFilters.categories.clear();
        ContentFilters.safeContent.clear();
        ContentFilters.sensitiveContent.clear();
    }

    @Test
    public void storedFiltersAreSavedAndRestoredByType() throws Exception {
        // Type 0 fills categories and type 2 another list, and getName returns "Arts & Crafts" for
        // the stored "Arts &amp; Crafts".
        ContentFilters.storeItems(new JSONArray("[{\"i\":3,\"n\":\"Arts &amp; Crafts\",\"d\":\"x\"},{\"i\":4}]"), 0, context, true);
        ContentFilters.storeItems(new JSONArray("[{\"i\":3,\"n\":\"Gore\",\"d\":\"y\"}]"), 2, context, true);
        // the entry without a name or description is skipped
        assertEquals(1, ContentFilters.categories.size());
        assertEquals("Arts & Crafts", ContentFilters.findItem(3, 0).getName());
        assertEquals("Gore", ContentFilters.findItem(3, 2).rawName);
        // Id 3 was stored only for types 0 and 2, so type 1 yields null, as does an id never
        // stored.
        assertNull(ContentFilters.findItem(3, 1));
        assertNull(ContentFilters.findItem(-1, 0));

        // Emptying the lists first shows that the descriptions come back from the saved copy, not
        // from memory.
        ContentFilters.categories.clear();
        ContentFilters.sensitiveContent.clear();
        ContentFilters.loadSaved(context);
        assertEquals("x", ContentFilters.findItem(3, 0).description);
        assertEquals("y", ContentFilters.findItem(3, 2).description);
    }

    @Test
    public void unknownTypeIsDropped() throws Exception {
        // Type 3 is neither kept nor saved, so loadSaved finds nothing either.
        ContentFilters.storeItems(new JSONArray("[{\"i\":1,\"n\":\"a\",\"d\":\"b\"}]"), 3, context, true);
        assertEquals(0, ContentFilters.categories.size());
        ContentFilters.loadSaved(context);
        assertEquals(0, ContentFilters.categories.size());
    }
}
