package app.core;

public interface FlingDistanceCalculator {
    /**
     * Returns a distance for the given velocity and decay source.
     */
    float distance(long velocity, ColorSource velocityDecay);
}
