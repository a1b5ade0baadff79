package app.core;

import eltatro.T2S.AppActivity;

/**
 * Passes only positive results to the activity; null, zero and negative values are dropped.
 */
public final class ActivityLongCallback implements ResultCallback9 {
   public final AppActivity activity;

   public ActivityLongCallback(AppActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onResult(Object result) {
      // The cast throws ClassCastException if the result is not a Long.
      Long value = (Long)result;
      if (value != null && value > 0L) {
         this.activity.applyResult(value);
      }
   }
}
