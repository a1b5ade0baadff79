/*
 * Single-method contract that maps two floats to one float, given a Compose density.
 */
package app.core;

import androidx.compose.ui.unit.Density;

public interface FloatInterpolator {
    float interpolate(Density source, float x, float y);
}
