/*
 * One object with three fields serves four callback interfaces, and each method reads userId,
 * timestamp and data as different types. a forwards the fields with its argument to a static
 * helper. apply adds timestamp to a dropped-event counter row in SQLite. onBind builds a
 * SignUpHandler from the fields and hands it to the bound holder's source. scheduleCallback runs a
 * transaction with a record due timestamp after the scheduler clock. The method that gets called
 * decides which runtime types the constructor must have received.
 */
package app.signup;

import shared.SessionInfo;
import transition.ResultCallback;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.applovin.impl.W1;
import com.applovin.impl.cc;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import scheduling.UploadScheduler;
import eventstore.StoreFunction;
import eventstore.EventStore;


/**
 * The library parts of SignUpHandler, moved here unchanged with the interfaces and constructor
 * only they use: AppLovin (a), Google datatransport's SQLiteEventStore dropped-event counter
 * (apply) and Uploader scheduling (scheduleCallback), and the Crashlytics native-component
 * deferred proxy (onBind). R8 merged them into the app's sign-up callback; the served libraries
 * hold the real code, so this file stays left out of the build.
 */
final class SignUpHandlerLibrary implements deferred.ProviderHandler, cc.a_2, sync.GuardedTask, StoreFunction {

    /**
     * The meaning of the fields depends on the method. In apply, userId is the log source and
     * timestamp is a count to add. In scheduleCallback, userId is the UploadScheduler and
     * timestamp is an offset from its clock.
     */
    public final Object userId;
    public final Object data;
    public final long timestamp;

    public SignUpHandlerLibrary(Object userId, long timestamp, Object data) {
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
        SQLiteDatabase database = (SQLiteDatabase) o;
        String[] args = new String[2];
        events.DroppedEvent eventDropped = (events.DroppedEvent) data;
        String reasonText = Integer.toString(eventDropped.reasonCode);
        String source = (String) userId;
        args[0] = source;
        args[1] = reasonText;
        // This looks for an existing row with the same source and reason, and the cursor result
        // from ResultCallback(24) is cast to Boolean to choose between insert and update.
        boolean booleanValue = (Boolean) EventStore.withCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                args), new ResultCallback(24));
        long ts = timestamp;
        int reason = eventDropped.reasonCode;
        // A new pair inserts a row with timestamp as its count, and an existing pair adds
        // timestamp to the stored count. For example, source "x" with reason 3, recorded first
        // with 5 and then with 2, ends with a count of 7.
        if (!booleanValue) {
            ContentValues values = new ContentValues();
            values.put("log_source", source);
            values.put("reason", Integer.valueOf(reason));
            values.put("events_dropped_count", Long.valueOf(ts));
            database.insert("log_event_dropped", null, values);
        } else {
            // timestamp is concatenated into the SQL as a long, while source and reason stay bound
            // parameters.
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + ts
                    + " WHERE log_source = ? AND reason = ?", new String[]{source, Integer.toString(reason)});
        }
        return null;
    }

    @Override
    public void onBind(deferred.ValueProvider supplier) {
        ServiceHolder holder = (ServiceHolder) supplier.get();
        // getClass throws NullPointerException if the supplier returned null, before any handler
        // is built.
        holder.getClass();
        // A new SignUpHandler is built from the stored fields on every onBind call.
        SignUpHandler handler = new SignUpHandler((String) userId, timestamp, (SessionInfo) data);
        holder.source.onAvailable(handler);
    }

    @Override
    public Object scheduleCallback() {
        UploadScheduler owner = (UploadScheduler) userId;
        // The due time is the owner's clock time plus timestamp. For example, 1000 + 30000 gives
        // 31000.
        long time = owner.clock.getTime() + timestamp;
        EventStore scheduler = (EventStore) owner.store;
        // getClass throws NullPointerException here if owner.store is null, before the transaction
        // starts.
        scheduler.getClass();
        scheduler.runInTransaction(new W1(time, (transport.TransportInfo) data));
        return null;
    }
}
