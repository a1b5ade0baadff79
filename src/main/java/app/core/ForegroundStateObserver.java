/*
 * Copies the host's pause and resume events into the view model's foreground flag. When the model
 * is active, it also moves the model's own lifecycle: RESUMED while in the foreground, STARTED
 * otherwise. The create, start, stop and destroy callbacks do nothing.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class ForegroundStateObserver implements ProGuardLifecycleObserver {
   public final ViewModelBase owner;

   public ForegroundStateObserver(ViewModelBase owner) {
      this.owner = owner;
   }

   @Override
   public final void onCreate(LifecycleOwner source) {
   }

   @Override
   public final void onDestroy(LifecycleOwner source) {
   }

   @Override
   public final void onPause(LifecycleOwner source) {
      // Once the model's lifecycle is destroyed, pause events leave both the flag and the
      // lifecycle untouched.
      if (LifecycleExtensionsKt.isDestroyed(this.owner.lifecycle)) {
         return;
      }
      ViewModelBase model = this.owner;
      // Checking the flag first makes a repeated pause a no-op.
      if (model.foreground) {
         model.foreground = false;
         if (!LifecycleExtensionsKt.isDestroyed(model.lifecycle) && model.active) {
            // The flag is now false, so this picks STARTED. An inactive model gets the flag
            // updated but keeps its lifecycle state.
            model.lifecycle.setCurrentState(model.foreground ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
         }
      }
   }

   @Override
   public final void onResume(LifecycleOwner source) {
      if (LifecycleExtensionsKt.isDestroyed(this.owner.lifecycle)) {
         return;
      }
      ViewModelBase model = this.owner;
      if (!model.foreground) {
         model.foreground = true;
         // The flag is now true, so the lifecycle moves to RESUMED, but only for an active model
         // that is not destroyed.
         if (!LifecycleExtensionsKt.isDestroyed(model.lifecycle) && model.active) {
            model.lifecycle.setCurrentState(model.foreground ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
         }
      }
   }

   @Override
   public final void onStart(LifecycleOwner source) {
   }

   @Override
   public final void onStop(LifecycleOwner source) {
   }
}
