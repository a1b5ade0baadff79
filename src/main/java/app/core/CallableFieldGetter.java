package app.core;

/**
 * Reads the property through its getter callable.
 */
public final class CallableFieldGetter extends ReflectedPropertyBase {
    public CallableFieldGetter(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        // The getter is called with the receiver passed in as its only argument.
        return getGetter().call(new Object[]{obj});
    }
}
