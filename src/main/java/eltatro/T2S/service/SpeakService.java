/*
 * Runs as a started service that speaks the text handed to it by Intent through the shared
 * TtsController.instance. start() and speak() send Intents with this service's action, limited to
 * the app's own package. onStartCommand checks the action and the text, stops any current speech,
 * trims the text, and then sends it either to TextLoader or straight to TtsController.speak.
 * onCreate registers a listener and a TtsEngineHolder whose callback is this service, and
 * onDestroy undoes those registrations. The service stops itself from onFinished or onTaskRemoved
 * when nothing keeps it in use.
 */
package eltatro.T2S.service;

import android.content.Context;
import android.content.Intent;
import android.os.Debug;

import common.AppContext;
import common.BaseService;
import common.EngineInfo;
import common.R;
import common.ServiceComponent;
import common.SessionNotifier;
import common.SpeakComponentCallbacks;
import common.SpeakSession;
import common.TextChecks;
import common.TextLoader;
import common.ToastUtils;
import common.TtsController;
import common.TtsController$1;
import common.TtsEngineHolder;
import common.TtsListener;
import common.VoiceInfo;

public class SpeakService extends BaseService implements ServiceComponent.Callback {

    /**
     * Of all the events, only onSessionCreated acts: for each new session it builds a
     * SessionNotifier bound to this service and points that notifier's callback back here. No
     * field holds the notifier.
     */
    private final TtsListener speakListener = new TtsListener() {
        @Override
        public final void onSessionCreated(SpeakSession session) {
            if (0 != 0) {
                System.exit(Debug.isDebuggerConnected() ? 1 : 0);
            }
            new SessionNotifier(SpeakService.this, session).callback = SpeakService.this;
        }

        @Override
        public final void onPitchChanged(float value) {}

        @Override
        public final void onStateChanged(int state) {}

        @Override
        public final void onVoiceRemoved(VoiceInfo voice) {}

        @Override
        public final void onPaused() {}

        @Override
        public final void onResumed() {}

        @Override
        public final void onSpeedChanged(float value) {}

        @Override
        public final void onProgress(int progress) {}

        @Override
        public final void onTextChanged(CharSequence text) {}

        @Override
        public final void onEngineChanged(EngineInfo engine, boolean flag) {}

        @Override
        public final void onVoiceAdded(VoiceInfo voice) {}

        @Override
        public final void onVoiceSelected(VoiceInfo voice, boolean flag) {}

        @Override
        public final void onStarted() {}

        @Override
        public final void onStopped() {}

        @Override
        public final void onCompleted() {}

        @Override
        public final void onReleased() {}

        @Override
        public final void onFailed() {}
    };
    /**
     * Created in onCreate and unregistered in onDestroy, both from its context and as a controller
     * listener.
     */
    private SpeakComponentCallbacks componentCallbacks;
    private TtsEngineHolder ttsEngine;

    public static void start(Context context) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The action string must match the one that onStartCommand checks. setPackage keeps the
        // Intent inside this app.
        Intent intent = new Intent("HE_SOFT.T2S.SpeakService");
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * The text travels under the standard EXTRA_TEXT key and the tag under "TAG", and
     * onStartCommand reads both back. With a null text the service starts but nothing is spoken.
     */
    public static void speak(Context context, String text, String tag) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        Intent intent = new Intent("HE_SOFT.T2S.SpeakService");
        intent.setPackage(context.getPackageName());
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("TAG", tag);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onCreate();
        this.componentCallbacks = new SpeakComponentCallbacks(this);
        this.ttsEngine = new TtsEngineHolder(this);
        this.ttsEngine.callback = this;
        // onDestroy removes this same final listener object, so registration and removal pair up.
        TtsController.instance.addListener(this.speakListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // An Intent with no action, a different action or no text falls through, and the method
        // only returns the start mode.
        if (intent != null && "HE_SOFT.T2S.SpeakService".equals(intent.getAction())) {
            String text = intent.getStringExtra("android.intent.extra.TEXT");
            if (text != null) {
                String tag = intent.getStringExtra("TAG");
                // When the controller's state equals 7, the request is dropped and only a toast is
                // shown; the text is not queued.
                if (TtsController.instance.state == 7) {
                    ToastUtils.show(this, getString(R.string.tts_ea_please_wait_ea_finishes));
                } else {
                    // Any current speech stops first, so a new request replaces the one in
                    // progress.
                    TtsController.instance.stop();
                    String trim = text.trim();
                    // The trimmed text picks the path: if TextChecks.needsFetch returns true it is
                    // loaded through TextLoader with a TtsController$1 carrying the tag, and
                    // otherwise it is spoken directly with the same tag.
                    boolean yes = TextChecks.needsFetch(trim);
                    if (yes) {
                        TextLoader.load(AppContext.get(), trim, new TtsController$1(tag));
                    } else {
                        TtsController.speak(trim, tag);
                    }
                }
            }
        }
        // 2 is Service.START_NOT_STICKY, so if the process is killed the service is not restarted
        // with a null intent.
        return 2;
    }

    @Override
    public final void onFinished() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The service stops only when AppContext reports no active tokens, so any token still held
        // keeps it running.
        if (AppContext.getActiveTokens().isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the task is removed, the service stays alive while the controller is busy or the
        // engine holder is in the foreground.
        if (!TtsController.isBusy()) {
            if (!this.ttsEngine.inForeground) {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The teardown goes as follows: the listener is removed, the controller is released, the
        // component callbacks are unregistered from their context and as a listener, the engine
        // holder's listener is removed, and its AppContext token is released.
        TtsController.instance.removeListener(this.speakListener);
        TtsController.instance.release();
        SpeakComponentCallbacks callbacks = this.componentCallbacks;
        callbacks.context.unregisterComponentCallbacks(callbacks);
        TtsController.instance.removeListener(callbacks);
        TtsEngineHolder engine = this.ttsEngine;
        TtsListener listener = (TtsListener) engine.listener;
        TtsController.instance.removeListener(listener);
        AppContext.release(engine.token);
    }
}
