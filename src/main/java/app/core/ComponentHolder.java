/*
 * Abstract base holding a ComponentOwner, with attach and detach hooks for subclasses.
 */
package app.core;

public abstract class ComponentHolder {
    public ComponentOwner owner;

    public abstract void onAttach();

    public abstract void onDetach();
}
