/*
 * Chooses whether an initial refresh is launched or skipped.
 */
package app.core;

public enum RefreshMode {
    LAUNCH_INITIAL_REFRESH,
    SKIP_INITIAL_REFRESH;
}
