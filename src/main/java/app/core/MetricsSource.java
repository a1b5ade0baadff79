package app.core;

/**
 * Supplies the brush, offset and time for one metrics frame.
 */
public abstract class MetricsSource {
    abstract public Brush getBrush();
    abstract public Offset getOffset();
    abstract public long getTimeMillis();
}
