/*
 * Holds the settings used to build a media player and fills them with defaults. The constructor
 * builds suppliers for track selection, load control, bandwidth metering and renderers from the
 * context, uses a shared analytics instance, and picks a looper from the calling thread. Every
 * field except context is non-final, so each can be replaced after construction.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {
    public final Context context;
    public TrackSelectorSupplier trackSelectorFactory;
    public LoadControlSupplier loadControlFactory;
    public Factory bandwidthMeterFactory;
    public Factory analyticsFactory;
    public RenderersSupplier renderersFactory;
    public Looper looper;
    public SharedStateHolder seekParameters;
    public int bufferSizeLevel;
    public boolean pauseAtEnd;
    public boolean useLazyPreparation;
    public LongRange videoScalingMode;
    public TimeoutPair bufferTimeouts;
    public TimeSource clock;
    public long minBufferMs;
    public long maxBufferMs;
    public boolean buildFlag;

    public PlayerBuilder(Context context, SelectorConfig trackSelector) {
        TrackSelectorSupplier trackSelectorFactory = new TrackSelectorSupplier(trackSelector);
        LoadControlSupplier loadControl = new LoadControlSupplier(context);
        BandwidthMeterSupplier bandwidthMeter = new BandwidthMeterSupplier(context);
        AdsUtils analyticsCollector = AdsUtils.INSTANCE;
        RenderersSupplier renderersFactory = new RenderersSupplier(context);
        // A null context ends in a NullPointerException; fields are assigned only on the non-null
        // path.
        if (context != null) {
            Looper looper;
            this.context = context;
            this.trackSelectorFactory = trackSelectorFactory;
            this.loadControlFactory = loadControl;
            this.bandwidthMeterFactory = bandwidthMeter;
            this.analyticsFactory = analyticsCollector;
            this.renderersFactory = renderersFactory;
            int i = AudioUtil.sdkVersion;
            looper = Looper.myLooper();
            // Uses the calling thread's looper, and falls back to the main looper when the thread
            // has none.
            this.looper = looper == null ? Looper.getMainLooper() : looper;
            this.seekParameters = SharedStateHolder.INSTANCE;
            this.bufferSizeLevel = 1;
            this.useLazyPreparation = true;
            this.videoScalingMode = LongRange.ZERO;
            // Both timeouts are converted through AudioUtil.toMicros, from 20 and 500
            // respectively.
            this.bufferTimeouts = new TimeoutPair(AudioUtil.toMicros(20L), AudioUtil.toMicros(500L));
            this.clock = DefaultTimeSource.INSTANCE;
            this.minBufferMs = 500L;
            this.maxBufferMs = 2000L;
            this.buildFlag = true;
            return;
        }
        throw new NullPointerException();
    }
}
