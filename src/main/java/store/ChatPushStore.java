/*
 * Wraps SharedPreferences reads and writes for a context; every "u2" and "u3" lookup goes through
 * the application context, so results do not depend on which screen created the store. Writes use
 * apply, which returns at once and commits in the background. The accounts are one JSON string in
 * "u3" that getAccounts parses and setAccounts rewrites whole, and addUser combines the two.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads2.ContentFlags;
import ads2.RequestPair;

/**
 * The user's stored state: the "u2" preferences (roles, birthday, level, content flags, premium
 * date, drafts) and, in "u3", the saved accounts, which outlive a logout.
 */
public final class ChatPushStore {
    public final Context context;

    public ChatPushStore(Context context, int kind) {
        this.context = context;
    }

    /**
     * Whole years from millis to now: the calendar year difference, minus one when today's day of
     * year is still before the stored one. Example: day 200 of 2000 checked on day 150 of 2018
     * gives 18 - 1 = 17.
     */
    public static int yearsSince(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return years;
    }

    public final SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE.
        return context.getApplicationContext().getSharedPreferences("u2", 0);
    }

    public final SharedPreferences.Editor getEditor() {
        // Each call returns a new editor, so each setter below applies only its own change.
        return getPreferences().edit();
    }

    /** The settings screen's preferences. */
    public final SharedPreferences getSettingsPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final boolean isAdmin() {
        return getPreferences().getBoolean("conf_adm", false);
    }

    public final boolean isModerator() {
        return getPreferences().getBoolean("conf_mod", false);
    }

    /** Premium ("s6" holds its end) hides the ads. */
    public final boolean isAdFree() {
        // The default 0 is always in the past, so with no stored end this is false.
        return getPreferences().getLong("s6", 0L) > System.currentTimeMillis();
    }

    public final boolean isPrivateMode() {
        return getPreferences().getBoolean("s7", false);
    }

    /** A stored birthday of at least 18 years. */
    public final boolean isFeatureEnabled() {
        // -1 marks no birthday; a birthday 17 years and 364 days ago gives yearsSince 17 and so
        // false.
        long birthday = getPreferences().getLong("conf_bd", -1L);
        return birthday != -1L && yearsSince(birthday) >= 18;
    }

    /** The birthday may be set while none is stored. */
    public final boolean isBirthdayEditable() {
        // Once a birthday is stored this stays false until saveBdValue(null) removes it.
        return getPreferences().getLong("conf_bd", -1L) == -1L;
    }

    /** A null birthday removes the stored one. */
    public final void saveBdValue(Long birthday) {
        if (birthday == null) {
            getEditor().remove("conf_bd").apply();
        } else {
            getEditor().putLong("conf_bd", birthday).apply();
        }
    }

    public final void saveScValue(int level) {
        getEditor().putInt("conf_sc", level).apply();
    }

    /** The open, locked and pinned flags (bits 4, 8 and 0x10) with the user's level as count. */
    public final ContentFlags getContentFlags() {
        // Both default to 0 when unset: no flags, and a count of 0 until saveScValue writes one.
        return new ContentFlags(getPreferences().getInt("cf", 0), getPreferences().getInt("conf_sc", 0));
    }

    public final void setContentFlags(boolean open, boolean locked, boolean pinned) {
        // The whole int is replaced, so all three flags are written together; open and pinned
        // without locked gives 4 | 0x10 = 0x14.
        getEditor().putInt("cf", (open ? 4 : 0) | (locked ? 8 : 0) | (pinned ? 0x10 : 0)).apply();
    }

    /** A null text removes the draft. */
    public final void saveDraft(String text, String id) {
        if (text == null) {
            // Drafts are keyed per id as "c_draft_" + id; a null id gives the key "c_draft_null".
            getEditor().remove("c_draft_" + id).apply();
        } else {
            getEditor().putString("c_draft_" + id, text).apply();
        }
    }

    public final ArrayList<RequestPair> getAccounts() {
        ArrayList<RequestPair> accounts = new ArrayList<>();
        // With no stored string the result is an empty list.
        String value = context.getApplicationContext().getSharedPreferences("u3", 0).getString("accounts", null);
        // A malformed entry ends parsing at that point: accounts read before it are still returned
        // and the rest are dropped.
        try {
            if (value != null) {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    accounts.add(new RequestPair(entry.getString("u"), entry.getString("t")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accounts;
    }

    public final void setAccounts(ArrayList<RequestPair> accounts) {
        JSONArray array = new JSONArray();
        // If a put throws, the loop stops and the entries added so far are still saved below.
        try {
            for (RequestPair account : accounts) {
                array.put(new JSONObject().put("u", account.userId).put("t", account.sessionToken));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole list replaces the stored string, so an empty list stores "[]".
        context.getApplicationContext().getSharedPreferences("u3", 0).edit().putString("accounts", array.toString()).apply();
    }

    /** Saves the user's session as an account, replacing an older entry of the same user. */
    public final void addUser(ParseUser user, boolean flag) {
        // Every stored entry with the same user id is removed through the iterator, so duplicates
        // collapse. The new session is then appended last, making the newest account the last
        // entry.
        ArrayList<RequestPair> accounts = getAccounts();
        Iterator<RequestPair> iterator = accounts.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().userId.equals(user.getObjectId())) {
                iterator.remove();
            }
        }
        accounts.add(new RequestPair(user.getObjectId(), user.getSessionToken()));
        setAccounts(accounts);
    }
}
