/*
 * Four constants for why something is paused; OTHER covers any other case.
 */
package app.core;

public enum PauseReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER;

    private PauseReason() {
    }
}
