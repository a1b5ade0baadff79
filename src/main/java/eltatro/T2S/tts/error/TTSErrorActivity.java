package eltatro.T2S.tts.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import eltatro.android.app.HEActivityExtensionsKt;

import app.core.BaseActivity;
import app.core.EngineRegistry;
import app.core.MediaFormat2;
import app.core.PlaybackDevice;
import app.core.PlayerListener;
import app.core.ScreenTheme;
import app.core.SpeechJob;
import app.core.Timeline;
import app.core.TtsErrorFragment;
import app.core.TtsErrorFragment2;
import app.core.UnitValue;

/**
 * Shows an error fragment for a speech-engine failure, and closes itself when playback shuts down
 * or the device-change flag is set.
 */
public final class TTSErrorActivity 
    extends BaseActivity 
{
    static public final int NO_ERROR = 0;

    public final ScreenTheme.ThemeConfig retryPolicy = new ScreenTheme.ThemeConfig(2, null, 30);

    /**
     * Only onDeviceChanged with a true flag and onShutdown act. Every other callback is
     * deliberately empty.
     */
    public final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onCompleted() {}
        @Override
        public void onFormatChanged(MediaFormat2 mediaFormat2) {}
        @Override
        public void onCleared() {}
        @Override
        public void onPitchChanged(float f2) {}
        @Override
        public void onJobStarted(SpeechJob job) {}
        @Override
        public void onDeviceChanged(PlaybackDevice playbackHandle, boolean z) {
            if (z) {
                finish();
            }
        }
        @Override
        public void onIdle() {}
        @Override
        public void onPause() {}
        @Override
        public void onBuffering() {}
        @Override
        public void onReady() {}
        @Override
        public void onDeviceRemoved(PlaybackDevice playbackHandle) {}
        @Override
        public void onTimelineChanged(Timeline timeline, boolean z) {}
        @Override
        public void onEnded() {}
        @Override
        public void onStarted() {}
        @Override
        public void onProgress(int codec, int sampleRate, MediaFormat2 mediaFormat2, CharSequence tempo, Object data) {}
        @Override
        public void onPrepared() {}
        @Override
        public void onPositionChanged(int force, int acquired) {}
        @Override
        public void onSpeedChanged(float f2) {}
        @Override
        public void onShutdown() { finish(); }
        @Override
        public void onDeviceAdded(PlaybackDevice playbackHandle) {}
        @Override
        public void onStateChanged(int i2) {}
        @Override
        public void onError(int errorCode) {}
        @Override
        public void onReset() {}
    };

    @Override
    public final ScreenTheme.ThemeConfig getThemeConfig() {
        return retryPolicy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = findViewById(android.R.id.content);
        applyBackgroundColor(getBackgroundColor(), root);
        // Registered in onCreate and removed in onDestroy, so the registry never keeps a reference
        // to a destroyed activity.
        EngineRegistry.addListener(playerListener);
        handleIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EngineRegistry.removeListener(playerListener);
    }

    /**
     * A new error intent for a running instance is handled again, which shows a fresh fragment.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras there is no error type to show, so the screen closes.
        if (extras == null) {
            finish();
            return;
        }
        boolean isSamsung = true;
        int errorType = extras.getInt("ErTp", -1);
        // With no engines configured at all, the error is treated as type 0 whatever the intent
        // says.
        if (EngineRegistry.current.getConfig().getEngineCount() == 0) {
            errorType = 0;
        }
        // These two values are read but not used.
        extras.getString("VsNm");
        extras.getInt("VsSt", -1);
        // Error types 1 and 2 apply only while the registry is in state 3 or 1 respectively. If
        // the registry has since left that state, the error is stale and the screen closes.
        if (errorType == 1 && EngineRegistry.getState() != 3) {
            finish();
            return;
        }
        if (errorType == 2 && EngineRegistry.getState() != 1) {
            finish();
            return;
        }
        // TtsErrorFragment2 is chosen when no engine is selected or the type is 0. Otherwise
        // TtsErrorFragment is chosen.
        if (EngineRegistry.current.getConfig().getSelectedEngine() == null || errorType == 0) {
            isSamsung = true;
        } else {
            isSamsung = false;
        }
        final boolean samsung = isSamsung;

        // Showing the fragment waits until the activity is started, because fragment transactions
        // then are not lost to saved state.
        HEActivityExtensionsKt.runWhenActivityStarted(this, activity -> {
            TTSErrorActivity tssErrorActivity = (TTSErrorActivity)activity;
            tssErrorActivity.showFragment(samsung ? new TtsErrorFragment2() : new TtsErrorFragment());
            return UnitValue.INSTANCE;
        });
    }
}
