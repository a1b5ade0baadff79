/*
 * Holds one keyed element. handleEvent reports whether a key is, by identity, that element's key.
 * readFrame returns the element's value only for that same key and throws IllegalStateException
 * otherwise.
 */
package app.core;

public final class StateKeyHolder extends FontRequestCallback {
    public KeyedElement<?> key;

    public StateKeyHolder(KeyedElement<?> key) {
        this.key = key;
    }

    @Override // app.core.FontRequestCallback
    public final Object readFrame(ValueKey valueKey) {
        if ((valueKey == this.key.getKey() ? 1 : 0) == 0) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return this.key.getValue();
    }

    @Override // app.core.FontRequestCallback
    public final boolean handleEvent(ElementKey<?> elementKey) {
        return elementKey == this.key.getKey();
    }
}
