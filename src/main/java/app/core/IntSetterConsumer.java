/*
 * Consumer that writes its stored int into the target passed to accept; a target that is not an
 * IntTarget causes a ClassCastException.
 */
package app.core;

public final class IntSetterConsumer implements ValueConsumer {

    public int value;

    public IntSetterConsumer(int value) {
        this.value = value;
    }

    @Override
    public void accept(Object target) {
        int v = this.value;
        ((IntTarget) target).setValue(v);
    }
}
