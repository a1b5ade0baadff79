/*
 * Loads an ad through a mediation adapter in one of two ways. consume casts the host's adapter and
 * listener and calls the adapter delegate directly, passing a context reference, the targeting's
 * request parameters and the config's ad JSON; a failure in that call is rethrown as
 * AdapterException, and the outer catch logs Exceptions instead of propagating them. produce asks
 * the factory for a LoadResult keyed by bundle, config and adapter name. It releases the adapter
 * on the executor once the result's future completes, then points the host's delegating listener
 * at the result's listener before returning the result's value.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdLoader2 implements Processor {

    public final Context context;

    public final Executor executor;

    public final AdLoaderFactory loaderFactory;

    public AdLoader2(Context context, Executor executor, AdLoaderFactory loaderFactory) {
        this.context = context;
        this.executor = executor;
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final void consume(AdRequestBundle bundle, AdConfig config, ActionHost host) {
        try {
            TargetingInfo targeting = (TargetingInfo) bundle.targeting.value;
            // Proxy type 3 selects the special-ad entry point; every other type calls loadAd with
            // the same arguments.
            if (targeting.proxyOptions.type == 3) {
                AdapterWrapper adapter = (AdapterWrapper) host.adapter;
                String adJson = config.adJson.toString();
                AdLoadListener listener = (AdLoadListener) host.listener;
                try {
                    adapter.delegate.loadSpecialAd(new ActivityRef<>(this.context), targeting.adRequestParams, adJson, listener);
                } catch (Throwable e) {
                    throw new AdapterException(e);
                }
            } else {
                AdapterWrapper adapter = (AdapterWrapper) host.adapter;
                String adJson = config.adJson.toString();
                AdLoadListener listener = (AdLoadListener) host.listener;
                try {
                    adapter.delegate.loadAd(new ActivityRef<>(this.context), targeting.adRequestParams, adJson, listener);
                } catch (Throwable e) {
                    throw new AdapterException(e);
                }
            }
        } catch (Exception e) {
            new StringBuilder("Fail to load ad from adapter ").append(host.adapterName);
            Logger3.log(5);
        }
    }

    @Override
    public final Object produce(AdRequestBundle bundle, AdConfig config, ActionHost host) {
        // The SwitchingCallback is built with 3 and the host, and wrapped in a LoadCallback for
        // the factory.
        LoadResult result = this.loaderFactory.create(new AdLoadKey(bundle, config, host.adapterName), new LoadCallback(new SwitchingCallback(3, host)));
        // The adapter is released only after the load future completes, and the release runs on
        // the injected executor.
        result.getFuture().addListener(new AdapterReleaseTask((AdapterWrapper) host.adapter), this.executor);
        ((DelegatingAdListener) host.listener).setDelegate(result.getListener());
        return result.getValue();
    }
}
