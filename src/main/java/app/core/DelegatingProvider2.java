/*
 * Provider that fetches a value from another provider and pairs it with the default Tags in a
 * Tuple.
 */
package app.core;

public final class DelegatingProvider2 implements Provider2 {
    public final int kind;
    public final Object arg;
    public final Provider3 provider;

    public DelegatingProvider2(Object arg, Provider3 provider, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // A nonzero kind casts the fetched value to Item2, and zero casts it to Item1. A value of
        // the other type throws ClassCastException.
        if (kind != 0) {
            Item2 item = (Item2) provider.get();
            Tags tags = Tags.DEFAULT;

            return new Tuple(item, tags);
        } else {
            Item1 item = (Item1) provider.get();
            Tags tags = Tags.DEFAULT;

            return new Tuple(item, tags);
        }
    }
}
