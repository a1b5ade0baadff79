/*
 * Signals source that produces an ad request by mapping the repository's current value through a
 * SignalsMapper, and reports schema version 7.
 */
package app.core;

import android.content.Context;

public final class SignalsProvider2 implements SignalsSource {
    public final CachedSupplier repository;
    public final TargetingInfo settings;
    public final Context context;
    public final ClientProvider clientProvider;

    public SignalsProvider2(CachedSupplier repository, TargetingInfo settings, Context context, ClientProvider clientProvider) {
        this.repository = repository;
        this.settings = settings;
        this.context = context;
        this.clientProvider = clientProvider;
    }

    @Override
    public final AdRequest load() {
        // The mapping runs with the DIRECT tag; SignalsMapper gets kind 1 and this provider.
        return AppUtils3.transform(this.repository.get(), new SignalsMapper(1, this), Tags.DIRECT);
    }

    @Override
    public final int getSchemaVersion() {
        return 7;
    }
}
