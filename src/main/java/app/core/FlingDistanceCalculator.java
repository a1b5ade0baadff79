/*
 * Computes a fling distance from a packed velocity value and a Density.
 */
package app.core;

import androidx.compose.ui.unit.Density;

public interface FlingDistanceCalculator {
    float distance(long velocity, Density velocityDecay);
}
