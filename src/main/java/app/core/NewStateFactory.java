/*
 * Shared zero-argument factory that builds a new TextProcessEditScreen.LayoutStyle with both flags
 * true on every call, so callers never receive the same instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewStateFactory extends Lambda implements Function0 {
    public static final NewStateFactory INSTANCE;

    static {
        NewStateFactory newStateFactory = new NewStateFactory();
        INSTANCE = newStateFactory;
    }

    public NewStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TextProcessEditScreen.LayoutStyle(true, true);
    }
}
