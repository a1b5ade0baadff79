/*
 * Lifecycle observer that reacts only to creation and destruction: onCreate and onDestroy execute
 * throw null, which raises a NullPointerException, while onStart, onResume, onPause and onStop do
 * nothing.
 */
package eltatro.android.view;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewExtensionsKt$observeLayoutChange$1 implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
