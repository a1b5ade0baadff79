/*
 * Forwards each numeric change from the observed cell to the owning flow's state as an int.
 */
package app.core;

public final class FlowValueObserver extends CallbackBase {
	public final ManagedStateFlow owner;
	
	public FlowValueObserver(ValueCell source, ValueCell stateFlow, ManagedStateFlow managedStateFlow) {
		super(stateFlow);
		this.owner = managedStateFlow;
	}

	@Override
	public final void onChanged(Object value) {
		// The incoming value must be a Number, or the cast throws ClassCastException.
		int intValue = ((Number)value).intValue();
		owner.state.setValue(intValue);
	}
}
