/*
 * Selects the strategy that answers range queries. A configured value of 1 to 4 picks a fixed
 * strategy, while 0 resolves automatically from the device flag and the scale factor. The
 * constructor resolves the initial mode, then subscribes to the playback scale factor, the device
 * flag and the configured value. Each subscription recomputes the mode and replaces
 * currentStrategy only when the mode changed. All range queries are forwarded to currentStrategy,
 * so they follow the latest resolved mode. currentMode and currentStrategy are plain fields shared
 * with AutoModeObserver and ScaleValueObserver, which update them the same way.
 */
package app.core;

/**
 * Picks a range strategy from the configured value; a value of 0 selects the mode automatically.
 */
public final class ScaleModeController implements RangeFinder, ScaleValueSource {

    public final ScaleValueSource valueSource;
    public final TtsSettings screenConfig;
    public final SearchCallback deviceInfo;

    /**
     * Kept in step with currentMode: every updater replaces it only when the mode changes and then
     * writes the mode.
     */
    public ScaleStrategy currentStrategy;
    /**
     * Holds a resolved mode, never 0, because computeMode maps 0 to 1, 2 or 3 and returns other
     * values unchanged.
     */
    public int currentMode;

    public ScaleModeController(PlaybackSource playbackSource, ScaleValueSource valueSource, TtsSettings screenConfig, SearchCallback deviceInfo) {
        this.valueSource = valueSource;
        this.screenConfig = screenConfig;
        this.deviceInfo = deviceInfo;

        // 1. Initial mode; values outside 0..4 are treated as 0 (automatic)
        int initialMode = ((Number) getValueFlow().getValue()).intValue();
        if (initialMode < 0 || initialMode >= 5) initialMode = 0;

        // The mode is resolved before any listener is registered, so currentStrategy is set before
        // a callback or range call can read it.
        int resolved = computeMode(initialMode);
        this.currentMode = resolved;
        this.currentStrategy = resolveStrategy(resolved);

        // 2. Re-evaluate the automatic mode when the scale factor changes
        playbackSource.resolveDefinitions(new PlayerListener() {
            // Every playback callback except onScaleFactorChanged is a no-op here.
            @Override
            public final void onStarted() {

            }

            @Override
            public final void onSpeaking(int start, int end, MediaFormat2 mediaFormat2, CharSequence text, Object context) {

            }

            @Override
            public final void onStopped() {

            }

            @Override
            public final void onRangeSelected(int start, int end) {

            }

            @Override
            public final void onScaleFactorChanged(float position) {
                // Only the automatic setting reacts; with an explicit value such as 2, a scale
                // change leaves the strategy at Medium.
                Integer currentVal = (Integer) getValueFlow().getValue();
                if (currentVal != null && currentVal == 0) {
                    int newResolved = computeMode(0);
                    // The strategy is rebuilt only on an actual mode change, while the mode is
                    // written either way.
                    if (currentMode != newResolved) {
                        currentStrategy = resolveStrategy(newResolved);
                    }
                    currentMode = newResolved;
                }

            }

            @Override
            public final void onResumed() {

            }

            @Override
            public final void onDeviceConnected(PlaybackDevice playbackDevice) {

            }

            @Override
            public final void onQueueChanged(int i) {

            }

            @Override
            public final void onError(int i) {

            }

            @Override
            public final void onCompleted() {

            }

            @Override
            public final void onFormatChanged(MediaFormat2 mediaFormat2) {

            }

            @Override
            public final void onBuffering() {

            }

            @Override
            public final void onProgress(float seconds) {

            }

            @Override
            public final void onJobStarted(SpeechJob speechJob) {

            }

            @Override
            public final void onDeviceChanged(PlaybackDevice playbackDevice, boolean shouldStop) {

            }

            @Override
            public final void onPrepared() {

            }

            @Override
            public final void onPause() {

            }

            @Override
            public final void onReleased() {

            }

            @Override
            public final void onIdle() {

            }

            @Override
            public final void onSkipped() {

            }

            @Override
            public final void onDeviceDisconnected(PlaybackDevice playbackDevice) {

            }

            @Override
            public final void onTimelineChanged(Timeline timeline, boolean isPlaying) {

            }

            @Override
            public final void onReset() {

            }
        });

        // 3. Re-evaluate the automatic mode when the flag changes
        final ValueHolder4<Boolean> enabledState = deviceInfo.enabledState();
        // The flag holder serves as both observed source and lifecycle owner; AutoModeObserver
        // re-resolves only under the automatic setting.
        enabledState.addObserver(new AutoModeObserver(enabledState, enabledState, this));

        // 4. Follow changes of the configured value
        final ValueHolder4<Integer> flow = this.getValueFlow();
        // ScaleValueObserver uses the delivered value itself, so an explicit 1 to 4 switches the
        // strategy directly and 0 returns to automatic resolution.
        flow.addObserver(new ScaleValueObserver(flow, flow, this));
    }

