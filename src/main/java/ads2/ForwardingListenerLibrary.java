/*
 * One class serves many callback interfaces, and its target and kind fields together choose the
 * behaviour: each method casts target to what its branch needs, and methods with several roles
 * switch on kind. The branches queue and flush encoded cues, map ad events, and count and delete
 * expired events inside SQLite transactions. Others build a heartbeat controller, start a
 * messaging sync, pass committed input content to a view, and turn a registration bundle into a
 * token or an IOException. Kind 6 of execute runs the grouped count query, and a kind 9 listener's
 * apply reads its rows.
 */
package ads2;

import comparison.SessionHolder;
import comparison.MessageUtils;
import components.Qualified;
import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import com.applovin.impl.ql;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import fragment.PickerController;
import messaging.ItemFactory;
import messaging.ItemCache;
import messaging.Wrapper;
import selection.SelectionListener;
import sessions.SessionEvent;

/**
 * The library methods of ForwardingListener, moved here unchanged with the interfaces only they
 * use: ExoPlayer cue encoding (accept), AppLovin, Firebase datatransport SQLiteEventStore and
 * Firebase sessions encoding (apply, execute), Firebase heartbeat component factory (create), FCM
 * registration id and instance id (then, onSuccess), androidx.core ContentInfo (commitContent),
 * Tasks (onComplete), and onChange (a Kotlin lambda of unclear origin). R8 merged them into the
 * app's listener; the served libraries hold the real code, so this file stays left out of the
 * build.
 */
