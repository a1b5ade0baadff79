/*
 * Lifecycle observer whose six callbacks each execute throw null, which in Java raises a
 * NullPointerException, so any lifecycle event delivered to it ends in that exception.
 */
package eltatro.android.utils.log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleLog$enabledLifecycleLog$2 implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        throw null;
    }
}
