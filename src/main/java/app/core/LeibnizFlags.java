/*
 * Holds one boolean flag definition for recording events, off by default.
 */
package app.core;

public final class LeibnizFlags {
    public static final FlagDefinition recordEventsEnabled =
            FlagDefinition.defineBoolean("gads:leibniz:record_events:enable", false);
}
