/*
 * Drives text-to-speech playback as a state machine over state. The values used here are 0 with no
 * engine, 1 while the engine sets up, 4 idle, 5 speaking and 6 paused. open stores the source and
 * either starts it or parks the start in pendingTask until the init answer arrives. startSource
 * asks the source for its current piece, request subscribes to it, and speakPiece hands the text
 * to the engine under a fresh utterance id. The engine callbacks act only for the current id, and
 * onDone requests the next piece until the source returns none. Every change is broadcast to the
 * listeners.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.util.Log;

/**
 * The speech player: speaks a source piece by piece through the engine's TextToSpeech and tells
 * its listeners what happens.
 */
public final class ObservablePlayer implements Player {
    public final Context context;
    public PlaybackDevice device;
    public final LinkedQueue<PlayerListener> listeners = new LinkedQueue<>();
    public final TtsProgressListener navigator = new TtsProgressListener(this);
    public final SpeechInitCallback initCallback = new SpeechInitCallback(this);
    public final TtsSettings settings;
    public final Observable<Float> speed;
    public final Observable<Float> pitch;
    public final EngineList engines;
    public final ValueHolder4<Boolean> playWithOther;
    public final SpeechStateHolder metadata;
    public final MediaSessionController mediaSession;
    public final AudioFocusController audioFocus;
    public final SubtitleState subtitleState;
    public TtsManager engine;
    /**
     * refresh starts a new engine from state 0 or 3. Rate, pitch and voice reach the engine only
     * from state 4 on.
     */
    public int state;
    /**
     * A start waiting for the engine. stop clears it, and startPending runs it once.
     */
    public Runnable pendingTask;
    public boolean closePending;
    public Voice voice;
    public MediaFormat2 source;
    public String tag;
    /**
     * The piece lookup in flight. An answer is taken only while this field still holds that
     * lookup, so cancelling or replacing it drops late answers.
     */
    public MediaFormat2.Source<?> waiting;
    /**
     * The piece being spoken, or, while paused, the piece to speak again on resume. It is null
     * after stop, an error or the end of the source.
     */
    public MediaFormat2.SearchRequest<?> piece;
    /**
     * Id of the utterance whose engine callbacks are taken. Setting it to null makes the callbacks
     * of a cut-off utterance be ignored.
     */
    public String utteranceId;
    /**
     * The count is never reset, so a new id never matches an older utterance's callbacks.
     */
    public int utteranceCount;
    public SpeechJob job;
    /**
     * Auto sleep: a speech that has run for the stored minutes is stopped.
     */
    public final Runnable sleepTask = this::stop;

    public ObservablePlayer(Context context, PlaybackDevice device) {
        this.context = context;
        this.device = device;
        this.settings = new TtsSettings(context);
        this.playWithOther = this.settings.playWithOther;
        this.engines = new EngineList(context, device);
        this.engines.onChanged = () -> {
            for (PlayerListener listener : this.listeners) {
                listener.onEngineListChanged();
            }
        };
        // Rate and pitch start from the stored settings; a change is stored and reaches the
        // engine at once.
        this.speed = new Observable<>(this.settings.rate.getValue());
        this.pitch = new Observable<>(this.settings.pitch.getValue());
        // observeForever delivers the current value at once, so the stored rate is written back at
        // construction while state is 0 and the engine is not touched. Before state 4, configure
        // applies the value once the engine is ready.
        this.speed.observeForever(rate -> {
            this.settings.rate.setValue(rate);
            if (this.state >= 4) {
                this.engine.tts.setSpeechRate(rate);
            }
            for (PlayerListener listener : this.listeners) {
                listener.onRateChanged(rate);
            }
        });
        this.pitch.observeForever(value -> {
            this.settings.pitch.setValue(value);
            if (this.state >= 4) {
                this.engine.tts.setPitch(value);
            }
            for (PlayerListener listener : this.listeners) {
                listener.onPitchChanged(value);
            }
        });
        this.metadata = new SpeechStateHolder(this);
        this.mediaSession = new MediaSessionController(context, this);
        this.audioFocus = new AudioFocusController(context, this);
        this.subtitleState = new SubtitleState(context);
    }

