/*
 * Lifecycle callbacks with the same six methods as DefaultLifecycleObserver, but the interface
 * does not extend LifecycleObserver, so it cannot be passed to addObserver itself. Wrapper
 * implements DefaultLifecycleObserver and forwards each callback, with the same owner, to the held
 * observer; LifecycleExtensionsKt.addObserverWrapper registers one.
 */
package eltatro.android.lifecycle;

import androidx.annotation.NonNull;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * lifecycle callbacks which get delegated to through {@link Wrapper}.
 */
public interface ProGuardLifecycleObserver {

    /**
     * No default bodies, so every implementer supplies all six methods, even ones it leaves empty.
     */
    void onCreate(@NonNull final LifecycleOwner owner);

    void onStart(@NonNull final LifecycleOwner owner);

    void onResume(@NonNull final LifecycleOwner owner);

    void onPause(@NonNull final LifecycleOwner owner);

    void onStop(@NonNull final LifecycleOwner owner);

    void onDestroy(@NonNull final LifecycleOwner owner);

    /**
     * Removing the registration needs this Wrapper instance, since the lifecycle holds the
     * Wrapper, not the inner observer.
     */
    final class Wrapper implements DefaultLifecycleObserver {

        public final ProGuardLifecycleObserver observer;

        public Wrapper(final ProGuardLifecycleObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onCreate(@NonNull final LifecycleOwner owner) {
            observer.onCreate(owner);
        }

        @Override
        public void onStart(@NonNull final LifecycleOwner owner) {
            observer.onStart(owner);
        }

        @Override
        public void onResume(@NonNull final LifecycleOwner owner) {
            observer.onResume(owner);
        }

        @Override
        public void onPause(@NonNull final LifecycleOwner owner) {
            observer.onPause(owner);
        }

        @Override
        public void onStop(@NonNull final LifecycleOwner owner) {
            observer.onStop(owner);
        }

        @Override
        public void onDestroy(@NonNull final LifecycleOwner owner) {
            observer.onDestroy(owner);
        }

    }

}
