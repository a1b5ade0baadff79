/*
 * A plain static count with no synchronization, read and written directly by its callers.
 */
package app.core;

/**
 * Ad slots suppressed by the app: while the count is above 0, an ad slot is dismissed instead of
 * loaded (see AdInitializer).
 */
public final class AdCounter {
    public static int count;
}
