/*
 * Assembles an FxEngine on demand from six injected sources. Each get() pulls a fresh value from
 * every provider, reads the ad configuration from the service source, and passes all of them to a
 * new engine.
 */
package app.core;

import android.content.Context;

public final class FxFactory implements Provider2 {

    public final Provider3 cxProvider;
    public final Provider3 contextProvider;
    public final Provider3 fnProvider;
    public final Provider3 mxProvider;
    public final Provider3 nameProvider;
    public final Provider3 tgProvider;

    public FxFactory(Provider1 fnProvider, Provider1 contextProvider, Provider1 nameProvider, Provider3 cxProvider, Provider3 mxProvider, ServiceSource tgProvider) {
        this.fnProvider = fnProvider;
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.cxProvider = cxProvider;
        this.mxProvider = mxProvider;
        this.tgProvider = tgProvider;
    }

    @Override
    public final Object get() {
        FnClient fn = (FnClient) fnProvider.get();
        Context ctx = (Context) contextProvider.get();
        String flags = (String) nameProvider.get();
        CxClient cx = (CxClient) cxProvider.get();
        MxClient mx = (MxClient) mxProvider.get();
        ServiceSource tg = (ServiceSource) tgProvider;
        AdConfig config = tg.getConfig();
        return new FxEngine(fn, ctx, flags, cx, mx, config);
    }
}
