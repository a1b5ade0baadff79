/*
 * Supplies the second element of the held pair, cast to Profile.
 */
package app.core;

public final class ProfileSupplier implements Provider2 {
    public final PairConsumer pair;

    public ProfileSupplier(PairConsumer unorderedPair) {
        this.pair = unorderedPair;
    }

    @Override
    public final Object get() {
        // Fails with ClassCastException if the second element is not a Profile.
        return (Profile) pair.second;
    }
}
