/*
 * One static field, null until the application assigns it; PreviewFragment reads it to build its
 * model.
 */
package app.core;

/**
 * The app's text style (size and alpha of the text fields), in the "Settings2" preferences; set
 * up by the application at start-up.
 */
public final class ReaderAdapters {
    public static TextSettings DEFAULT;
}
