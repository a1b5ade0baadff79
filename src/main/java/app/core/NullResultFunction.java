package app.core;

import kotlin.jvm.internal.Lambda;

public final class NullResultFunction extends Lambda implements OneArgFunction {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    public NullResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        return null;
    }
}
