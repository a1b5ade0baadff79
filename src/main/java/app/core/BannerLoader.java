/*
 * Produces a banner ad loader for one context, ad size, ad unit id and options set, in three ways.
 * A fallback logs through AdLoaderFactory and returns a NoOpAdLoader. A client path hands the
 * values to an AdServiceClient with the context wrapped in an ActivityRef. A local path builds the
 * loader through the factory's delegate.
 */
package app.core;

import android.content.Context;

public final class BannerLoader extends AdCreatorTask {
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final Context context;
    public final AdLoaderFactory factory;
    public final AdOptions options;

    public BannerLoader(AdLoaderFactory factory, Context context, AdSizeParcel adSize, String adUnitId, AdOptionsStub options) {
        super();
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    @Override
    public final Object createBannerPlaceholder() {
        AdLoaderFactory.logFallback(this.context, "banner");
        return new NoOpAdLoader();
    }

    @Override
    public final Object createBanner(AdServiceClient client) {
        Context context = this.context;
        // The context is wrapped in an ActivityRef rather than passed directly, and the trailing
        // integer constant is passed through unchanged.
        return client.insertRecord(new ActivityRef<>(context), this.adSize, this.adUnitId, this.options, 223104000);
    }

    @Override
    public final Object createAd() {
        // The same size, unit id and options go to the factory's delegate, with 1 as the final
        // argument.
        return this.factory.delegate.create(this.context, this.adSize, this.adUnitId, this.options, 1);
    }
}
