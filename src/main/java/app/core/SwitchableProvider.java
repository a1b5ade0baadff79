/*
 * A provider whose get result depends on the kind fixed at construction. Kinds 0 and 1 pair the
 * primary provider's value with Tags.KEY in a Tuple. Any other kind builds a KeyedProvider from
 * Tags.KEY and the secondary provider's value.
 */
package app.core;

public final class SwitchableProvider implements Provider2 {

    public final int kind;
    public final Provider3 primary;
    public final Provider3 secondary;

    @Override
    public Object get() {
        // Only the matching provider is called. For kind 0, primary.get must return a
        // PrimaryConnection; for kind 1, a Session; otherwise the cast throws ClassCastException.
        // secondary is consulted only in the default branch, after the key check.
        switch (kind) {
            case 0:
                PrimaryConnection connection = (PrimaryConnection) primary.get();
                Key key0 = Tags.KEY;
                Checks.checkProvidesNotNull(key0);
                return new Tuple(connection, key0);
            case 1:
                Session session = (Session) primary.get();
                Key key1 = Tags.KEY;
                Checks.checkProvidesNotNull(key1);
                return new Tuple(session, key1);
            default:
                Key key2 = Tags.KEY;
                Checks.checkProvidesNotNull(key2);
                SecondaryDependency secondaryDependency = (SecondaryDependency) secondary.get();
                return new KeyedProvider(key2, secondaryDependency);
        }
    }

    public SwitchableProvider(Provider3 primaryFactory, Provider3 secondaryFactory, int variantKey) {
        kind = variantKey;
        primary = primaryFactory;
        secondary = secondaryFactory;
    }
}
