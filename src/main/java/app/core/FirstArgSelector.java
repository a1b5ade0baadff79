/*
 * A two-argument function whose i0 returns its second argument unchanged; the first argument is
 * only cast to mr4.
 */
package app.core;

public final class FirstArgSelector extends ev2 implements e62 {
    public static final FirstArgSelector INSTANCE = new FirstArgSelector();

    public FirstArgSelector() {
        super(2);
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        mr4 scope = (mr4) obj;
        return obj2;
    }
}
