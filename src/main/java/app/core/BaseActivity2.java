/*
 * Base activity for screens that follow audio playback. Subclasses implement
 * onPlaybackStateChanged, which gets one push on a fresh creation when the engine registry is in
 * state 7, and afterwards every playback-state callback from the registry. A local observer ties
 * its player-listener registration to the activity lifecycle, adding itself on create and removing
 * itself on destroy. A second listener mirrors a settings observable onto a window flag, and each
 * resume asks the registry's control to refresh.
 */
package app.core;

import android.os.Bundle;

import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public abstract class BaseActivity2 extends BaseActivity {
    /**
     * getThemeConfig returns this config, and it hands out the same instance on every call.
     */
    public final ThemeSettings.ThemeConfig themeConfig = new ThemeSettings.ThemeConfig(1, new ThemeSettings.ThemeConfig.ConfigOption.ExplicitOption(true), 28);

    @Override
    public final ThemeSettings.ThemeConfig getThemeConfig() {
        return this.themeConfig;
    }

    public abstract void onPlaybackStateChanged(AudioPlayerPlaybackState status);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware volume keys adjust audio stream 3 while this activity is in the foreground.
        setVolumeControlStream(3);

        LifecycleExtensionsKt.addObserverWrapper(this.lifecycle, new ActivityLifecycleObserver(this, this.lifecycle));
        // Only a fresh creation pushes the current state here. After recreation from a saved state
        // this first push is skipped, and only listener callbacks deliver states.
        if (savedInstanceState == null && EngineRegistry.getState() == 7) {
            AudioPlayerPlaybackState status = EngineRegistry.control.getPlaybackState();
            // In state 7 the control must already have a playback state. A null one fails at once
            // with AssertionError rather than reaching subclasses.
            if (status == null) {
                throw new AssertionError();
            }
            this.onPlaybackStateChanged(status);
        }

        // Of all the player callbacks, only onPlaybackState does anything: it forwards the state
        // to the activity. The others are empty.
        final class PlaybackObserver implements ProGuardLifecycleObserver, PlayerListener {
            @Override
            public final void onStarted() {}

            @Override
            public final void onSpeakRange(int start, int end, SpeechSegment segment, CharSequence text, Object tag) {}

            @Override
            public final void onStopped() {}

            @Override
            public final void onProgress(int current, int total) {}

            @Override
            public final void onSpeedChanged(float speed) {}

            @Override
            public final void onCompleted() {}

            @Override
            public final void onEngineChanged(SpeechEngine engine) {}

            @Override
            public final void onError(int code) {}

            @Override
            public final void onStateChanged(int state) {}

            @Override
            public final void onDestroy(LifecycleOwnerProvider owner) {
                // Undoes the registration made in onCreate, so the registry keeps no listener
                // after the activity is destroyed.
                EngineRegistry.removePlayerListener(this);
            }

            @Override
            public final void onStart(LifecycleOwnerProvider owner) {}

            @Override
            public final void onResume(LifecycleOwnerProvider owner) {}

            @Override
            public final void onBufferingStart() {}

            @Override
            public final void onSegmentStart(SpeechSegment segment) {}

            @Override
            public final void onBufferingEnd() {}

            @Override
            public final void onPause(LifecycleOwnerProvider owner) {}

            @Override
            public final void onCreate(LifecycleOwnerProvider owner) {
                EngineRegistry.addPlayerListener(this);
            }

            @Override
            public final void onStop(LifecycleOwnerProvider owner) {}

            @Override
            public final void onPitchChanged(float pitch) {}

            @Override
            public final void onPlaybackState(AudioPlayerPlaybackState status) {
                BaseActivity2.this.onPlaybackStateChanged(status);
            }

            @Override
            public final void onEngineReady(SpeechEngine engine, boolean ready) {}

            @Override
            public final void onPlay() {}

            @Override
            public final void onPause() {}

            @Override
            public final void onResumed() {}

            @Override
            public final void onSkip() {}

            @Override
            public final void onReset() {}

            @Override
            public final void onEngineReleased(SpeechEngine engine) {}

            @Override
            public final void onVoiceChanged(VoiceInfo voice, boolean changed) {}

            @Override
            public final void onIdle() {}
        }
        // Wrapped so that this observer receives the activity's lifecycle events, and those events
        // drive the add and the remove of the player listener.
        LifecycleExtensionsKt.addObserverWrapper(this.lifecycle, new PlaybackObserver());

        Observable keepScreenOn = EngineRegistry.control.getSettings().keepScreenOn;
        // A finishing activity gets no screen-flag listener at all.
        if (!ActivityUtils.isFinishing(this)) {
            LifecycleObserverBinding screenFlagListener = new ScreenFlagListener(keepScreenOn, this, this, keepScreenOn, this);
            // The listener is attached twice: to the observable, for value changes, and to the
            // lifecycle, through its lifecycleObserver.
            keepScreenOn.addObserver(screenFlagListener);
            this.lifecycle.addObserver(screenFlagListener.lifecycleObserver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the engine control on every resume, including the first one after onCreate.
        EngineRegistry.control.refresh();
    }
}
