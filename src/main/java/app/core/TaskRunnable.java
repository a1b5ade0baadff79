/*
 * One Runnable type carrying four small tasks picked by kind: sending an active-view update to a
 * web view, logging and reporting a signal's runtime, delivering callback params to a handler's
 * callback, and reading a config string into a shared reference while waking a waiting thread.
 * Target and payload are cast for each kind, so they must match it.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object payload;

   @Override
   public final void run() {
      // Kinds 0–2 come from the general constructor; any other kind, including the 3 set by the
      // second constructor, takes the default branch.
      switch(this.kind) {
      case 0: {
         WebViewHolder holder = (WebViewHolder)this.target;
         JSONObject object = (JSONObject)this.payload;
         holder.view.sendJsonMessage("AFMA_updateActiveView", object);
         return;
      }
      case 1: {
         SignalTask task = (SignalTask)this.target;
         SignalResult result = (SignalResult)this.payload;
         task.getClass();
         AdServices services = AdServices.INSTANCE;
         services.clock.getClass();
         long elapsedRealtime = SystemClock.elapsedRealtime();
         services.clock.getClass();
         long runtime = SystemClock.elapsedRealtime() - elapsedRealtime;
         if((Boolean)SignalFlags.logRuntime.getValue()) {
            AdLogger.debug("Signal runtime (ms) : " + TextUtil.orEmpty(result.getClass().getCanonicalName()) + " = " + runtime);
         }

         ConfigFlag flag = ConfigFlags.signalLatencyFlag;
         // The flag value is unboxed, so a flag missing from the registry throws
         // NullPointerException.
         if((Boolean)FlagRegistry.instance.values.get(flag)) {
            MetricsEvent event = task.metricsFactory.create();
            event.put("action", "lat_ms");
            event.put("lat_grp", "sig_lat_grp");
            event.put("lat_id", String.valueOf(result.getSignalId()));
            event.put("clat_ms", String.valueOf(runtime));
            // The event goes out on its sink's executor, not on this thread.
            event.sink.executor.execute(new TaggedRunnable(2, event));
         }

         return;
      }
      case 2: {
         HandlerTask handlerTask = (HandlerTask)this.target;
         CallbackParams params = (CallbackParams)this.payload;
         handlerTask.handler.callback.deliver(params);
         return;
      }
      default:
         // Holding the reference's monitor is needed to call notify, and a thread waiting on the
         // same reference wakes once the value is set.
         synchronized((AtomicReference)this.target) {
            try {
               AtomicReference reference = (AtomicReference)this.target;
               Object state;
               Object sameState = state = this.payload;
               reference.set(((ServiceState)state).host.config.getString(((ServiceState)sameState).host.getIdentity().getAppId(), ConfigKeys.lookupKey));
            } finally {
               ((AtomicReference)this.target).notify();
            }

            return;
         }
      }
   }

   public TaskRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Constructor for the config lookup; kind 3 sends it to the default branch.
    */
   public TaskRunnable(ServiceState state, AtomicReference reference) {
      this.kind = 3;
      this.payload = state;
      this.target = reference;
   }
}
