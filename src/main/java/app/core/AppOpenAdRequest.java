/*
 * Remote call that produces an app-open ad loader in one of three ways: through a service binder,
 * through the local factory's delegate, or as a no-op loader. The no-op fallback first reports the
 * "app_open" format. The constructor captures the context, ad unit spec, key and adapter creator,
 * and the service and factory paths share them.
 */
package app.core;

import android.content.Context;

public final class AppOpenAdRequest extends RemoteAdCall {
    public final AdClientFactory loaderFactory;
    public final Context context;
    public final AdUnitSpec adUnitSpec;
    public final String adUnitKey;
    public final AdapterCreator requestConfig;

    public AppOpenAdRequest(AdClientFactory adRequestFactory, Context context, AdUnitSpec adUnitSpec, String adUnitId, DefaultAdapterCreator requestConfiguration) {
        this.loaderFactory = adRequestFactory;
        this.context = context;
        this.adUnitSpec = adUnitSpec;
        this.adUnitKey = adUnitId;
        this.requestConfig = requestConfiguration;
    }

    @Override
    public final Object fallback() {
        AdClientFactory.reportFormat(context, "app_open");
        return new NoOpAdLoader();
    }

    @Override
    public final Object callService(ServiceBinderInterface qc) {
        Context context = this.context;
        // The context is wrapped in an ActivityRef before it crosses the service interface. The
        // factory path passes the bare context instead.
        return qc.updateRecord(new ActivityRef<>(context), this.adUnitSpec, this.adUnitKey, this.requestConfig, 223104000);
    }

    @Override
    public final Object callFactory() {
        return this.loaderFactory.delegate.createAdLoader(this.context, this.adUnitSpec, this.adUnitKey, this.requestConfig, 4);
    }
}
