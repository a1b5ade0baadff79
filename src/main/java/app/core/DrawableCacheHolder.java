package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCacheHolder {
    /**
     * Holds at most 18 drawables.
     */
    public final BoundedCache<Object, Drawable> cache = new BoundedCache<>(18);
}
