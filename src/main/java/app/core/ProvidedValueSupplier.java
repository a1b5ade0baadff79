/*
 * Provider that returns the holder's current ServiceComponent at each get, checking that it is not
 * null first.
 */
package app.core;

public final class ProvidedValueSupplier implements ProviderFactory
{
    public final ViewHolder holder;
    
    public ProvidedValueSupplier(final ViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object get() {
        final ServiceComponent value = this.holder.value;
        KeyData2.checkNotNull(value);
        return value;
    }
}
