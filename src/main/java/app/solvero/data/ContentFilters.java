/*
 * Keeps three in-memory category lists: type 0 general, type 1 safe, type 2 sensitive. Each list
 * is mirrored as a raw JSON array in the private preferences file "u4". loadSaved reads every
 * saved array back and passes it to storeItems without re-saving. storeItems with updateSaved true
 * persists the array first, then rebuilds the matching list. findItem looks entries up by id in
 * the list chosen by type.
 */
package app.solvero.data;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// static class for mem cache
public abstract class ContentFilters {
    /**
     * storeItems replaces these lists wholesale, and all three are mutated under the lock of
     * categories.
     */
    public static final ArrayList<Category>
            categories = new ArrayList<>(),
            safeContent = new ArrayList<>(),
            sensitiveContent = new ArrayList<>();

    /**
     * Linear scan. A negative id returns null at once, and any type other than 1 or 2 searches the
     * general list.
     */
    public static @Nullable Category findItem(int id, int type) {
        if (id < 0) return null;
        ArrayList<Category> categoriesToSearch;
        if (type == 2) categoriesToSearch = sensitiveContent;
        else if (type == 1) categoriesToSearch = safeContent;
        else categoriesToSearch = categories;
        for (Category c:categoriesToSearch) {
            if (c.categoryId == id) return c;
        }
        return null;
    }

    public static void loadSaved(Context c) {
        Context app = c.getApplicationContext();
        for (int type:new int[]{0, 1, 2}) {
            String key = "";
            if (type == 0) key = "cont_cats";
            else if (type == 1) key = "cont_safe";
            else if (type == 2) key = "cont_sens";
            JSONArray array = null;
            String value = app.getSharedPreferences("u4", Context.MODE_PRIVATE).getString(key, null);
            // Unparseable saved JSON is dropped, which leaves that list as it was.
            try {if (value != null) array = new JSONArray(value);} catch (JSONException ignore) {}
            if (array != null) ContentFilters.storeItems(array, type, c, false);
        }
    }

    public static void storeItems(JSONArray array, int type, Context c, boolean updateSaved) {
        // Out-of-range types return before anything is persisted or replaced.
        if (type < 0 || type > 2) return;
        if (updateSaved) {
            Context app = c.getApplicationContext();
            String key = "";
            if (type == 0) key = "cont_cats";
            else if (type == 1) key = "cont_safe";
            else if (type == 2) key = "cont_sens";
            app.getSharedPreferences("u4", Context.MODE_PRIVATE).edit().putString(key, array.toString()).apply();
        }

        ArrayList<Category> result = new ArrayList<>(array.length());
        for (int i=0; i<array.length(); i++) {
            // An entry without "i", or with neither a matching resource nor "n", is logged and
            // skipped while the rest still load.
            try {
                JSONObject object = array.getJSONObject(i);
                int id = object.getInt("i");
                String description = null;
                if (object.has("d")) description = object.getString("d");
                String name = null;
                if (type != 2) { // sensitive content has no local string resources
                    String key = "post_theme_";
                    if (type == 0) key = "post_category_";
                    // The display name comes from a string resource named by prefix and id; for
                    // example, type 0 with id 5 looks up post_category_5. The server name "n" is
                    // used only when no such resource exists.
                    int resourceId = c.getResources().getIdentifier(key+id, "string", c.getPackageName());
                    if (resourceId != 0) name = c.getString(resourceId);
                }
                if (name != null) result.add(new Category(name, id, description));
                else {
                    String n = object.getString("n");
                    result.add(new Category(n, object.getInt("i"), description));
                }
            } catch (JSONException exception) {exception.printStackTrace();}
        }

        ArrayList<Category> categoriesToUpdate;
        if (type == 2) categoriesToUpdate = sensitiveContent;
        else if (type == 1) categoriesToUpdate = safeContent;
        else categoriesToUpdate = categories;
        // The new list is built before the lock is taken, so the clear-and-add swap is short. The
        // lock is categories whichever list is replaced.
        synchronized (categories) {
            categoriesToUpdate.clear();
            categoriesToUpdate.addAll(result);
        }
    }
}
