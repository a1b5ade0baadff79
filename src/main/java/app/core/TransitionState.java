/*
 * Three phases of a transition, in declaration order: before entering, visible, and after exiting.
 */
package app.core;

public enum TransitionState {
    PreEnter,
    Visible,
    PostExit
}
