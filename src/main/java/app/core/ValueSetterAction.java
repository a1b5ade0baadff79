/*
 * Flow collector that puts each emitted value into the holder's liveValue and finishes without
 * suspending. Values must be ValueItem, or the cast throws.
 */
package app.core;

public final class ValueSetterAction implements FlowCollector {
    public final MutableHolder<Object> holder;

    public ValueSetterAction(MutableHolder<Object> holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ValueItem item = (ValueItem) obj;
        holder.liveValue.setValue(item);
        return UnitValue.INSTANCE;
    }
}
