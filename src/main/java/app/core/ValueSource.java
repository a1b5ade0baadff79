package app.core;

public interface ValueSource {
    /**
     * The flag is passed on to the created holder.
     */
    ValueHolder createPrimary(boolean secondary, UiComposer composer);

    /**
     * Same arguments as createPrimary.
     */
    ValueHolder createSecondary(boolean secondary, UiComposer composer);
}
