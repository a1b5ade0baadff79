/*
 * Couples a text-to-speech player with a partial wake lock and with media playback state shared
 * through static fields of PlaybackHolder. The player listener takes the lock when speech starts
 * and releases it on pause, stop or finish. Taking the lock starts playback if speech is enabled,
 * and the speech-enabled observer starts or stops playback as the flag changes. Playback is
 * counted through the shared startCount: once the audio file is prepared, the MediaPlayer is
 * created only by the start that brings the count to one, and released when the count returns to
 * zero.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;

import java.io.File;

public final class SpeechController {

    public final Context appContext;
    public final PlaybackSource player;
    public final TtsSettings session;
    public final SessionSource errorReporter;
    public final PowerManager.WakeLock wakeLock;
    public final WakeLockListener listener = new WakeLockListener();
    public final PlaybackFlagObserver flagObserver;

    /**
     * True between acquireLock and releaseLock; a second acquire without a release in between
     * reports an error instead of taking the lock twice.
     */
    public boolean wakeLockHeld;
    /**
     * Limits this controller to adding at most one to the shared startCount and to removing only
     * what it added.
     */
    public boolean playing;

    public SpeechController(Context context, PlaybackSource player,
              TtsSettings session, SessionSource errorReporter) {
        this.appContext = context;
        this.player = player;
        this.session = session;
        this.errorReporter = errorReporter;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "T2S:TTS");

        ValueHolder4 speechEnabled = session.speechEnabled;
        PlaybackFlagObserver observer = new PlaybackFlagObserver(speechEnabled, speechEnabled, this);
        // observeForever is not tied to a lifecycle, so flag changes reach this controller for as
        // long as the observer stays registered.
        speechEnabled.observeForever(observer);
        this.flagObserver = observer;
        player.addListener(listener);
    }

    /**
     * Static so that the inner listener can call it. If speech is already enabled when the lock is
     * taken, playback begins at once; otherwise the flag observer starts it later.
     */
    public static void acquireLock(SpeechController controller) {
        if (controller.wakeLockHeld) {
            controller.errorReporter.onError(new Exception("locked"));
            return;
        }
        controller.wakeLockHeld = true;
        controller.wakeLock.acquire();
        if (controller.session.speechEnabled.getValue()) {
            controller.startPlayback();
        }
    }

    public final void startPlayback() {
        if (playing) {
            errorReporter.onError(new Exception("locked"));
            return;
        }
        playing = true;
        PlaybackHolder holder = PlaybackHolder.instance;
        Context context = appContext;

        // Incremented before the stage check, so starts made while the file is still being
        // prepared are counted too; for example, two starts during stage 1 leave startCount at 2,
        // and neither of them creates a player.
        int localCount = ++PlaybackHolder.startCount;

        // stage: 0 = idle, 1 = preparing the audio file, 2 = audio file prepared
        if (PlaybackHolder.stage == 2) {
            // Only the start that moves the count from 0 to 1 releases any earlier player and
            // starts a new one on the prepared file; later starts leave it running.
            if (localCount == 1) {
                MediaPlayer previous = PlaybackHolder.mediaPlayer;
                if (previous != null) previous.release();
                File file = PlaybackHolder.audioFile;
                // Stage 2 implies the audio file has been set, so a null file here breaks that
                // invariant and is treated as an assertion failure.
                if (file == null) throw new AssertionError();
                MediaPlayer created = PlaybackHolder.createPlayer(context, file);
                if (created != null) created.start();
                PlaybackHolder.mediaPlayer = created;
            }
        } else {
            Context applicationContext = context.getApplicationContext();
            // Preparation is launched only from stage 0 and moves the stage to 1, so repeated
            // starts during preparation do not launch it again.
            if (PlaybackHolder.stage == 0) {
                PlaybackHolder.stage = 1;
                File destination = new File(applicationContext.getNoBackupFilesDir(), "android.os.MWL");
                // Runs on the main dispatcher in the global scope, with a destination inside the
                // application's no-backup files directory.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(),
                    CoroutineStart.DEFAULT, new PrepareAudioFile(
                        applicationContext, holder, destination, null));
            }
        }
    }

    public final void stopPlayback() {
        if (!playing) return;
        playing = false;

        // With startCount already zero there is nothing to undo: the call throws only when
        // AppUtils.initFailed is set, and otherwise returns without touching shared state.
        if (PlaybackHolder.startCount == 0) {
            if (AppUtils.initFailed) {
                throw new IllegalStateException();
            }
            return;
        }

        int localCount = --PlaybackHolder.startCount;
        // The last stop releases the shared player; before stage 2 no player exists, so only the
        // count drops.
        if (localCount == 0) {
            if (PlaybackHolder.stage == 2) {
                MediaPlayer player = PlaybackHolder.mediaPlayer;
                if (player != null) player.release();
                PlaybackHolder.mediaPlayer = null;
            }
        }
    }

    /**
     * Playback starts only while the flag is true, and the observer stops it when the flag turns
     * false, so stopping is needed here only while speech is enabled.
     */
    public final void releaseLock() {
        if (!wakeLockHeld) return;
        wakeLockHeld = false;
        wakeLock.release();
        if (session.speechEnabled.getValue()) {
            stopPlayback();
        }
    }

    /**
     * Receives player events; only play, job start, stop, pause and finish do anything, and every
     * other callback is empty.
     */
    public final class WakeLockListener implements PlayerListener {

        @Override
        public void onPlay() {
            acquireLock(SpeechController.this);
        }

        @Override
        public void onJobStarted(SpeechJob job) {
            acquireLock(SpeechController.this);
            Flow raw = job.getRawOutput();
            CoroutineScope scope = CoroutineScopes.appScope;
            GraphicsUtils.launchCoroutine(raw, scope, new StopCollector<>(SpeechController.this));
        }

        @Override
        public void onBufferProgress(int bufferedMs, int progress) {
        }

        @Override
        public void onRangeEvent(int start, int end, MediaFormat2 format, CharSequence text, Object span) {
        }

        @Override
        public void onPitch(float pitch) {
        }

        @Override
        public void onSeekStart() {
        }

        @Override
        public void onTrackUpdated(PlaybackDevice device, boolean discontinuity) {
        }

        @Override
        public void onMediaFormat(MediaFormat2 format) {
        }

        @Override
        public void onStartup() {
        }

        @Override
        public void onVolumeChanged(float volume) {
        }

        @Override
        public void onRepeatMode(int mode) {
        }

        @Override
        public void onShuffleMode(int mode) {
        }

        @Override
        public void onItemChange(PlaybackDevice device) {
        }

        @Override
        public void onTrackChanged(PlaybackDevice device) {
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onEnded() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, boolean atEnd) {
        }

        @Override
        public void onStopped() {
            releaseLock();
        }

        @Override
        public void onPause() {
            releaseLock();
        }

        @Override
        public void onPreparing() {
        }

        @Override
        public void onBuffering() {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onFinish() {
            releaseLock();
        }
    }
}
