/*
 * Reports a minimum and a maximum size, each either without context or for a given layout density.
 */
package app.core;

public interface SizeCalculator {
    float getMinSize();

    float getMinSizeFor(LayoutDensity density);

    float getMaxSize();

    float getMaxSizeFor(LayoutDensity density);
}
