/*
 * Produces a drawable from the stored source and, when one comes back, stores it in the holder's
 * cache under the target key. i0 builds a fresh instance through a, which shares the same source,
 * cache and target, and then runs that instance's l with the unit value. Each invocation therefore
 * works on a new object instead of reusing this one.
 */
package app.core;

import android.graphics.drawable.Drawable;

import app.core.e62;
import app.core.le5;
import app.core.lt0;
import app.core.o52;

public final class DrawableLoader extends le5 implements e62 {
    public final DrawableCacheHolder imageCache;
    public final Object target;
    public final o52<Drawable> source;

    public DrawableLoader(o52<? extends Drawable> function0, DrawableCacheHolder drawableCacheHolder, Object obj, lt0<? super DrawableLoader> continuation) {
        super(2, (lt0) continuation);
        this.source = (o52<Drawable>) function0;
        this.imageCache = drawableCacheHolder;
        this.target = obj;
    }

    @Override
    public final lt0<UnitValue> a(Object obj, lt0<?> continuation) {
        return (lt0<UnitValue>) (lt0) new DrawableLoader(this.source, this.imageCache, this.target, (lt0) continuation);
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        // The first argument is cast to NavigationProvider, so callers must pass that type or the
        // cast throws.
        return ((DrawableLoader) (Object) a((NavigationProvider) obj, (lt0) obj2)).l(UnitValue.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        Helpers.throwIfFailed(obj);
        Drawable drawable = null;
        try {
            drawable = this.source.d();
        } catch (Exception unused) {
            // a failed load leaves the drawable null and nothing is cached
        }
        // A null result is still returned to the caller but is never put in the cache, so the
        // target keeps no entry.
        if (drawable != null) {
            this.imageCache.cache.put(this.target, drawable);
        }
        return drawable;
    }
}
