package app.core;

import eltatro.T2S.AppActivity;

/**
 * Opens the file picked from the recent files list on the main screen: passes only positive
 * results to the activity; null, zero and negative values are dropped.
 */
public final class ActivityLongCallback implements androidx.activity.result.ActivityResultCallback<Object> {
   public final AppActivity activity;

   public ActivityLongCallback(AppActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      // The cast throws ClassCastException if the result is not a Long.
      Long value = (Long)result;
      if (value != null && value > 0L) {
         this.activity.openFileById(value);
      }
   }
}
