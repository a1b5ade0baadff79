/*
 * Supplies a value on demand: each call to d() returns whatever x0() on the wrapped h32 gives.
 */
package app.core;

public final class ActivityProvider extends ev2 implements o52 {

    public final h32 fragment;


    public ActivityProvider(h32 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object d() {
        return this.fragment.x0();
    }

}
