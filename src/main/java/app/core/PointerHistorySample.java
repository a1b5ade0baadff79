/*
 * An immutable sample pairing an uptime in milliseconds with a position long. toString prints
 * both, with the position rendered by Offsets.describe.
 */
package app.core;

public final class PointerHistorySample {
    public final long uptimeMillis;
    public final long position;

    public PointerHistorySample(long uptimeMillis, long position) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
    }

    @Override
    public final String toString() {
        return Strings.builder("HistoricalChange(uptimeMillis=").append(this.uptimeMillis).append(", position=")
                .append((Object) Offsets.describe(this.position)).append(')').toString();
    }
}
