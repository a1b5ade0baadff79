/*
 * Adds one step to jx9, to which the constructor passes all seven arguments unchanged. b takes a
 * loader from c.d(), stores the error report in its e field and the request in its d field, and
 * returns that same loader.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdLoaderFactory2 extends jx9 {
    public AdLoaderFactory2(Context context, Executor executor, fn8 component, lz9 resultProvider, mx9 settings, a1a targeting, tg8 adConfig) {
        super(context, executor, component, resultProvider, settings, targeting, adConfig);
    }

    @Override
    public final ox8 b(qx8 errorReport, a19 request) {
        po8 loader = c.d();
        loader.e = errorReport;
        loader.d = request;
        return loader;
    }
}
