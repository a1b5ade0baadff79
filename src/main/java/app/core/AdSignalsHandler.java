package app.core;

import android.content.Context;

public final class AdSignalsHandler implements wz8 {
    public final b1a adConfig;
    public final Context context;
    public final gha fetcher;
    public final tg8 listener;
    public final xc9 timer;
    public final o4a sink;

    public AdSignalsHandler(Context context, b1a adConfig, tg8 listener, e4b fetcher, xc9 timer, o4a sink) {
        this.context = context;
        this.adConfig = adConfig;
        this.listener = listener;
        this.fetcher = fetcher;
        this.timer = timer;
        this.sink = sink;
    }

    @Override
    public final void E0(ub8 signals) {
        ju7 reportFlag = vu7.Q2;
        if (((Boolean) yj7.d.c.a(reportFlag)).booleanValue()) {
            tf8 signalInfo = this.fetcher.d();
            nd9 adLoaderFactory = plb.A.k;
            Context appContext = this.context;
            tg8 configuration = this.listener;
            String f = this.adConfig.f;
            o4a sink = this.sink;
            String str;
            // A null signalInfo passes null both as the info and as its d string, instead of
            // failing.
            if (signalInfo != null) {
                adLoaderFactory.getClass();
                str = signalInfo.d;
            } else {
                str = null;
            }
            adLoaderFactory.a(appContext, configuration, false, signalInfo, str, f, null, sink);
        }
        // The timer is stopped outside the flag check, so it runs even when no report is sent.
        this.timer.b();
    }

    @Override
    public final void I(u0a error) {
    }
}
