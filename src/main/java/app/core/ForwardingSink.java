/*
 * Passes each changed value, unchanged, to the value target given at construction.
 */
package app.core;

public final class ForwardingSink implements ChangeListener {
    public final ValueTarget sink;

    public ForwardingSink(DefaultValueTarget target) {
        this.sink = target;
    }

    @Override
    public final void onChanged(Object obj) {
        ValueTarget target = this.sink;
        PropertyRef<Object>[] properties = TargetHost.properties;
        target.receive(obj);
    }
}
