/*
 * Provider whose get returns the bluetooth field of the wrapped ServiceBundle, read at the moment
 * of each call.
 */
package app.core;

public final class ProvidedValueSupplier2 implements Provider2 {
    public final ServiceBundle value;

    public ProvidedValueSupplier2(ServiceBundle value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value.bluetooth;
    }
}
