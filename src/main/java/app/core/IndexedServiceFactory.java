/*
 * A ValueFactory whose provide() builds one of three objects, chosen by the index fixed at
 * construction. The two providers take a different role in each branch. For 0 they supply a tag
 * and a Serializer for a Store. For 1 the first one's context builds a ServiceHelper, which is
 * wrapped in a CachedSupplier. Otherwise they give the context and callback of a ContextService.
 * Every call builds a new object.
 */
package app.core;

import android.content.Context;

/**
 * One class builds three products, chosen by index. Any index other than 0 or 1 falls to the
 * default branch.
 */
public final class IndexedServiceFactory implements ValueFactory {
    /**
     * Never reassigned, so one instance always builds the same kind of object.
     */
    public final int index;
    public final ValueProvider contextProvider;
    public final ValueProvider serviceProvider;

    public IndexedServiceFactory(ValueProvider contextProvider, ValueProvider serviceProvider, int index) {
        this.index = index;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object provide() {
        switch (this.index) {
            case 0:
                // Both casts throw ClassCastException if the providers supply other types.
                String tag = (String) this.contextProvider.provide();
                Serializer serializer = (Serializer) this.serviceProvider.provide();
                return new Store(tag, serializer);
            case 1:
                // This branch casts the provider itself instead of calling provide(), so
                // contextProvider must be a ServiceProviderFactory for index 1.
                ServiceProviderFactory serviceProviderFactory = (ServiceProviderFactory) this.contextProvider;
                // getClass() throws NullPointerException when the provider is null.
                serviceProviderFactory.getClass();
                Key key = Tags.key;
                // The key is checked before it reaches ServiceHelper.
                Checks.checkProvidesNotNull(key);
                // The factory's contextHolder must itself be a ContextProvider. Its context,
                // together with the checked key, builds the ServiceHelper.
                Context context = ((ContextProvider) serviceProviderFactory.contextHolder).requireContext();
                ServiceHelper serviceHelper = new ServiceHelper(context, key);
                Clock clock = (Clock) this.serviceProvider.provide();
                // The expiry comes from DeviceInfoCacheConfig and is cast to Long; the clock comes
                // from serviceProvider.
                return new CachedSupplier(serviceHelper, (Long) DeviceInfoCacheConfig.deviceInfoCacheExpiry.getExpiry(), clock);
            default:
                // The default branch requires contextProvider to be a ContextProvider.
                Context serviceContext = ((ContextProvider) this.contextProvider).requireContext();
                // serviceProvider must supply a ServiceCallback here, or the cast fails.
                ServiceCallback callback = (ServiceCallback) this.serviceProvider.provide();
                return new ContextService(serviceContext, callback);
        }
    }
}
