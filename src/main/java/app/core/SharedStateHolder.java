/*
 * Process-wide singleton that holds a lazily built AudioAttributesHolder.
 */
package app.core;

public final class SharedStateHolder {
    public static final SharedStateHolder INSTANCE = new SharedStateHolder();

    public AudioAttributesHolder cache;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Any two instances of exactly this class are equal, and the constant hashCode keeps
        // hashing consistent with that.
        if (obj != null && SharedStateHolder.class == obj.getClass()) {
            SharedStateHolder that = (SharedStateHolder) obj;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 486696559;
    }

    public final AudioAttributesHolder getCache() {
        // Created on the first call and returned on every call after that.
        if (cache == null) {
            cache = new AudioAttributesHolder();
        }
        return cache;
    }
}
