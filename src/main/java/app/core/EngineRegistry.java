package app.core;

/**
 * Static access to the shared {@link LoggingPlayerWrapper} instance.
 */
public final class EngineRegistry {
    /**
     * Shared {@link LoggingPlayerWrapper} instance used by all static calls.
     */
    public static LoggingPlayerWrapper delegate;

    /**
     * Registers a {@link PlayerListener} with the delegate.
     */
    public static void setCallback(PlayerListener callback) {
        // Every static method here dereferences delegate, so it must be assigned before the first
        // call; otherwise each call throws NullPointerException.
        delegate.addListener(callback);
    }

    /**
     * Returns the delegate's current {@link MediaFormat2}.
     */
    public static MediaFormat2<?> getCurrentValue() {
        return delegate.getSource();
    }

    /**
     * Returns the current state of the delegate.
     */
    public static int getCurrentState() {
        return delegate.getState();
    }

    /**
     * Indicates whether the delegate is active.
     */
    public static boolean isActive() {
        return delegate.isActive();
    }

    /**
     * Stops the delegate.
     */
    public static void stop() {
        delegate.stop();
    }

    /**
     * Unregisters a {@link PlayerListener} from the delegate.
     */
    public static void removeCallback(PlayerListener playerListener) {
        delegate.removeListener(playerListener);
    }

    /**
     * Speaks a source under a tag.
     *
     * @param value         Source to speak.
     * @param histogramName Tag it is spoken under.
     */
    public static void setValue(MediaFormat2<?> value, String histogramName) {
        delegate.open(value, histogramName);
    }

    /**
     * Moves the delegate to the next piece.
     */
    public static void next() {
        delegate.next();
    }

    /**
     * Moves the delegate to the previous piece.
     */
    public static void previous() {
        delegate.previous();
    }
}
