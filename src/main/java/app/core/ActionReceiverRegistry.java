/*
 * Ties an ActionRegistry's receiver to a lifecycle: registered on create and unregistered on
 * destroy. The buttons therefore keep working while the owner is stopped or paused.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.ProGuardLifecycleObserver;

/**
 * Keeps the action receivers of a registry registered from the owner's create to its destroy.
 */
public final class ActionReceiverRegistry implements ProGuardLifecycleObserver {
    public final ActionRegistry actions;

    public ActionReceiverRegistry(ActionRegistry actions) {
        this.actions = actions;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // start does nothing when the receiver is already registered, so a repeated create cannot
        // register it twice.
        actions.start();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        actions.stop();
    }
}
