/*
 * Callers invoke unbind to stop a binding from reacting to later changes.
 */
package app.core;

/**
 * A theme binding that can be taken off the observable it listens to.
 */
public interface Unbindable {
    void unbind();
}