final class ForwardingListenerLibrary
    implements
        functions.AdEventListener,
        components.ComponentListener,
        clicks.ClickListener,
        config.ConfigListener,
        store.Producer,
        callbacks.Callback,
        actions.ActionListener,
        OnSuccessListener,
        Continuation,
        OnCompleteListener,
        completion.CompletionListener,
        SelectionListener,
        dispatch.Dispatcher,
        observers.Observer,
        interaction.ActionCallback,
        closing.CloseListener {

  /**
   * Cast only inside a branch, so a target of the wrong type goes unnoticed until that branch runs
   * and then fails with ClassCastException.
   */
  public final Object target;
  /**
   * Chooses the branch in accept, apply, execute and onComplete. onChange, commitContent, create,
   * onSuccess and then ignore it and use target alone.
   */
  public final int kind;

  @Override
  public void accept(Object obj) {
    // Kind 10 encodes and queues a cue group, and every other kind hands the raw group to a
    // SessionHolder target to store.
    switch (this.kind) {
      case 10:
        cues.CueGroup cueGroup = (cues.CueGroup) obj;
        cues.CueCollector cueCollector = (cues.CueCollector) this.target;
        // The bare getClass calls serve only as null checks: a null collector here, or a null sink
        // below, throws NullPointerException before anything is queued.
        cueCollector.getClass();
        long timestamp = cueGroup.timestamp;
        cueCollector.sink.getClass();
        MessageUtils messageUtils = cueGroup.payload;
        cues.EncodedCue encodedCue =
            new cues.EncodedCue(timestamp, encoding.Encoder.encode(cueGroup.duration, messageUtils));
        // The encoded cue is queued whether or not it is flushed.
        cueCollector.events.add(encodedCue);
        // Example: with a deadline of 5,000, a cue stamped 4,999 only joins events, while one
        // stamped 5,000 joins events and also goes to flush.
        long deadline = cueCollector.deadline;
        // With deadline at the sentinel -9223372036854775807L, every cue flushes at once.
        // Otherwise only cues at or after the deadline flush.
        if (deadline == -9223372036854775807L || cueGroup.timestamp >= deadline) {
          cueCollector.flush(encodedCue);
          return;
        }
        return;
      default:
        ((SessionHolder) this.target).store((cues.CueGroup) obj);
        return;
    }
  }

  @Override
  public Object apply(Object obj) {
    // Kind 2 passes the event and target to the ad helper. Kind 4 null-checks the target and
    // returns its argument cast to Selection, kind 9 drains a count cursor, and any other kind
    // encodes a session event.
    switch (this.kind) {
      case 2:
        return com.applovin.impl.sdk.ad.b_2.M(
            (com.applovin.impl.sdk.ad.e_2) ((functions.AdEventListener) this.target), (ql) obj);
      case 4:
        ((media.Selector) this.target).getClass();
        return (media.Selection) obj;
      case 9:
        Cursor cursor = (Cursor) obj;
        store.EventStore eventStore = (store.EventStore) this.target;
        eventStore.getClass();
        // Column 0 is the count and column 1 the transport name, matching the COUNT(*),
        // transport_name query built for kind 9 in execute.
        while (cursor.moveToNext()) {
          // Each row adds its count for one transport under MESSAGE_TOO_OLD. For example, a row
          // holding 3 and a transport name records three dropped events for that name.
          eventStore.recordDropped(
              cursor.getInt(0), metrics.DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        // Kind 9 runs only for its side effects, so it returns null.
        return null;
      default:
        SessionEvent sessionEvent = (SessionEvent) obj;
        ((holder.ValueHolder) this.target).getClass();
        String str = sessions.SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
        // Throws a Kotlin null-check exception with this text if the encoder returns null, so a
        // null is never turned into bytes.
        Intrinsics.checkNotNullExpressionValue(str, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        // The default branch returns the encoded event as UTF-8 bytes.
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }
  }

  /**
   * Ignores kind and the change itself: it null-checks the PickerController target and then asks
   * it to update.
   */
  @Override
  public void onChange() {
    PickerController pickerController = (PickerController) this.target;
    Intrinsics.checkNotNullParameter(pickerController, "this$0");
    pickerController.update();
  }

  /**
   * Returns true only when the view reports no leftover content. A failed permission request
   * returns false without delivering anything.
   */
  public boolean commitContent(platform.ContentPayload payload, int flags, Bundle bundle) {
    int sdkInt = Build.VERSION.SDK_INT;
    boolean z2 = false;
    // On API 25 and up, flag bit 1 asks for read permission before the content goes on.
    if (sdkInt >= 25 && (flags & 1) != 0) {
      // Permission must be granted before the content is handed on
      try {
        ((input.InputContent) payload.content).requestPermission();
      } catch (Exception unused) {
        return z2;
      }
      // The unwrapped object reaches the receiver inside the extras, under the androidx
      // input-content key.
      Parcelable parcelable = (Parcelable) ((input.InputContent) payload.content).unwrap();
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        // The caller's bundle is copied, so the added extra never changes it.
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }
    // The clip always carries exactly one item, the content URI, labelled with the content's own
    // description.
    input.InputContent inputContent = (input.InputContent) payload.content;
    ClipData clipData =
        new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
    compat.ContentBuilder builder;
    // API 31 and up uses the platform builder. Older releases fill a legacy builder with the same
    // clip and source.
    if (sdkInt >= 31) {
      // Both branches pass source 2 and the same clip, so only the builder type differs by
      // release.
      builder = new platform.ContentPayload(clipData, 2);
    } else {
      compat.LegacyContentBuilder legacyBuilder = new compat.LegacyContentBuilder();
      builder = legacyBuilder;
      legacyBuilder.clip = clipData;
      legacyBuilder.source = 2;
    }
    // Link URI and extras are set after either builder is picked, so both paths get them. Extras
    // are still null here when flag bit 1 was clear or the release is below 25.
    builder.setLinkUri(inputContent.getLinkUri());
    builder.setExtras(bundle);
    compat.ReceivedContent content = builder.build();
    if (compat.ViewContent.receive((View) this.target, content) == null) {
      z2 = true;
    }
    return z2;
  }

  /**
   * Ignores kind, and target must be the Qualified key of the executor. The container must supply
   * the Context, the app instance whose key is passed on, every registered heartbeat consumer and
   * a provider of platform info.
   */
  @Override
  public Object create(di.ComponentContainer container) {
    return new heartbeat.HeartbeatController(
        (Context) container.get(Context.class),
        ((core.AppInstance) container.get(core.AppInstance.class)).getKey(),
        container.setOf(Qualified.of(heartbeat.HeartbeatConsumer.class)),
        container.getProvider(platform.PlatformInfo.class),
        (Executor) container.getQualified((Qualified) this.target));
  }

  /**
   * Kind 5 reads dropped-event metrics, 6 deletes expired events, and 7 clears metrics after an
   * upload. Any other kind reschedules every destination the store returns.
   */
  @Override
  public Object execute() {
    Object obj = this.target;
    switch (this.kind) {
      case 5:
        store.EventStore metricsStore = (store.EventStore) ((store.ClientMetricsStore) obj);
        metricsStore.getClass();
        int defaultCount = metrics.ClientMetrics.DEFAULT;
        messaging.ValueBuilder valueBuilder = new messaging.ValueBuilder(8);
        HashMap map = new HashMap();
        SQLiteDatabase database = metricsStore.getDatabase();
        // The query runs in a transaction so all dropped-event rows are read from one consistent
        // state.
        database.beginTransaction();
        metrics.ClientMetrics clientMetrics;
        try {
          // query hands the cursor to a RowReader that also receives map and valueBuilder, and
          // whatever the reader returns is cast to ClientMetrics.
          clientMetrics =
              (metrics.ClientMetrics)
                  store.EventStore.query(
                      database.rawQuery(
                          "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                          new String[0]),
                      new tasks.RowReader(metricsStore, map, valueBuilder, 3));
          // Success is marked only after query returns. If query throws, endTransaction in the
          // finally block rolls the transaction back and the exception propagates with nothing
          // returned.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return clientMetrics;
      case 6:
        store.EventStore eventStore = (store.EventStore) ((store.EventCleaner) obj);
        // Events older than the cleanup age are removed. With a time of 1,000,000 ms and an age of
        // 600,000 ms, rows stamped before 400,000 go.
        long cutoff = eventStore.clock.getTime() - eventStore.storeConfig.eventCleanUpAge;
        SQLiteDatabase eventsDatabase = eventStore.getDatabase();
        eventsDatabase.beginTransaction();
        try {
          // The same cutoff string is bound to both statements, so the count and the delete use
          // one bound.
          String valueOf = String.valueOf(cutoff);
          // Dropped counts are recorded before the delete, in the same transaction. If either
          // fails, both roll back, so the counts match the rows removed.
          store.EventStore.query(eventsDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{valueOf}), new ForwardingListener(eventStore, 9));
          int delete = eventsDatabase.delete("events", "timestamp_ms < ?", new String[]{valueOf});
          eventsDatabase.setTransactionSuccessful();
          return Integer.valueOf(delete);
        } finally {
          eventsDatabase.endTransaction();
        }
      case 7:
        store.EventStore uploadStore = (store.EventStore) ((scheduling.MetricsUploader) obj).eventStore;
        SQLiteDatabase metricsDatabase = uploadStore.getDatabase();
        metricsDatabase.beginTransaction();
        try {
          // Clearing the dropped counters and stamping the upload time commit together or not at
          // all.
          metricsDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
          metricsDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadStore.clock.getTime()).execute();
          metricsDatabase.setTransactionSuccessful();
        } finally {
          metricsDatabase.endTransaction();
        }
        return null;
      default:
        scheduling.ContextScheduler contextScheduler = (scheduling.ContextScheduler) obj;
        // Every destination returned by the transaction is handed back to the scheduler.
        for (transport.Destination destination :
            (Iterable<transport.Destination>)
                ((store.EventStore) contextScheduler.eventStore)
                    .runInTransaction(new transition.Query(23))) {
          // Every destination gets the same fixed arguments 1 and false. Nothing is scheduled when
          // the transaction's result has no elements.
          contextScheduler.scheduler.schedule(destination, 1, false);
        }
        return null;
    }
  }

  /**
   * Ignores the task's outcome and reacts only to completion. Kind 16 passes the target as an
   * Intent to ItemCache.complete, 17 resolves the wrapper's task source with null, and any other
   * kind cancels the ScheduledFuture target without interrupting a running run.
   */
  @Override
  public void onComplete(Task task) {
    switch (this.kind) {
      case 16:
        ItemCache.complete((Intent) this.target);
        return;
      case 17:
        ((Wrapper) this.target).taskSource.trySetResult(null);
        return;
      default:
        ((ScheduledFuture) this.target).cancel(false);
        return;
    }
  }

  @Override
  public void onSuccess(Object obj) {
    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
    ItemFactory itemFactory = (ItemFactory) obj;
    // A sync starts only when e.l() holds, a task is queued and no sync is running. syncRunning is
    // read under the factory's lock.
    if (firebaseMessaging.e.l() && itemFactory.queue.nextTask() != null) {
      boolean syncRunning;
      synchronized (itemFactory) {
        syncRunning = itemFactory.syncRunning;
      }
      if (!syncRunning) {
        itemFactory.sync(0L);
      }
    }
  }

  /**
   * getResult with IOException.class rethrows an IOException the task failed with and wraps any
   * other failure. A successful result must be a Bundle, or the cast throws ClassCastException.
   */
  @Override
  public Object then(Task task) throws Exception {
    ((di.ComponentContainer) this.target).getClass();
    // Keys are checked in order: registration_id, then unregistered, then error. A null bundle, or
    // one with none of them, becomes SERVICE_NOT_AVAILABLE.
    Bundle bundle = (Bundle) task.getResult(IOException.class);
    if (bundle == null) {
      throw new IOException("SERVICE_NOT_AVAILABLE");
    }
    String string = bundle.getString("registration_id");
    if (string != null) {
      // A registration_id wins even when unregistered or error is also present.
      return string;
    }
    String string2 = bundle.getString("unregistered");
    if (string2 != null) {
      return string2;
    }
    // Example: a bundle holding only error set to TIMEOUT finds both earlier keys null and ends in
    // an IOException with message TIMEOUT.
    String string3 = bundle.getString("error");
    // The error value "RST" maps to INSTANCE_ID_RESET. Any other error text becomes the exception
    // message.
    if ("RST".equals(string3)) {
      throw new IOException("INSTANCE_ID_RESET");
    }
    if (string3 != null) {
      throw new IOException(string3);
    }
    bundle.toString();
    new Throwable();
    throw new IOException("SERVICE_NOT_AVAILABLE");
  }
}
