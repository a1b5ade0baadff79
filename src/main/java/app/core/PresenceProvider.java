/*
 * Provider that returns a new PlaceholderHolder when kind is 0 and a new DefaultHolder for any
 * other kind.
 */
package app.core;

public final class PresenceProvider implements Provider2 {
    public final int kind;

    public PresenceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return this.kind != 0 ? new DefaultHolder() : new PlaceholderHolder();
    }
}
