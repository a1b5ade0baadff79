/*
 * Maps theme-and-id keys to weakly held entries that pair a ui2 with config flags. Both nested
 * classes behave as values: equals compares both fields, the object one through mo2.a, and
 * hashCode combines them as first*31+second, so equal keys land in the same slot. Entries sit
 * behind WeakReference, so a stored reference can later yield null once its entry is collected.
 */
package app.core;

import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Caches image vectors keyed by theme and resource id.
 */
public final class ThemedDrawableCache {
  /**
   * Keys are held strongly; a cleared reference stays in the map until it is removed or replaced.
   */
  public final HashMap<app.core.ThemedDrawableCache.ThemeKey, WeakReference<app.core.ThemedDrawableCache.CacheEntry>> cache = new HashMap<>();

  public ThemedDrawableCache() {
  }

  public static final  class CacheEntry {
    public final ui2 imageVector;
    public final int configFlags;

    public CacheEntry(ui2 imageVector, int configFlags) {
      this.imageVector = imageVector;
      this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof app.core.ThemedDrawableCache.CacheEntry)) {
        return false;
      } else if (!mo2.a(this.imageVector, ((app.core.ThemedDrawableCache.CacheEntry)other).imageVector)) {
        return false;
      } else {
        return this.configFlags == ((app.core.ThemedDrawableCache.CacheEntry)other).configFlags;
      }
    }

    @Override
    public final int hashCode() {
      // Calls imageVector.hashCode directly, so imageVector must be non-null; e.g. hash 7 and
      // flags 3 give 220.
      return this.imageVector.hashCode() * 31 + this.configFlags;
    }

    @Override
    public final String toString() {
      return StringBuilderTail.e(StringBuilderFactory.b("ImageVectorEntry(imageVector=").append(this.imageVector).append(", configFlags="), this.configFlags, ')');
    }
  }

  public static final class ThemeKey {
    public final Resources.Theme theme;
    public final int id;

    /**
     * Takes id before theme, the reverse of the field order.
     */
    public ThemeKey(int id, Resources.Theme theme) {
      this.theme = theme;
      this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof app.core.ThemedDrawableCache.ThemeKey)) {
        return false;
      } else if (!mo2.a(this.theme, ((app.core.ThemedDrawableCache.ThemeKey)other).theme)) {
        return false;
      } else {
        return this.id == ((app.core.ThemedDrawableCache.ThemeKey)other).id;
      }
    }

    @Override
    public final int hashCode() {
      // Needs a non-null theme; e.g. theme hash 10 and id 5 give 315.
      return this.theme.hashCode() * 31 + this.id;
    }

    @Override
    public final String toString() {
      return StringBuilderTail.e(StringBuilderFactory.b("Key(theme=").append(this.theme).append(", id="), this.id, ')');
    }
  }
}
