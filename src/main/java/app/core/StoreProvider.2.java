package app.core;

import app.core.ev2;
import app.core.ml6;
import app.core.o52;

/**
 * Resolves the owner lazily and returns its store when invoked.
 */
public final class StoreProvider extends ev2 implements o52 {

    public final o52 ownerProvider;


    public StoreProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object d() {
        // The owner must be an ml6, otherwise the cast throws.
        return ((ml6) this.ownerProvider.d()).l();
    }
}
