/*
 * Holds an LRU cache of drawables keyed by any object, capped at 18 entries.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class DrawableCacheHolder {
    public final LruCache<Object, Drawable> cache = new LruCache<>(18);
}
