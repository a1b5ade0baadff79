/*
 * Two layout orientations: horizontal and vertical.
 */
package app.core;

public enum Orientation {
    Horizontal,
    Vertical;

    Orientation() {
    }
}
