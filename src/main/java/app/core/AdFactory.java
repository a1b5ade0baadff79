/*
 * Provider whose output is fixed by the integer kind given at construction: zero returns the
 * shared INTERSTITIAL format, anything else a new AdWorkerThreadFactory.
 */
package app.core;

public final class AdFactory implements ProviderFactory {
    public final int kind;

    public AdFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        if (this.kind != 0) {
            return new AdWorkerThreadFactory();
        }
        return AdFormat.INTERSTITIAL;
    }
}
