/*
 * Copies three boolean flags from a FlagSource into immutable fields at construction.
 */
package app.core;

public final class FlagSnapshot {
    public final boolean enabled;
    public final boolean active;
    public final boolean persistent;

    public FlagSnapshot(FlagSource record) {
        this.enabled = record.enabled;
        this.active = record.active;
        this.persistent = record.persistent;
    }
}