    public final void reportError(Throwable e) {
        Log.w("TTS", e);
    }

    /**
     * Sets the state; listeners hear only a change.
     */
    public final void onProgress(int newState) {
        if (this.state != newState) {
            this.state = newState;
            for (PlayerListener listener : this.listeners) {
                listener.onStateChanged(newState);
            }
        }
    }

    /**
     * Applies the rate, the pitch and the chosen voice to the engine that has just become ready.
     */
    public final void configure() {
        this.engine.tts.setSpeechRate(this.speed.getValue());
        this.engine.tts.setPitch(this.pitch.getValue());
        if (this.voice != null) {
            this.engine.tts.setVoice(this.voice);
        }
    }

    public final void startPending() {
        // Run this only while a task is waiting. The slot is cleared before the task runs, so a
        // task that parks a new start does not have it wiped afterwards.
        Runnable task = this.pendingTask;
        this.pendingTask = null;
        task.run();
    }

    /**
     * Shuts the engine down; the player keeps its listeners and sets the engine up again on the
     * next refresh or speak.
     */
    public final void close() {
        // A second close, or a close before any init, does nothing.
        if (this.engine == null) {
            return;
        }
        // Stopping first lets listeners see the idle state before the engine is shut down.
        stop();
        this.engine.tts.shutdown();
        this.engine = null;
        onProgress(0);
        for (PlayerListener listener : this.listeners) {
            listener.onDestroy();
        }
    }

    public final void init() {
        // A close asked for during an earlier set-up does not carry over to this one.
        this.closePending = false;
        onProgress(1);
        for (PlayerListener listener : this.listeners) {
            listener.onInitializing(this.device);
        }
        // The one-element array lets the callback compare against the engine made here, which the
        // lambda cannot name before the assignment. An answer for an engine replaced by a later
        // init, or cleared by close, is dropped. device.isReady adds the device's own check to
        // SUCCESS.
        TtsManager[] made = new TtsManager[1];
        // The answer is taken on the main thread, and only while this engine is still the
        // player's.
        made[0] = this.engine = new TtsManager(this.context, this.device, status -> MainHandler.post(() -> {
            if (this.engine == made[0]) {
                this.initCallback.onReady(status == TextToSpeech.SUCCESS && this.device.isReady(made[0].tts));
            }
        }));
    }

    @Override
    public final void refresh() {
        // In state 1 nothing is done, because the running set-up's answer will pick up the pending
        // task.
        if (this.state == 0 || this.state == 3) {
            init();
        }
    }

    @Override
    public final void speak(CharSequence text, String utteranceId) {
        open(new TextSource(text.toString()), utteranceId);
    }

    @Override
    public final void open(MediaFormat2<?> newSource, String title) {
        // stop clears any earlier pending task, so the new one must be set after it, as below.
        stop();
        this.source = newSource;
        this.tag = title;
        for (PlayerListener listener : this.listeners) {
            listener.onNewData(newSource);
        }
        // Until the engine is ready the start waits as the pending task, which the init answer
        // runs.
        if (this.state == 4) {
            startSource();
        } else {
            this.pendingTask = this::startSource;
            refresh();
        }
    }

    public final void startSource() {
        onProgress(5);
        // The settings page writes the auto-sleep choice through holders of its own, so the
        // stored values are read at each start.
        MainHandler.removeCallbacks(this.sleepTask);
        // Example: enabled with the default of 90 minutes, the stop is posted 90 × 60000 =
        // 5,400,000 ms ahead. The long factor keeps large minute values from overflowing int.
        // removeCallbacks first drops the timer of an earlier start.
        if (this.settings.preferences.getBoolean("TTS_AUTO_SLEEP_ENABLE", false)) {
            MainHandler.postDelayed(this.sleepTask, this.settings.preferences.getInt("TTS_AUTO_SLEEP_MINUTE", 90) * 60000L);
        }
        for (PlayerListener listener : this.listeners) {
            listener.onSpeakStart();
        }
        request(this.source.current());
    }

