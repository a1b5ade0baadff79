/*
 * Ties a player listener to a lifecycle so that playback events reach the listener only while the
 * owner exists.
 */
package app.core;

import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class LifecycleBinder2 {
    /**
     * Adds the listener in onCreate and removes it in onDestroy, so it stays attached through stops
     * and starts.
     */
    public static final void bindObserver(final PlaybackSource playbackSource, LifecycleOwnerProvider lifecycleOwnerProvider, final PlayerListener playerListener) {
        // An anonymous observer closes over the source and the listener. Only the create and
        // destroy events act; pause, resume, start and stop do nothing. This keeps add and remove
        // paired once per lifecycle.
        ProGuardLifecycleObserver proGuardLifecycleObserver = new ProGuardLifecycleObserver() {
            @Override
            public final void onCreate(LifecycleOwnerProvider lifecycleOwnerProvider2) {
                playbackSource.addListener(playerListener);
            }

            @Override
            public final void onDestroy(LifecycleOwnerProvider lifecycleOwnerProvider2) {
                playbackSource.removeListener(playerListener);
            }

            @Override
            public final void onPause(LifecycleOwnerProvider lifecycleOwnerProvider2) {
            }

            @Override
            public final void onResume(LifecycleOwnerProvider lifecycleOwnerProvider2) {
            }

            @Override
            public final void onStart(LifecycleOwnerProvider lifecycleOwnerProvider2) {
            }

            @Override
            public final void onStop(LifecycleOwnerProvider lifecycleOwnerProvider2) {
            }
        };
        // The observer is added to the owner's lifecycle. The binding has no separate handle to
        // undo it, so teardown depends on the destroy event.
        LifecycleExtensionsKt.addObserver(lifecycleOwnerProvider.getLifecycle(), proGuardLifecycleObserver);
    }
}
