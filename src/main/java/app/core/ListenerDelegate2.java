/*
 * Implements five listener interfaces and forwards each callback to the field for that interface,
 * doing nothing when the field is null. Every callback is synchronized on this object, so two
 * callbacks never run at the same time. The fields themselves are public and can be assigned
 * without taking that lock. The single lifecycleListener receives six callbacks: background,
 * start, pause, stop, resume and error codes.
 */
package app.core;

import android.os.Bundle;

/**
 * Forwards each callback to the listener set for it, if any.
 */
public final class ListenerDelegate2 implements CloseListener, BundleStringConsumer, AdLifecycleListener, PairCallback,
        DismissListener {
    public CloseListener closeListener;
    public BundleStringConsumer bundleConsumer;
    public AdLifecycleListener lifecycleListener;
    public PairCallback pairCallback;
    public DismissListener dismissListener;

    @Override
    public final synchronized void onBackground() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public final synchronized void onClose() {
        CloseListener listener = this.closeListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public final synchronized void onDismiss() {
        DismissListener listener = this.dismissListener;
        // The listener must be a DismissForwarder here. The cast skips the DismissListener
        // interface and calls dismiss on its target directly, so a listener of any other type
        // throws ClassCastException.
        if (listener != null) {
            ((DismissForwarder) listener).target.dismiss();
        }
    }

    @Override
    public final synchronized void onStart() {
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final synchronized void onPause() {
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public final synchronized void onStop() {
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public final synchronized void onResume() {
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public final synchronized void accept(Bundle bundle, String str) {
        // The bundle and string are passed on as received, including nulls.
        BundleStringConsumer consumer = this.bundleConsumer;
        if (consumer != null) {
            consumer.accept(bundle, str);
        }
    }

    @Override
    public final synchronized void onErrorCode(int i) {
        // Error codes go to the same lifecycle listener as onStart and onStop, not to a separate
        // listener.
        AdLifecycleListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onErrorCode(i);
        }
    }

    @Override
    public final synchronized void onPair(String str, String str2) {
        // The order of the two strings is kept when they are forwarded.
        PairCallback callback = this.pairCallback;
        if (callback != null) {
            callback.onPair(str, str2);
        }
    }
}
