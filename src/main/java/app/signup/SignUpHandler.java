package app.signup;

import shared.SessionInfo;
import shared.EmojiLoadCallback;

import transition.ResultCallback;

import ads2.ParseHelper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.chat.CallbackDispatcher;
import app.solvero.LoginActivity;
import app.solvero.R;

import util.ActivityUtils;

import com.applovin.impl.W1;
import com.applovin.impl.cc;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.google.android.material.button.MaterialButton;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import scheduling.UploadScheduler;

import eventstore.StoreFunction;
import eventstore.EventStore;

import java.util.HashMap;

/**
 * One object serves five callback roles, and each role reads userId, data and timestamp as a
 * different type. Build an instance with the types that role casts to, or the cast throws
 * ClassCastException.
 */
public final class SignUpHandler implements deferred.ProviderHandler, cc.a_2, sync.GuardedTask, StoreFunction, SignUpCallback {

    public final Object userId;
    public final Object data;
    public final long timestamp;

    public SignUpHandler(long timestamp, Object userId, Object data) {
        this.userId = userId;
        this.data = data;
        this.timestamp = timestamp;
    }

    public SignUpHandler(String userId, long timestamp, SessionInfo data) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public void a(Object o) {
        long ts = timestamp;
        s0_2 result = (s0_2) o;
        r0_2.k((s0_2.a_2) userId, data, ts, result);
    }

    @Override
    public Object apply(Object o) {
        // Adds timestamp, used here as a count, to the dropped-events row for this source and
        // reason, creating the row on first sight.
        SQLiteDatabase database = (SQLiteDatabase) o;
        String[] args = new String[2];
        events.DroppedEvent eventDropped = (events.DroppedEvent) data;
        String reasonText = Integer.toString(eventDropped.reasonCode);
        String source = (String) userId;
        args[0] = source;
        args[1] = reasonText;
        // Looks for an existing row first, so each source and reason pair keeps a single row.
        boolean booleanValue = (Boolean) EventStore.withCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                args), new ResultCallback(24));
        long ts = timestamp;
        int reason = eventDropped.reasonCode;
        if (!booleanValue) {
            ContentValues values = new ContentValues();
            values.put("log_source", source);
            values.put("reason", Integer.valueOf(reason));
            values.put("events_dropped_count", Long.valueOf(ts));
            database.insert("log_event_dropped", null, values);
        } else {
            // The count is added to the stored total rather than replacing it.
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + ts
                    + " WHERE log_source = ? AND reason = ?", new String[]{source, Integer.toString(reason)});
        }
        return null;
    }

    @Override
    public void done(ParseException e) {
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        LoginActivity activity = (LoginActivity) userId;
        // Throws NullPointerException at once if no activity was given.
        activity.getClass();
        // Skips all UI work when the activity can no longer be used.
        if (ActivityUtils.isUsable(activity)) {
            if (e != null) {
                activity.viewModel.failureFlag.update(Boolean.FALSE);
                e.printStackTrace();
                EmojiLoadCallback.showSnackbar((MaterialButton) activity.formBinding.submitButton, activity.getString(R.string.failed_register, new Object[]{e.getMessage()}), null);
            } else {
                activity.viewModel.successFlag.update(Boolean.FALSE);
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getString(R.string.register_success), 1).show();
                // The user is stored before the setAge call, which sends timestamp as "bd".
                activity.settings.storeUser((ParseUser) data, false);
                HashMap map = ParseHelper.newRequestParams();
                map.put("bd", timestamp);
                ParseCloud.callFunctionInBackground("setAge", map, new CallbackDispatcher(activity, 16));
            }
        }
    }

    @Override
    public void onBind(deferred.ValueProvider supplier) {
        ServiceHolder holder = (ServiceHolder) supplier.get();
        holder.getClass();
        // Rewraps the fields into the SessionInfo variant before registering it, so it needs a
        // String userId and SessionInfo data.
        SignUpHandler handler = new SignUpHandler((String) userId, timestamp, (SessionInfo) data);
        holder.source.onAvailable(handler);
    }

    @Override
    public Object scheduleCallback() {
        UploadScheduler owner = (UploadScheduler) userId;
        // timestamp is an offset from the clock's current time: clock 1000 plus timestamp 500
        // gives 1500.
        long time = owner.clock.getTime() + timestamp;
        EventStore scheduler = (EventStore) owner.store;
        scheduler.getClass();
        scheduler.runInTransaction(new W1(time, (transport.TransportInfo) data));
        return null;
    }
}
