/*
 * Static helpers that create a Topics request builder and stamp a fixed SDK name on it, start a
 * measurement deletion request builder, forward a source registration to a MeasurementManager, and
 * set a SurfaceView's surface lifecycle.
 */
package ads;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.SurfaceView;

import java.util.concurrent.Executor;

public abstract class AdsRequests {
   public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
      return new GetTopicsRequest.Builder();
   }

   public static GetTopicsRequest.Builder setAdsSdkName(GetTopicsRequest.Builder builder) {
      // Returns the builder that setAdsSdkName hands back, so calls can be chained.
      return builder.setAdsSdkName("AppLovin");
   }

   public static void newDeletionRequestBuilder() {
      new DeletionRequest.Builder();
   }

   public static void registerSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
      // No InputEvent is passed here, unlike AdsMeasurement.registerSourceEvent, which forwards
      // one.
      manager.registerSource(uri, null, executor, receiver);
   }

   public static void reserveSlot() {
   }

   public static void releaseSlot() {
   }

   public static void setSurfaceLifecycle(SurfaceView view) {
      view.setSurfaceLifecycle(2);
   }
}
