package eltatro.android.app;

import androidx.annotation.NonNull;

import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;

/**
 * Every callback is empty except destroy, which throws as soon as the owner is destroyed.
 */
public final class FragmentManagerExtensionsKt$commitWhenStateNotSaved$1 implements LifecycleCallbacks {

    @Override
    public void onCreate(@NonNull LifecycleOwnerProvider ownerProvider) { }

    @Override
    public void onStart(@NonNull LifecycleOwnerProvider ownerProvider) { }

    @Override
    public void onResume(@NonNull LifecycleOwnerProvider ownerProvider) { }

    @Override
    public void onPause(@NonNull LifecycleOwnerProvider ownerProvider) { }

    @Override
    public void onStop(@NonNull LifecycleOwnerProvider ownerProvider) { }

    @Override
    public void onDestroy(@NonNull LifecycleOwnerProvider ownerProvider) {
        throw null;
    }
}
