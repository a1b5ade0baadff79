package eltatro.android.view;

import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;

/**
 * Start, resume, pause and stop are no-ops; only create and destroy throw a NullPointerException.
 */
public final class ViewExtensionsKt$observeLayoutChange$1 implements LifecycleCallbacks {
    @Override
    public final void onCreate(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStart(LifecycleOwnerProvider lifecycleOwner) {
    }

    @Override
    public final void onResume(LifecycleOwnerProvider lifecycleOwner) {
    }

    @Override
    public final void onPause(LifecycleOwnerProvider lifecycleOwner) {
    }

    @Override
    public final void onDestroy(LifecycleOwnerProvider lifecycleOwner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwnerProvider lifecycleOwner) {
    }
}
