/*
 * Close-event handler that deletes the cache's data and index files while holding the lock on its
 * files object. Once the lock is released, it tells the event's listener that this cache was
 * closed.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheCloser extends Lambda implements Function1 {
   public final DocumentInfo cache;

   public CacheCloser(DocumentInfo cache) {
      super(1);
      this.cache = cache;
   }

   @Override
   public final Object invoke(Object event) {
      CloseEvent closeEvent = (CloseEvent)event;
      DocumentInfo info = this.cache;
      synchronized(info.getFiles()) {
         CacheFiles files = info.getFiles();
         files.dataFile.delete();
         files.indexFile.delete();
         UnitValue unit = UnitValue.INSTANCE;
      }

      closeEvent.getListener().onClosed(this.cache);
      return UnitValue.INSTANCE;
   }
}
