/*
 * Runs text-to-speech as an Android service. Start commands carry text, which is spoken once,
 * spoken a given number of times, or, when it parses as an http URL, handed to a page-loading
 * coroutine that has its own notification. onCreate builds the notification presenter and the
 * memory monitor (speaker) and hooks a listener into the Player, and onDestroy undoes these steps
 * and cancels the service scope. Bind, rebind and unbind keep the monitor's active count, its
 * ticker and the bindCount observable in step. The Launcher sends the start intent with the same
 * action and extra keys that onStartCommand reads.
 */
package eltatro.T2S.tts.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.AndroidRuntimeException;

import eltatro.T2S.consent.TermsOfServiceConsentActivity;

import android.speech.tts.Voice;

import java.net.URL;
import java.util.concurrent.CancellationException;

import app.core.AppContext;
import app.core.BaseService;
import app.core.EngineRegistry;
import app.core.ErrorUtils;
import app.core.ExportNotificationController;
import app.core.ForegroundHost;
import app.core.MainHandler;
import app.core.MediaFormat2;
import app.core.NotificationPresenter;
import app.core.NotificationRequest;
import app.core.NullOnlyAdapter;
import app.core.Observable;
import app.core.PlaybackDevice;
import app.core.Player;
import app.core.PlayerListener;
import app.core.RepeatedText;
import app.core.ScreenStateMonitor;
import app.core.SignalHolder;
import app.core.SpeakServiceInjector;
import app.core.SpeakServiceMemoryMonitor;
import app.core.SpeakUrlTask;
import app.core.SpeechJob;
import app.core.Ticker;
import app.core.ToastNotifier;
import app.core.UrlUtils;
import app.core.WebLoaderNotification;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class SpeakService extends BaseService implements ForegroundHost {
    /**
     * Because it is static, every instance of the service shares it; onCreate hands it to the
     * memory monitor.
     */
    public static final Observable<Boolean> sharedState = new Observable<>(Boolean.FALSE);
    public SpeakServiceMemoryMonitor speaker;
    public NotificationPresenter taskQueue;
    public Player ttsEngine;
    /**
     * Holds the page-loading coroutine from the last URL command, so that a newer URL can cancel
     * it before starting its own.
     */
    public Job urlJob;
    public final CoroutineScope serviceScope;
    /**
     * Set true in onStartForeground and false in onStopForeground, so observers can follow the
     * foreground status.
     */
    public final Observable<Boolean> isForeground;
    /**
     * Counts bound clients: onBind and onRebind add one, and onUnbind subtracts one.
     */
    public final Observable<Integer> bindCount;
    public final Observable<Boolean> isLoadingUrl;
    public final PlayerListener engineListener;
    public final LocalBinder binder;
    /**
     * Guards inject so that the component injects this service just once.
     */
    public boolean injected;

    static {
        new NullOnlyAdapter<>();
    }

    public static final class LocalBinder extends Binder {
    }

    public SpeakService() {
        CompletableJob parentJob = JobKt.Job((Job) null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The parent is a plain Job, so a failing child cancels the scope and its other children.
        // The main immediate dispatcher runs a coroutine launched from the main thread at once,
        // until its first suspension. The name labels its coroutines for debugging. onDestroy
        // cancels this scope, which also ends urlJob.
        this.serviceScope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE.plus(parentJob).plus(Dispatchers.getMain().getImmediate()).plus(new CoroutineName("ServiceScope")));
        this.isForeground = new Observable<>(Boolean.FALSE);
        this.bindCount = new Observable<>(0);
        this.isLoadingUrl = new Observable<>(Boolean.FALSE);
        this.engineListener = new PlayerListener() {
            @Override
            public final void onSpeakStart() {
            }

            @Override
            public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
            }

            @Override
            public final void onResume() {
            }

            @Override
            public final void onRangeStart(int start, int end) {
            }

            @Override
            public final void onRateChanged(float rate) {
            }

            @Override
            public final void onIdle() {
            }

            @Override
            public final void onInitializing(PlaybackDevice playbackDevice) {
            }

            @Override
            public final void onStateChanged(int state) {
            }

            @Override
            public final void onError(int errorCode) {
            }

            @Override
            public final void onSpeakEnd() {
            }

            @Override
            public final void onNewData(MediaFormat2<?> source) {
            }

            @Override
            public final void onDestroy() {
            }

            @Override
            public final void onPitchChanged(float pitch) {
            }

            // Queues an export notification under the same rules that onStartCommand uses for page
            // loads.
            @Override
            public final void onExportStarted(SpeechJob speechJob) {
                NotificationPresenter notificationPresenter = SpeakService.this.taskQueue;
                ExportNotificationController exportNotificationController = new ExportNotificationController(notificationPresenter, speechJob);
                // A negative selectedIndex means onDestroy has torn the presenter down, so the
                // controller is dropped. Otherwise the controller is added to handlers. It is
                // attached and shown at once only while selectedIndex is 1, the value onCreate
                // sets, and onCreate's loop attaches any handlers queued before that.
                if (!(notificationPresenter.selectedIndex < 0)) {
                    notificationPresenter.handlers.add(exportNotificationController);
                    if (notificationPresenter.selectedIndex == 1) {
                        exportNotificationController.callback.attach(exportNotificationController);
                        exportNotificationController.onShown();
                    }
                }
            }

            @Override
            public final void onInit(PlaybackDevice engine, boolean success) {
            }

            @Override
            public final void onEngineReady() {
            }

            @Override
            public final void onPause() {
            }

            @Override
            public final void onResponse() {
            }

            @Override
            public final void onEngineListChanged() {
            }

            @Override
            public final void onVoiceUpdate() {
            }

            @Override
            public final void onEngineSelected(PlaybackDevice playbackDevice) {
            }

            @Override
            public final void onVoiceChanged(Voice voice, boolean byUser) {
            }

            @Override
            public final void onNoEngine() {
            }
        };
        this.binder = new LocalBinder();
    }

    @Override
    public final void onStopForeground() {
        stopForeground(true);
        this.speaker.stop();
        this.isForeground.setValue(Boolean.FALSE);
    }

    @Override
    public final void onStartForeground(Notification notification) {
        // On Android 10 (Q) and later, the three-argument call declares the media playback
        // foreground type; older releases use the two-argument form. Both use notification id 1,
        // so a later call replaces the same notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(1, notification);
        }
        // The monitor starts after startForeground returns, and onStopForeground stops it after
        // the service leaves the foreground.
        this.speaker.start();
        this.isForeground.setValue(Boolean.TRUE);
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SpeakServiceInjector) generatedComponent()).injectSpeakService(this);
        }
    }

    public final Player getTtsEngine() {
        return this.ttsEngine;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind raises the monitor's activeCount and starts its ticker. onUnbind reverses
        // both, which keeps the counts balanced.
        super.onBind(intent);
        SpeakServiceMemoryMonitor speakServiceMemoryMonitor = this.speaker;
        speakServiceMemoryMonitor.activeCount++;
        speakServiceMemoryMonitor.ticker.start();
        Observable<Integer> observable = this.bindCount;
        observable.setValue(observable.getValue().intValue() + 1);
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A consent state of 0 opens the terms consent screen before any other setup runs; a null
        // or any other value skips it.
        Integer intValue = SignalHolder.consentState.getValue();
        if (intValue != null && intValue.intValue() == 0) {
            Intent intent = new Intent(this, TermsOfServiceConsentActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a service is not an activity context, and
            // startActivity would otherwise throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (AndroidRuntimeException unused) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        // The presenter must exist before the memory monitor is built, because the monitor takes
        // it in its constructor.
        NotificationPresenter presenter = this.taskQueue = new NotificationPresenter(this);
        Observable<Boolean> observable = sharedState;
        this.speaker = new SpeakServiceMemoryMonitor(this, presenter, observable);
        // ttsEngine must already be set at this point, since it is dereferenced directly;
        // onDestroy removes the same listener.
        getTtsEngine().addListener(this.engineListener);
        NotificationPresenter notificationPresenter = this.taskQueue;
        // Setting selectedIndex to 1 marks the presenter as live. Every request already in
        // handlers is then attached and shown, which matches what onExportStarted and
        // onStartCommand do for later requests.
        notificationPresenter.selectedIndex = 1;
        for (NotificationRequest request : notificationPresenter.handlers) {
            request.callback.attach(request);
            request.onShown();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: the listener is detached and the engine released, then the
        // monitor is unhooked from component callbacks and from EngineRegistry.
        getTtsEngine().removeListener(this.engineListener);
        getTtsEngine().release();
        SpeakServiceMemoryMonitor speakServiceMemoryMonitor = this.speaker;
        speakServiceMemoryMonitor.service.unregisterComponentCallbacks(speakServiceMemoryMonitor);
        EngineRegistry.removeCallback(speakServiceMemoryMonitor);
        Ticker ticker = speakServiceMemoryMonitor.ticker;
        int state = ticker.state;
        // State -1 means the ticker is already torn down, so it is skipped. From state 1, the
        // tickTask is first removed from the main handler. Any other state goes straight to -1,
        // and its count is reset to 0.
        if (state != -1) {
            if (state == 1) {
                MainHandler.removeCallbacks(ticker.tickTask);
                ticker.state = 0;
            }
            ticker.state = -1;
            ticker.count.setValue(0);
        }
        NotificationPresenter notificationPresenter = this.taskQueue;
        // With -1 set, onExportStarted and onStartCommand drop any new notification requests from
        // this point on.
        notificationPresenter.selectedIndex = -1;
        ScreenStateMonitor screenStateMonitor = notificationPresenter.transition;
        screenStateMonitor.cancelPending();
        ScreenStateMonitor.ScreenReceiver screenReceiver = screenStateMonitor.screenReceiver;
        AppContext.requireApplication().unregisterReceiver(screenReceiver);
        // Each queued request is told that it was dismissed; the list itself is not cleared here.
        for (NotificationRequest request : notificationPresenter.handlers) {
            request.onDismissed();
        }
        // Cancelling the scope also cancels any urlJob that is still loading a page.
        CoroutineScopeKt.cancel(this.serviceScope, null);
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
        Observable<Integer> observable = this.bindCount;
        // The system calls onRebind here because onUnbind returns true. It does the same
        // bookkeeping as onBind.
        observable.setValue(observable.getValue().intValue() + 1);
        SpeakServiceMemoryMonitor speakServiceMemoryMonitor = this.speaker;
        speakServiceMemoryMonitor.activeCount++;
        speakServiceMemoryMonitor.ticker.start();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // An intent without the service's own action, including the null intent of a restart,
        // falls through to START_NOT_STICKY and does nothing.
        if (intent != null && ErrorUtils.equalsNullSafe("eltatro.T2S.SpeakService", intent.getAction())) {
            String extraText = intent.getStringExtra("android.intent.extra.TEXT");
            if (extraText == null) {
                return START_NOT_STICKY;
            }
            String tag = intent.getStringExtra("TAG");
            // REPEAT defaults to 1 when absent, which takes the single speak path below.
            int repeat = intent.getIntExtra("REPEAT", 1);
            // State 7: the engine is busy, so only tell the user to wait
            if (getTtsEngine().getState() == 7) {
                String message = getString(eltatro.T2S.R.string.tts_ea_please_wait_ea_finishes);
                ToastNotifier toastPresenter = ToastNotifier.instance;
                if (toastPresenter == null) {
                    toastPresenter = new ToastNotifier(AppContext.requireApplication());
                    ToastNotifier.instance = toastPresenter;
                }
                toastPresenter.showWarningToast(message);
                return START_NOT_STICKY;
            }
            getTtsEngine().refresh();
            // Trim whitespace at both ends of the text
            int end = extraText.length() - 1;
            boolean startFound = false;
            int start = 0;
            while (start <= end) {
                // The loop walks inward from the start until it finds a non-blank char, then walks
                // in from the end. A char counts as blank when its code is at or below the space
                // character. Example: "  hi " gives start 2 and end 3, so the result is "hi". An
                // all-blank text leaves start past end and gives an empty string.
                boolean isSpace = ErrorUtils.compareInts(extraText.charAt(!startFound ? start : end), 32) <= 0;
                if (startFound) {
                    if (!isSpace) {
                        break;
                    }
                    end--;
                } else if (isSpace) {
                    start++;
                } else {
                    startFound = true;
                }
            }
            String text = extraText.subSequence(start, end + 1).toString();
            // The trimmed text is tried as an http URL; a non-null result means a page to load
            // rather than text to speak.
            URL url = UrlUtils.parseHttpUrl(text, true);
            if (url != null) {
                Job previousTask = this.urlJob;
                // Only one page load runs at a time: the previous job is cancelled before the new
                // one is launched.
                if (previousTask != null) {
                    previousTask.cancel((CancellationException) null);
                }
                this.isLoadingUrl.setValue(Boolean.TRUE);
                String pageUrl = UrlUtils.encodeUrl(url).toString();
                // SpeakUrlTask runs in serviceScope with the encoded URL and the caller's tag. Its
                // Job is also handed to the web loader notification.
                Job task = this.urlJob = BuildersKt.launch(this.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpeakUrlTask(this, pageUrl, tag));
                NotificationPresenter notificationPresenter = this.taskQueue;
                WebLoaderNotification webLoaderNotification = new WebLoaderNotification(notificationPresenter, pageUrl, this.serviceScope, task);
                // This follows the same queuing rule as onExportStarted: the request is dropped
                // after onDestroy and shown at once while selectedIndex is 1.
                if (notificationPresenter.selectedIndex < 0) {
                    return START_NOT_STICKY;
                }
                notificationPresenter.handlers.add(webLoaderNotification);
                if (notificationPresenter.selectedIndex == 1) {
                    webLoaderNotification.callback.attach(webLoaderNotification);
                    webLoaderNotification.onShown();
                }
                return START_NOT_STICKY;
            }
            Player ttsEngine = getTtsEngine();
            // A repeat of 1 or less, including 0 or negative values, speaks the text once. Larger
            // counts wrap the text in RepeatedText and open it instead; for example, REPEAT 3
            // opens RepeatedText(3, text).
            if (repeat <= 1) {
                ttsEngine.speak(text, tag);
                return START_NOT_STICKY;
            }
            ttsEngine.open(new RepeatedText(repeat, text), tag);
            return START_NOT_STICKY;
        }
        // START_NOT_STICKY tells the system not to recreate the service after it is killed, unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        SpeakServiceMemoryMonitor speakServiceMemoryMonitor = this.speaker;
        // The service stops itself only when it is idle. That means no delegate is active, the
        // state is neither 1 nor 3, the last event was at least 60000 ms (one minute) ago, and no
        // notification is shown.
        if (!EngineRegistry.delegate.isActive() && EngineRegistry.getCurrentState() != 1 && EngineRegistry.getCurrentState() != 3
                && System.currentTimeMillis() - speakServiceMemoryMonitor.lastEventTime >= 60000L
                && speakServiceMemoryMonitor.scheduler.activeHandler == null) {
            speakServiceMemoryMonitor.service.stopSelf();
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        SpeakServiceMemoryMonitor speakServiceMemoryMonitor = this.speaker;
        // Reverses onBind: the monitor's count and ticker go down, and bindCount falls by one.
        speakServiceMemoryMonitor.activeCount--;
        speakServiceMemoryMonitor.ticker.stop();
        Observable<Integer> observable = this.bindCount;
        observable.setValue(observable.getValue().intValue() - 1);
        super.onUnbind(intent);
        // Returning true asks the system to call onRebind, not onBind, when a client binds again.
        return true;
    }

    public static final class Launcher {
        public static void speak(int repeat, Context context, String text, String tag) {
            Intent intent = new Intent("eltatro.T2S.SpeakService");
            // setPackage limits delivery to this app's own components. The extra keys match those
            // that onStartCommand reads; a null tag is left out and reads back as null there.
            intent.setPackage(context.getPackageName());
            intent.putExtra("android.intent.extra.TEXT", text);
            if (tag != null) {
                intent.putExtra("TAG", tag);
            }
            intent.putExtra("REPEAT", repeat);
            context.startService(intent);
        }
    }
}
