package eltatro.android.utils.log;

import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;

/**
 * Every callback throws a NullPointerException, so registering this instance fails on the first
 * lifecycle event.
 */
public final class LifecycleLog$enabledLifecycleLog$2 implements LifecycleCallbacks {
    @Override
    public final void onCreate(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStart(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onResume(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onPause(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onDestroy(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }
}
