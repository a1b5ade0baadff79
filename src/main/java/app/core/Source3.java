package app.core;

/**
 * Source that reads a long for a measurable and can be closed.
 */
public interface Source3 extends BaseNode {
    long read(LayoutMeasurable measurable, long value);
    void close();
}
