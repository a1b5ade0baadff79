/*
 * Abstract analytics state that subclasses update and reset; elapsedTime reads the optional clock
 * and returns 0 when none is set.
 */
package app.core;

public abstract class AnalyticsState {
    public ClockSource clock;

    public abstract void update(DefaultValue defaultValue, StateInput input, long time);

    public final long elapsedTime() {
        ClockSource source = clock;
        return source != null ? source.elapsedTime() : 0L;
    }

    public abstract void reset();
}
