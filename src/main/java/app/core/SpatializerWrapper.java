/*
 * Wraps the platform Spatializer for audio playback. It reports availability and enablement,
 * forwards spatializer state changes to a target on the playback looper, and checks whether a
 * given format can be spatialized. register and unregister pair up: a listener and handler exist
 * only between them.
 */
package app.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

public final class SpatializerWrapper {
    public final Spatializer spatializer;
    public final boolean immersiveSupported;
    public SpatializerListener listener;
    public Handler handler;

    public SpatializerWrapper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // Level 0 is the spatializer's "none" level, so any other level counts as immersive
        // support.
        immersiveSupported = spatializer.getImmersiveAudioLevel() != 0;
    }

    public static SpatializerWrapper create(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns null when no audio service is available, so callers must check for null before
        // use.
        if (audioManager == null) {
            return null;
        }
        return new SpatializerWrapper(audioManager.getSpatializer());
    }

    public final void register(SpatializerStateTarget stateTarget, Looper playbackLooper) {
        // A second call is ignored until unregister has cleared the listener and handler.
        if (listener == null && handler == null) {
            listener = new SpatializerListener(stateTarget);
            Handler handler = new Handler(playbackLooper);
            this.handler = handler;
            // The handler's post serves as the executor, so state changes run on the playback
            // looper's thread.
            spatializer.addOnSpatializerStateChangedListener(handler::post, listener);
        }
    }

    public final void unregister() {
        if (listener != null && handler != null) {
            spatializer.removeOnSpatializerStateChangedListener(listener);
            int apiLevel = AudioUtil.API_LEVEL;
            // Drops any state-change callbacks already queued, so none reaches the target after
            // unregistering.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            listener = null;
        }
    }

    public final boolean canBeSpatialized(SharedStateHolder audioAttributes, AudioFormat2 format) {
        // For the one mime type checked here with 16 channels, the mask is built for 12 channels;
        // every other format keeps its own count, for example 6 stays 6.
        int channelCount = "".equals(format.mimeType) && format.channelCount == 16 ? 12 : format.channelCount;
        AudioFormat.Builder audioFormatBuilder =
                new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioUtil.channelMask(channelCount));
        // A sample rate of -1 leaves the rate unset on the builder.
        if (format.sampleRate != -1) {
            audioFormatBuilder.setSampleRate(format.sampleRate);
        }
        // The format is always described as 16-bit PCM; only the channel mask and the rate come
        // from the input.
        return spatializer.canBeSpatialized(audioAttributes.getCache().cache, audioFormatBuilder.build());
    }

    public final boolean isAvailable() {
        return spatializer.isAvailable();
    }

    public final boolean isEnabled() {
        return spatializer.isEnabled();
    }
}
