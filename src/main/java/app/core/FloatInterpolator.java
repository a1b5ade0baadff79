package app.core;

public interface FloatInterpolator {
    /**
     * Maps x and y to a single float for the given source.
     */
    float interpolate(ColorSource source, float x, float y);
}
