/*
 * Fling model that maps elapsed time to distance and velocity, and maps velocity and distance back
 * to a duration.
 */
package app.core;

public interface FlingCurve {
    float getDistance(long durationMillis);

    float getVelocity(long durationMillis);

    long solveDuration(float velocity, float distance);
}
