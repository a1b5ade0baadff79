/*
 * Provider whose kind picks what get returns.
 */
package app.core;

public final class ProviderFactory5 implements Provider2 {
    public final int kind;

    public ProviderFactory5(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Kind 0 and 1 build a new object on every call; any other kind returns the shared
        // Tags.KEY after a null check.
        switch (this.kind) {
            case 0:
                return new DefaultProvider();
            case 1:
                return new AlternateProvider();
            default:
                Key key = Tags.KEY;
                Checks.checkNotNull(key);
                return key;
        }
    }
}
