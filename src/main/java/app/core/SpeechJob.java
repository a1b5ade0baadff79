/*
 * Declares the contract of a text-to-audio job. Callers start or cancel the job and observe two
 * state flows: one carries a State and the other a Progress. State is a closed set of nested
 * kinds, all of which except Errored are singletons. Listener marks the Starting, Finished and
 * Errored kinds. Progress holds raw counters and their ratios to the maximum, computed once at
 * construction.
 */
package app.core;

import android.net.Uri;

import kotlinx.coroutines.flow.StateFlow;

/**
 * A job that turns a text into an audio file: its state and its progress can be followed.
 */
public interface SpeechJob {

    public static abstract class State {

        /**
         * The only state that carries data: the export exception that ended the job.
         */
        public static final class Errored extends State implements Listener {
            public final AudioExportException error;

            public Errored(AudioExportException audioExportException) {
                this.error = audioExportException;
            }
        }

        public static final class Finished extends State implements Listener {
            public static final Finished INSTANCE = new Finished();
        }

        /**
         * Like Stopped, Idle does not implement Listener, unlike Starting, Finished and Errored.
         */
        public static final class Idle extends State {
            public static final Idle INSTANCE = new Idle();
        }

        public static final class Starting extends State implements Listener {
            public static final Starting INSTANCE = new Starting();
        }

        public static final class Stopped extends State {
            public static final Stopped INSTANCE = new Stopped();
        }
    }

    /**
     * Marker interface with no methods, implemented by the Starting, Finished and Errored states.
     */
    public interface Listener {
    }

    /**
     * Value class whose equality, hash and text use only the three integer counters; the two
     * ratios are derived from those counters.
     */
    public final class Progress {
        public final int encodeProgress;
        public final float encodeRatio;
        public final int generateSpeechProgress;
        public final int maxProgress;
        public final float speechRatio;

        public Progress(int maxProgress, int generateSpeechProgress, int encodeProgress) {
            this.maxProgress = maxProgress;
            this.generateSpeechProgress = generateSpeechProgress;
            this.encodeProgress = encodeProgress;
            // The ratios divide in float, so a maxProgress of 0 yields NaN or Infinity instead of
            // throwing; for example, a max of 200 with 50 encoded gives an encodeRatio of 0.25.
            float max = maxProgress;
            this.encodeRatio = encodeProgress / max;
            this.speechRatio = generateSpeechProgress / max;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Progress)) {
                return false;
            }
            Progress progress = (Progress) obj;
            return this.maxProgress == progress.maxProgress && this.generateSpeechProgress == progress.generateSpeechProgress && this.encodeProgress == progress.encodeProgress;
        }

        @Override
        public final int hashCode() {
            return (((this.maxProgress * 31) + this.generateSpeechProgress) * 31) + this.encodeProgress;
        }

        @Override
        public final String toString() {
            return "Progress(maxProgress=" + this.maxProgress + ", generateSpeechProgress=" + this.generateSpeechProgress
                    + ", encodeProgress=" + this.encodeProgress + ')';
        }
    }

    void cancel();

    AudioSpec getCurrentSpec();

    Long toByteArray();

    /**
     * Emits the job's State values.
     */
    StateFlow<State> getContentDigest();

    String getText();

    Uri getOutputUri();

    /**
     * Emits Progress updates.
     */
    StateFlow<Progress> getResult();

    void start();
}