    public final void request(MediaFormat2.Source<?> next) {
        this.waiting = next;
        next.subscribe(found -> {
            if (this.waiting == next) {
                this.waiting = null;
                // A null answer means the source has no more pieces, so the speech ends.
                if (found == null) {
                    finish();
                } else if (this.state == 6) {
                    this.piece = found;
                } else {
                    speakPiece(found);
                }
            }
            return UnitValue.INSTANCE;
        });
    }

    public final void speakPiece(MediaFormat2.SearchRequest<?> found) {
        this.piece = found;
        // Ids run "1", "2" and so on, so every piece, and every repeat after a resume, gets a new
        // id.
        String id = this.utteranceId = String.valueOf(++this.utteranceCount);
        this.source.dispatchMatch(found);
        for (PlayerListener listener : this.listeners) {
            listener.onRangeStart(found.start, found.start + found.text.length());
        }
        // The engine receives the text as the text-processing rules change it.
        if (this.engine.tts.speak(this.subtitleState.process(found.text), TextToSpeech.QUEUE_FLUSH, new Bundle(), id) != TextToSpeech.SUCCESS) {
            onError(id, TextToSpeech.ERROR);
        }
    }

    public final void finish() {
        this.piece = null;
        for (PlayerListener listener : this.listeners) {
            listener.onSpeakEnd();
        }
        toIdle();
    }

    public final void toIdle() {
        MainHandler.removeCallbacks(this.sleepTask);
        onProgress(4);
        for (PlayerListener listener : this.listeners) {
            listener.onIdle();
        }
    }

    public final void onStart(String id) {
        if (id.equals(this.utteranceId)) {
            for (PlayerListener listener : this.listeners) {
                listener.onResponse();
            }
        }
    }

    public final void onProgress(String id, int start, int end) {
        MediaFormat2.SearchRequest<?> current = this.piece;
        if (id.equals(this.utteranceId) && current != null) {
            this.source.onSpanChanged(current.text, start, end, current.range);
            for (PlayerListener listener : this.listeners) {
                listener.onSpeakSequence(start, end, this.source, current.text, current.range);
            }
        }
    }

    public final void onDone(String id) {
        // This acts only while speaking. After a pause or stop, utteranceId is null, so no next
        // piece is fetched.
        if (id.equals(this.utteranceId) && this.state == 5) {
            this.utteranceId = null;
            request(this.source.next());
        }
    }

    public final void onError(String id, int code) {
        if (id.equals(this.utteranceId)) {
            this.utteranceId = null;
            for (PlayerListener listener : this.listeners) {
                listener.onError(code);
            }
            this.piece = null;
            toIdle();
        }
    }

    @Override
    public final void pause() {
        if (this.state == 5) {
            // The engine's answers to the piece being cut off are not taken any more.
            this.utteranceId = null;
            // piece is kept so that resume can speak it again.
            this.engine.tts.stop();
            onProgress(6);
            for (PlayerListener listener : this.listeners) {
                listener.onPause();
            }
        }
    }

    /**
     * Speaks the piece that was cut off by the pause again from its start.
     */
    @Override
    public final void resume() {
        if (this.state == 6) {
            onProgress(5);
            for (PlayerListener listener : this.listeners) {
                listener.onResume();
                listener.onSpeakStart();
            }
            // If a lookup is still running, its answer now arrives in state 5 and is spoken, so
            // nothing else is asked for.
            if (this.piece != null) {
                speakPiece(this.piece);
            } else if (this.waiting == null) {
                request(this.source.current());
            }
        }
    }

    @Override
    public final void stop() {
        this.pendingTask = null;
        // In any other state, only the pending start is dropped.
        if (this.state == 5 || this.state == 6) {
            this.utteranceId = null;
            if (this.waiting != null) {
                this.waiting.cancel();
                this.waiting = null;
            }
            this.engine.tts.stop();
            this.piece = null;
            toIdle();
        }
    }

    @Override
    public final void next() {
        skip(true);
    }

    @Override
    public final void previous() {
        skip(false);
    }

