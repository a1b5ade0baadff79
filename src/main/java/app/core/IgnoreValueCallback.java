package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless no-op callback, used as the default onTextLayout.
 */
public final class IgnoreValueCallback extends Lambda implements Callback1 {
    public static final IgnoreValueCallback INSTANCE = new IgnoreValueCallback();

    public IgnoreValueCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return UnitValue.INSTANCE;
    }
}
