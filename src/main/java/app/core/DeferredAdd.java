/*
 * Dismiss listener that appends the value captured at construction to the wrapper's values
 * collection. The add runs on every dismiss call, not only the first.
 */
package app.core;

public final class DeferredAdd implements DismissListener {
    public final SaveableStateWrapper wrapper;
    public final Object value;

    public DeferredAdd(SaveableStateWrapper saveableStateWrapper, Object value) {
        this.wrapper = saveableStateWrapper;
        this.value = value;
    }

    @Override
    public final void dismiss() {
        this.wrapper.values.add(this.value);
    }
}
