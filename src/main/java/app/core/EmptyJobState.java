/*
 * A job state that holds only a fixed active flag and never a listener list. Because the flag is
 * final, a change of activity needs a new instance.
 */
package app.core;

/**
 * State with no listener list. It only records whether it is active.
 */
public final class EmptyJobState implements IncompleteState {
    /**
     * Fixed at construction; isActive and toString both read it.
     */
    public final boolean active;

    public EmptyJobState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final ListenerList getSource() {
        // Never holds a ListenerList.
        return null;
    }

    @Override
    public final String toString() {
        // Renders as "Empty{Active}" or "Empty{New}".
        return InlineHelpers.appendAndClose(StringBuilderFactory.create("Empty{"), this.active ? "Active" : "New", '}');
    }
}
