/*
 * Provider with type id 24 whose primitive is whatever the delegate returns when given
 * CacheTask.INSTANCE.
 */
package app.core;

public final class SharedCacheProvider implements PrimitiveProvider {
    public final Key delegate;

    public SharedCacheProvider(DelegatingKey delegate) {
        this.delegate = delegate;
    }

    @Override
    public final AdRequest getPrimitive() {
        return delegate.submitTask(CacheTask.INSTANCE);
    }

    @Override
    public final int getTypeId() {
        return 24;
    }
}
