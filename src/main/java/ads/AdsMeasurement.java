/*
 * Calls the platform MeasurementManager, fetched from the Context at construction, to read the
 * measurement API status and to register attribution sources and triggers. Each call wraps the
 * caller's continuation in a p7.f_2 and calls t() on it. It then hands the manager a g callback
 * built on that object, plus a DirectExecutor in mode 0, which runs the callback inline on
 * whatever thread delivers it. The method returns what s() yields.
 */
package ads;

import M.g;

import P5.n0_2;

import R6.m_2;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import e7.h_2;

public final class AdsMeasurement {
   public final MeasurementManager manager;

   public AdsMeasurement(Context context) {
      Object service = context.getSystemService(MeasurementManager.class);
      h_2.e(service, "context.getSystemService…:class.java\n            )");
      this.manager = (MeasurementManager)service;
   }

   public Object clearAllData(TypeAdapterEntry request, V6.d_2 continuation) {
      p7.f_2 cont = new p7.f_2(1, n0_2.o(continuation));
      cont.t();
      AdsRequests.releaseSlot();
      throw null;
   }

   public Object deleteRecords(DeletionParams request, V6.d_2 continuation) {
      p7.f_2 cont = new p7.f_2(1, n0_2.o(continuation));
      cont.t();
      AdsRequests.newDeletionRequestBuilder();
      throw null;
   }

   public Object getApiStatus(V6.d_2 continuation) {
      p7.f_2 cont = new p7.f_2(1, n0_2.o(continuation));
      cont.t();
      // Unlike the two register methods, the value from s() is returned as is, with no mapping to
      // m_2.a.
      this.manager.getMeasurementApiStatus(new DirectExecutor(0), new g(cont));
      return cont.s();
   }

   public Object registerSourceEvent(Uri uri, InputEvent event, V6.d_2 continuation) {
      p7.f_2 cont = new p7.f_2(1, n0_2.o(continuation));
      cont.t();
      this.manager.registerSource(uri, event, new DirectExecutor(0), new g(cont));
      Object result = cont.s();
      // The COROUTINE_SUSPENDED marker is passed up unchanged; any other value from s() is
      // replaced by m_2.a, and registerTrigger below does the same.
      if (result == W6.a_2.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return m_2.a;
      }
   }

   public Object registerTrigger(Uri uri, V6.d_2 continuation) {
      p7.f_2 cont = new p7.f_2(1, n0_2.o(continuation));
      cont.t();
      this.manager.registerTrigger(uri, new DirectExecutor(0), new g(cont));
      Object result = cont.s();
      if (result == W6.a_2.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return m_2.a;
      }
   }

   public Object resetMeasurement(MeasurementRequest request, V6.d_2 continuation) {
      p7.f_2 cont = new p7.f_2(1, n0_2.o(continuation));
      cont.t();
      AdsRequests.reserveSlot();
      throw null;
   }
}
