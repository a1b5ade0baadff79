/*
 * Builds a ServiceBundle on demand. get reads one value from each stored provider, casting several
 * providers to narrower source types, adds a dispatcher taken from a static holder, and passes the
 * eight values to the bundle's constructor in a fixed order.
 */
package app.core;

import android.content.Context;

public final class ContextualFactory implements ProviderFactory {

    public final Provider3 executorProvider;
    public final Provider3 schedulerProvider;
    public final Provider3 preferencesProvider;
    public final Provider3 analyticsProvider;
    public final Provider3 validatorProvider;
    public final Provider3 lifecycleProvider;
    public final Provider3 sessionProvider;
    public final Provider3 trackerProvider;

    /**
     * Parameters land in fields whose names differ from theirs: the first supplies the session
     * handle, the second the context, the third the config, the fourth the targeting info, the
     * fifth a String, the sixth the callback and the seventh the storage handle.
     */
    public ContextualFactory(ServiceSource sessionProvider,
                             ContextProvider analyticsProvider,
                             ConfigSource preferencesProvider,
                             Provider3 schedulerProvider,
                             ProviderFactory appPreferencesProvider,
                             Provider3 sessionDispatcherProvider,
                             Provider3 lifecycleStateProvider) {
        ProviderScope scope = AppUtils.executorP;
        this.executorProvider = sessionProvider;
        this.schedulerProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = schedulerProvider;
        this.validatorProvider = scope;
        this.lifecycleProvider = appPreferencesProvider;
        this.sessionProvider = sessionDispatcherProvider;
        this.trackerProvider = lifecycleStateProvider;
    }

    @Override
    public final ServiceBundle get() {
        SessionHandle session = (SessionHandle) this.executorProvider.get();
        Context context = ((ContextProvider) this.schedulerProvider).requireContext();
        ConfigHolder config = ((ConfigSource) this.preferencesProvider).getConfig();
        TargetingInfo targetingInfo = ((AdsHolder) this.analyticsProvider).getTargetingInfo();
        // The dispatcher comes from the static DispatcherHolder rather than a provider, and it
        // goes through KeyData2.requireValid before it is put in the bundle.
        Dispatcher dispatcher = DispatcherHolder.instance;
        KeyData2.requireValid(dispatcher);
        String error = (String) this.lifecycleProvider.get();
        Callback5 callback = (Callback5) this.sessionProvider.get();
        StorageHandle storage = (StorageHandle) this.trackerProvider.get();
        return new ServiceBundle(session, context, config, targetingInfo, dispatcher, error, callback, storage);
    }
}
