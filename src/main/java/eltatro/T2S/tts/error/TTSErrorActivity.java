/*
 * Screen shown for text-to-speech engine errors. handleIntent reads an error type from the extras
 * and closes the screen when the registry's current state does not fit that type. Otherwise it
 * picks one of two error fragments and shows it once the activity is started. While the activity
 * lives, playerListener is registered with EngineRegistry so that a successful engine init or a
 * destroy callback closes the screen. onNewIntent runs the same checks again for each new error
 * intent.
 */
package eltatro.T2S.tts.error;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.Voice;
import android.view.View;

import eltatro.android.app.HEActivityExtensionsKt;

import app.core.FragmentHostActivity;
import app.core.EngineRegistry;
import app.core.MediaFormat2;
import app.core.PlaybackDevice;
import app.core.PlayerListener;
import app.core.ThemeManager;
import app.core.SpeechJob;
import app.core.TtsErrorFragment;
import app.core.TtsErrorFragment2;
import app.core.UnitValue;

public final class TTSErrorActivity 
    extends FragmentHostActivity 
{
    static public final int NO_ERROR = 0;

    public final ThemeManager.ThemeConfig retryPolicy = new ThemeManager.ThemeConfig(2, null, 30);

    /**
     * Only onInit with a true flag and onDestroy act. Every other callback is
     * deliberately empty.
     */
    public final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onSpeakStart() {}
        @Override
        public void onNewData(MediaFormat2<?> source) {}
        @Override
        public void onSpeakEnd() {}
        @Override
        public void onPitchChanged(float pitch) {}
        @Override
        public void onExportStarted(SpeechJob job) {}
        @Override
        public void onInit(PlaybackDevice engine, boolean success) {
            // A failed init leaves the screen open so the error stays visible.
            if (success) {
                finish();
            }
        }
        @Override
        public void onIdle() {}
        @Override
        public void onPause() {}
        @Override
        public void onResponse() {}
        @Override
        public void onEngineReady() {}
        @Override
        public void onEngineSelected(PlaybackDevice engine) {}
        @Override
        public void onVoiceChanged(Voice voice, boolean byUser) {}
        @Override
        public void onEngineListChanged() {}
        @Override
        public void onResume() {}
        @Override
        public void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {}
        @Override
        public void onVoiceUpdate() {}
        @Override
        public void onRangeStart(int start, int end) {}
        @Override
        public void onRateChanged(float rate) {}
        @Override
        public void onDestroy() { finish(); }
        @Override
        public void onInitializing(PlaybackDevice engine) {}
        @Override
        public void onStateChanged(int state) {}
        @Override
        public void onError(int errorCode) {}
        @Override
        public void onNoEngine() {}
    };

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return retryPolicy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = findViewById(android.R.id.content);
        applyBackgroundColor(getBackgroundColor(), root);
        // Added here and removed in onDestroy, so the listener is registered for exactly the
        // activity's lifetime.
        EngineRegistry.setCallback(playerListener);
        handleIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EngineRegistry.removeCallback(playerListener);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras there is no error type to check, so the screen closes.
        if (extras == null) {
            finish();
            return;
        }
        boolean isSamsung = true;
        // A missing "ErTp" gives -1, which passes both state checks below; the fragment then
        // depends only on whether an engine is selected.
        int errorType = extras.getInt("ErTp", -1);
        // With no engines registered the type is forced to 0, which makes the choice below pick
        // TtsErrorFragment2.
        if (EngineRegistry.delegate.taskQueue().getEngineCount() == 0) {
            errorType = 0;
        }
        extras.getString("VsNm");
        extras.getInt("VsSt", -1);
        // Type 1 is shown only while the current state is 3, and type 2 only while it is 1; in any
        // other case the screen closes.
        if (errorType == 1 && EngineRegistry.getCurrentState() != 3) {
            finish();
            return;
        }
        if (errorType == 2 && EngineRegistry.getCurrentState() != 1) {
            finish();
            return;
        }
        // For example, type 0 or no selected engine sets the flag and shows TtsErrorFragment2,
        // while type 1 in state 3 with a selection shows TtsErrorFragment.
        if (EngineRegistry.delegate.getSelection() == null || errorType == 0) {
            isSamsung = true;
        } else {
            isSamsung = false;
        }
        // The lambda below needs an effectively final copy of the flag.
        final boolean samsung = isSamsung;

        HEActivityExtensionsKt.runWhenActivityStarted(this, activity -> {
            TTSErrorActivity tssErrorActivity = (TTSErrorActivity)activity;
            tssErrorActivity.showFragment(samsung ? new TtsErrorFragment2() : new TtsErrorFragment());
            return UnitValue.INSTANCE;
        });
    }
}
