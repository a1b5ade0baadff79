package app.core;

/**
 * Build-time switches of the speech settings (the app's flags object, not the protobuf
 * {@link FeatureFlags} message that shares its short name).
 */
public final class TtsFeatureFlags {
    /**
     * When set, the multi-word-language option is always on and its stored key is not read.
     */
    public static boolean alwaysOn;
}
