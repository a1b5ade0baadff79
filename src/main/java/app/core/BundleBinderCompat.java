package app.core;

import android.os.Bundle;
import android.os.IBinder;

/**
 * Static helper that stores an IBinder under a key in a Bundle.
 */
public final class BundleBinderCompat {
    public static final void putBinder(Bundle bundle, String key, IBinder value) {
        bundle.putBinder(key, value);
    }
}
