/*
 * Owns one shared drawable cache. On first use of the class, it registers application-wide memory
 * callbacks that empty that cache.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimmer {
  public static DrawableCacheHolder cache;

  static {
    AppContext.requireApplication().registerComponentCallbacks(new ComponentCallbacks2() {
      @Override
      public void onConfigurationChanged(Configuration newConfig) {
      }

      @Override
      public void onLowMemory() {
        cache.cache.trimToSize(0);
      }

      @Override
      public void onTrimMemory(int level) {
        // Every branch empties the cache, so background, UI-hidden, running-critical and any
        // higher levels clear it. Lower running levels, such as moderate and low, leave it
        // untouched.
        if (level >= TRIM_MEMORY_BACKGROUND) {
          cache.cache.trimToSize(0);
        } else if (level >= TRIM_MEMORY_UI_HIDDEN) {
          cache.cache.trimToSize(0);
        } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
          cache.cache.trimToSize(0);
        }
      }
    });
    cache = new DrawableCacheHolder();
  }
}
