/*
 * Zero-argument Kotlin function that calls the captured callback with the negation of the stored
 * flag and returns Unit. A stored true calls callback(false), and because the flag is fixed at
 * construction, every call passes the same value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleAction2 extends Lambda implements Function0 {
    public final Function1<Boolean, UnitValue> callback;
    public final boolean value;

    public ToggleAction2(Function1<? super Boolean, UnitValue> callback, boolean value) {
        super(0);
        this.callback = (Function1<Boolean, UnitValue>) callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(!this.value);
        return UnitValue.INSTANCE;
    }
}