    public final void skip(boolean forward) {
        // Skipping while paused resumes speaking, because state is set to 5 before the new lookup.
        // The old lookup is cancelled. request then replaces waiting, so any late answer from the
        // old lookup fails its check.
        if (this.state == 5 || this.state == 6) {
            this.utteranceId = null;
            this.engine.tts.stop();
            if (this.waiting != null) {
                this.waiting.cancel();
            }
            onProgress(5);
            request(forward ? this.source.next() : this.source.previous());
        }
    }

    /**
     * While the engine is still setting up, the close waits for its answer.
     */
    @Override
    public final void release() {
        if (this.state == 1) {
            this.closePending = true;
        } else {
            close();
        }
    }

    @Override
    public final Voice getTimeline() {
        return this.voice;
    }

    @Override
    public final void setTimeline(Voice newVoice) {
        this.voice = newVoice;
        // configure applies rate and pitch again along with the voice. Before state 4, the voice
        // is stored and configure applies it once the engine is ready.
        if (this.state >= 4) {
            configure();
        }
        for (PlayerListener listener : this.listeners) {
            listener.onVoiceChanged(newVoice, true);
        }
    }

    @Override
    public final boolean isReady() {
        // Ready from the engine's answer (2) on, so the listeners told of it can use the engine.
        return this.state == 2 || this.state >= 4;
    }

    @Override
    public final MediaFormat2<?> getSource() {
        return this.source;
    }

    @Override
    public final Observable<Float> getSpeed() {
        return this.speed;
    }

    @Override
    public final Observable<Float> getPitch() {
        return this.pitch;
    }

    @Override
    public final PlaybackDevice getSelection() {
        return this.device;
    }

    @Override
    public final void setSelection(PlaybackDevice playbackDevice) {
        // The old engine is shut down before the device changes. init then starts an engine on the
        // new device at once, even if none was running.
        close();
        this.device = playbackDevice;
        for (PlayerListener listener : this.listeners) {
            listener.onEngineSelected(playbackDevice);
        }
        init();
    }

    @Override
    public final boolean isPlaying() {
        return this.state == 5;
    }

    @Override
    public final ValueHolder4<Boolean> getPlayWithOtherEnabled() {
        return this.playWithOther;
    }

    @Override
    public final SpeechStateHolder getMetadata() {
        return this.metadata;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final boolean isActive() {
        // A start that is still waiting for the engine counts as active.
        return this.state >= 5 || this.pendingTask != null;
    }

    @Override
    public final void addListener(PlayerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(PlayerListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final SubtitleState getSubtitleState() {
        return this.subtitleState;
    }

    @Override
    public final EngineList taskQueue() {
        return this.engines;
    }

    /**
     * The export job speaks through an engine of its own (a new renderer per job), so playback
     * goes on meanwhile.
     */
    @Override
    public final void saveToFile(String text, AudioSpec.Mp3Spec spec, Uri uri) {
        DocumentImporter job = new DocumentImporter(this.context, new DocumentRenderer(this.context, this), new TextEventSink() {}, text, spec, uri);
        job.start();
        // Only the latest job is kept for currentJob.
        this.job = job;
        for (PlayerListener listener : this.listeners) {
            listener.onExportStarted(job);
        }
    }

    @Override
    public final VoiceCatalog voices() {
        // This stays null until the engine is ready.
        return isReady() ? VoiceCatalog.of(this.engine.tts, this.voice) : null;
    }

    /**
     * The system engine is asked under the package it resolved to, any other under its own.
     */
    @Override
    public final void checkVoiceData(Function0<Unit> done) {
        String enginePackage = this.device instanceof SystemTtsEngine
                ? ((SystemTtsEngine) this.device).resolvedEngineName : this.device.getEnginePackage();
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA).setPackage(enginePackage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The check screen is started only when some activity answers the intent, which avoids
        // ActivityNotFoundException. The new-task flag is needed because context need not be an
        // activity. Listeners and done are called whether or not the screen opened.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        }
        for (PlayerListener listener : this.listeners) {
            listener.onVoiceUpdate();
        }
        done.invoke();
    }

    @Override
    public final SpeechJob currentJob() {
        return this.job;
    }
}
