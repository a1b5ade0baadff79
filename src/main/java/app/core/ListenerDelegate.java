/*
 * Forwards callbacks from several listener interfaces to one optional target per interface, each
 * set through a public field. Every call is synchronized on this object, so forwarded callbacks
 * run one at a time. A call whose target field is null is dropped silently. All lifecycle
 * callbacks, onStatus and onFinish included, go to resumeListener.
 */
package app.core;

import android.os.Bundle;

public final class ListenerDelegate implements CloseListener, BundleListener, LifecycleListener, PairListener, DisposeListener, ReadyListener {
    public CloseListener primaryListener;
    public BundleListener bundleListener;
    public LifecycleListener resumeListener;
    public PairListener pairListener;
    public DisposeListener disposeListener;
    public ReadyListener readyListener;

    @Override
    public final synchronized void onPair(String a, String b) {
        if (pairListener != null) pairListener.onPair(a, b);
    }

    @Override
    public final synchronized void onClose() {
        if (primaryListener != null) primaryListener.onClose();
    }

    @Override
    public final synchronized void onReady() {
        if (readyListener != null) readyListener.onReady();
    }

    @Override
    public final synchronized void onStatus(int status) {
        if (resumeListener != null) resumeListener.onStatus(status);
    }

    @Override
    public final synchronized void onResume() {
        if (resumeListener != null) resumeListener.onResume();
    }

    @Override
    public final synchronized void onStart() {
        if (resumeListener != null) resumeListener.onStart();
    }

    @Override
    public final synchronized void onPause() {
        if (resumeListener != null) resumeListener.onPause();
    }

    @Override
    public final synchronized void onStop() {
        if (resumeListener != null) resumeListener.onStop();
    }

    @Override
    public final synchronized void accept(Bundle incoming, String key) {
        if (bundleListener != null) bundleListener.accept(incoming, key);
    }

    @Override
    public final synchronized void onDispose() {
        // The dispose target must be a DisposeForwarder, or this cast throws ClassCastException.
        // Its target's dispose() is then called directly, not onDispose().
        if (disposeListener != null) ((DisposeForwarder) disposeListener).target.dispose();
    }

    @Override
    public final synchronized void onFinish() {
        if (resumeListener != null) resumeListener.onFinish();
    }
}
