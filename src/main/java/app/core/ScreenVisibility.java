/*
 * Three display states: hidden, visible on large screens, or visible on small screens.
 */
package app.core;

public enum ScreenVisibility {
    Hidden,
    VisibleOnLargeScreen,
    VisibleOnSmallScreen
}