    // Strategies
    public static final class SmallMode extends ScaleStrategy {
        /**
         * Shared singletons: resolveStrategy hands out these instances rather than creating new
         * ones.
         */
        public static final SmallMode INSTANCE = new SmallMode();

        public SmallMode() {
            // All four strategies pass true and 1000 to ScaleStrategy; only the char matcher
            // differs.
            super(CharSequenceSearch.CharMatcher.SMALL, true, 1000);
        }
    }

    public static final class MediumMode extends ScaleStrategy {
        public static final MediumMode INSTANCE = new MediumMode();

        public MediumMode() {
            super(CharSequenceSearch.CharMatcher.MEDIUM, true, 1000);
        }
    }

    public static final class LargeMode extends ScaleStrategy {
        public static final LargeMode INSTANCE = new LargeMode();

        public LargeMode() {
            super(CharSequenceSearch.CharMatcher.LARGE, true, 1000);
        }
    }

    public static final class XLargeMode extends ScaleStrategy {
        public static final XLargeMode INSTANCE = new XLargeMode();

        public XLargeMode() {
            // XLarge builds its own matcher instance instead of using a shared CharMatcher
            // constant.
            super(new CustomCharMatcher(), true, 1000);
        }
    }

    /**
     * Returns a non-zero value unchanged and resolves 0 (automatic) to mode 1, 2 or 3.
     */
    public final int computeMode(int value) {
        if (value != 0) return value; // 1=S, 2=M, 3=L, 4=XL

        // The flag, when set, selects mode 3
        if (deviceInfo.isEnabled()) {
            return 3;
        }

        // Otherwise the scale factor decides
        float density = ((Number) screenConfig.scaleFactor.getValue()).floatValue();
        // Worked values: a scale factor of 0.8 gives 1, exactly 1.0 or 2.9 gives 2, and 3.0 or
        // more gives 3.
        if (density < 1.0f) return 1;      // Small
        else if (density < 3.0f) return 2; // Medium
        else return 3;                     // Large
    }

    /**
     * Helper to map a resolved mode to its strategy object.
     */
    ScaleStrategy resolveStrategy(int mode) {
        // Mode 2 and any unlisted value fall to Medium, so every int yields a strategy; 0 or 7
        // maps to Medium.
        return switch (mode) {
            case 1 -> SmallMode.INSTANCE;
            case 3 -> LargeMode.INSTANCE;
            case 4 -> XLargeMode.INSTANCE;
            default -> MediumMode.INSTANCE;
        };
    }

    @Override
    public final ValueHolder4<Integer> getValueFlow() {
        // Delegates to the injected source, which is why valueSource is assigned before the
        // constructor first reads the value.
        return valueSource.getValueFlow();
    }

    // Interface Implementation

    @Override
    public final IntRange nextRange(int start, int end, CharSequence view) {
        // Every range query reads currentStrategy at call time, so results switch as soon as an
        // observer replaces it.
        return currentStrategy.nextRange(start, end, view);
    }

    @Override
    public final IntRange previousRange(int start, int end, CharSequence view) {
        return currentStrategy.previousRange(start, end, view);
    }

    @Override
    public final IntRange currentRange(int start, int end, CharSequence view) {
        return currentStrategy.currentRange(start, end, view);
    }

    @Override
    public final IntRange rangeInWindow(int start, int end, CharSequence view, int screenHeight, int scaledScreenHeight) {
        return currentStrategy.rangeInWindow(start, end, view, screenHeight, scaledScreenHeight);
    }

    @Override
    public final IntRange fullRange(int start, int end, CharSequence view) {
        return currentStrategy.fullRange(start, end, view);
    }
}
