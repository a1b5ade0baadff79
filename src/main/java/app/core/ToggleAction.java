/*
 * Action that flips a boolean held in a mutable live value each time it runs.
 */
package app.core;

public final class ToggleAction extends BaseAction {
    public final MutableLiveValue stateHolder;

    public ToggleAction(Owner owner, MutableLiveValue stateHolder) {
        super(owner);
        this.stateHolder = stateHolder;
    }

    @Override
    public final void run() {
        Boolean oldState = (Boolean) stateHolder.getValue();
        // A null value is left as is, so the toggle does nothing until a value is set.
        if (oldState != null) {
            boolean isExpanded = oldState;
            stateHolder.setValue(!isExpanded);
        }
    }
}
