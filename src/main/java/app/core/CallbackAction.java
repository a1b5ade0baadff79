/*
 * Adapts a one-argument callback that takes a Color into a zero-argument Kotlin function: each
 * invoke passes null to the callback and returns the shared UnitValue instance.
 */
package app.core;

import androidx.compose.ui.graphics.Color;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackAction extends Lambda implements Function0 {

    public final Function1<Color, UnitValue> callback;

    public CallbackAction(Function1<? super Color, UnitValue> callback) {
        super(0);
        this.callback = (Function1<Color, UnitValue>) callback;
    }

    @Override
    public final Object invoke() {
        // Callers of the callback must accept a null Color.
        this.callback.invoke(null);
        return UnitValue.INSTANCE;
    }
}
