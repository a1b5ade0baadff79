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
     * Returns the delegate's current {@link MediaFormat2}, unwrapped if it is a wrapper.
     */
    public static MediaFormat2<?> getCurrentValue() {
        MediaFormat2 format = delegate.getFormat();
        // Only one layer is unwrapped; a Wrapped whose inner value is itself Wrapped comes back
        // still wrapped.
        return format instanceof MediaFormatWrappers.Wrapped ? ((MediaFormatWrappers.Wrapped) format).inner : format;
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
     * Resets the delegate.
     */
    public static void release() {
        // This is the method that calls the delegate's reset.
        delegate.reset();
    }

    /**
     * Unregisters a {@link PlayerListener} from the delegate.
     */
    public static void removeCallback(PlayerListener playerListener) {
        delegate.removeListener(playerListener);
    }

    /**
     * Passes a value and its name to the delegate.
     *
     * @param value         Value to set.
     * @param histogramName Name the value is set under.
     */
    public static void setValue(MediaFormat2<?> value, String histogramName) {
        delegate.setMediaFormat(value, histogramName);
    }

    /**
     * Flushes the delegate.
     */
    public static void reset() {
        // Calls flush, not reset, on the delegate; release() is the one that resets.
        delegate.flush();
    }

    /**
     * Calls the delegate's seek.
     */
    public static void flush() {
        // Calls seek, not flush, on the delegate.
        delegate.seek();
    }
}
