/*
 * One-argument callback: each call sets the scale value to 1.3. It then passes the numeric
 * argument, rounded by FlowUtils.roundToInt, to setLevel on the controller reached through the
 * state's owner.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleStateUpdater extends Lambda implements Function1 {
    public final BitRateSettings state;
    public final ValueHolder<Float> scale;

    public ScaleStateUpdater(BitRateSettings state, ValueHolder<Float> scale) {
        super(1);
        this.state = state;
        this.scale = scale;
    }

    @Override
    public final Object invoke(final Object f) {
        // The argument must be a Number, or the cast throws ClassCastException.
        final float value = ((Number) f).floatValue();

        this.scale.setValue(1.3f);
        this.state.owner.getController().setLevel(FlowUtils.roundToInt(value));

        return Unit.INSTANCE;
    }
}
