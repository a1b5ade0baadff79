/*
 * Counts content changes by incrementing the shared SettingsCache counter once per onChange call.
 */
package app.core;

import android.database.ContentObserver;

public final class SettingsObserver extends ContentObserver {
   @Override
   public final void onChange(boolean selfChange) {
      SettingsCache.changeCounter.incrementAndGet();
   }

   public SettingsObserver() {
      // A null Handler means onChange runs on whichever thread delivers the change, and the atomic
      // increment copes with that.
      super(null);
   }
}
