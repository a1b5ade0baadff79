/*
 * Lifecycle observer that ignores create, start, resume, pause and stop, and acts only on destroy,
 * where its body throws.
 */
package eltatro.android.app;

import androidx.annotation.NonNull;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentManagerExtensionsKt$commitWhenStateNotSaved$1 implements DefaultLifecycleObserver {

    @Override
    public void onCreate(@NonNull LifecycleOwner ownerProvider) { }

    @Override
    public void onStart(@NonNull LifecycleOwner ownerProvider) { }

    @Override
    public void onResume(@NonNull LifecycleOwner ownerProvider) { }

    @Override
    public void onPause(@NonNull LifecycleOwner ownerProvider) { }

    @Override
    public void onStop(@NonNull LifecycleOwner ownerProvider) { }

    @Override
    public void onDestroy(@NonNull LifecycleOwner ownerProvider) {
        // In Java, throw null throws a NullPointerException, which leaves onDestroy and propagates
        // to whatever dispatches the destroy event.
        throw null;
    }
}
