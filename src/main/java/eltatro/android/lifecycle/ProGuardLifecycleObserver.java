package eltatro.android.lifecycle;

import androidx.annotation.NonNull;

import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;

/**
 * lifecycle callbacks which get delegated to through {@link Wrapper}.
 */
public interface ProGuardLifecycleObserver {

    void onCreate(@NonNull final LifecycleOwnerProvider owner);

    void onStart(@NonNull final LifecycleOwnerProvider owner);

    void onResume(@NonNull final LifecycleOwnerProvider owner);

    void onPause(@NonNull final LifecycleOwnerProvider owner);

    void onStop(@NonNull final LifecycleOwnerProvider owner);

    void onDestroy(@NonNull final LifecycleOwnerProvider owner);

    /**
     * Forwards each callback unchanged to the wrapped observer.
     */
    final class Wrapper implements LifecycleCallbacks {

        public final ProGuardLifecycleObserver observer;

        public Wrapper(final ProGuardLifecycleObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onCreate(@NonNull final LifecycleOwnerProvider owner) {
            observer.onCreate(owner);
        }

        @Override
        public void onStart(@NonNull final LifecycleOwnerProvider owner) {
            observer.onStart(owner);
        }

        @Override
        public void onResume(@NonNull final LifecycleOwnerProvider owner) {
            observer.onResume(owner);
        }

        @Override
        public void onPause(@NonNull final LifecycleOwnerProvider owner) {
            observer.onPause(owner);
        }

        @Override
        public void onStop(@NonNull final LifecycleOwnerProvider owner) {
            observer.onStop(owner);
        }

        @Override
        public void onDestroy(@NonNull final LifecycleOwnerProvider owner) {
            observer.onDestroy(owner);
        }

    }

}
