package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class FloatStateSetter extends Lambda implements Function1 {
    public final AutoSleepSettingsScreen animatable;
    public final MutableState<Float> alpha;

    public FloatStateSetter(AutoSleepSettingsScreen animatable, MutableState<Float> alpha) {
        super(1);
        this.animatable = animatable;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object value) {
        float floatValue = ((Number) value).floatValue();
        // While the slider moves, the shown time is scaled up to 1.1; it goes back to 1.0 when the
        // slider is let go.
        alpha.setValue(1.1f);
        // The slider value is rounded to the nearest whole number before the timer setting is
        // updated.
        animatable.viewModel.getAutoSleepMinutes().setValue(MathKt.roundToInt(floatValue));
        return Unit.INSTANCE;
    }
}
