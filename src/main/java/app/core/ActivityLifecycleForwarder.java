/*
 * Each activity lifecycle callback becomes an action object posted to the LifecycleTaskQueue, so
 * the callback returns without doing the work itself. Every action receives this forwarder and the
 * activity, and the created action also gets the bundle. Saving instance state is the one callback
 * that waits. It posts a request that carries a BundleResultReceiver, blocks briefly for a Bundle,
 * and merges that Bundle into the system's bundle.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks  {
   public final LifecycleTaskQueue dispatcher;

   public ActivityLifecycleForwarder(LifecycleTaskQueue taskQueue) {
      this.dispatcher = taskQueue;
   }

   @Override
   public final void onActivityCreated(final Activity activity, final Bundle bundle) {

      this.dispatcher.post(new ActivityCreatedAction(this, bundle, activity));

   }


   @Override
   public final void onActivityDestroyed(final Activity activity) {

      this.dispatcher.post(new ActivityDestroyedAction(this, activity));

   }


   @Override
   public final void onActivityPaused(final Activity activity) {

      this.dispatcher.post(new PausedDispatch(this, activity));

   }


   @Override
   public final void onActivityResumed(final Activity activity) {

      this.dispatcher.post(new ActivityResumedAction(this, activity));

   }


   @Override
   public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {

      // The receiver is shared between this thread and the posted action. The action delivers the
      // saved Bundle through it, and this thread reads the result back below.
      final BundleResultReceiver bd = new BundleResultReceiver();

      this.dispatcher.post(new SaveStateBridge(this, activity, bd));

      // waits up to 50 ms for the saved state
      final Bundle br = bd.awaitBundle(50L);

      // Null means nothing arrived within the wait, and the system's bundle is left unchanged.
      if (br != null) {

         // Keys from the collected state are copied into the system bundle, and any that already
         // exist are overwritten.
         bundle.putAll(br);

      }

   }


   @Override
   public final void onActivityStarted(final Activity activity) {

      this.dispatcher.post(new ActivityStartTask(this, activity));

   }


   @Override
   public final void onActivityStopped(final Activity activity) {

      this.dispatcher.post(new ActivityStoppedAction(this, activity));

   }
}
