package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatStateSetter extends Lambda implements Function1 {
    public final AutoSleepSettingsScreen animatable;
    public final ValueHolder<Float> alpha;

    public FloatStateSetter(AutoSleepSettingsScreen animatable, ValueHolder<Float> alpha) {
        super(1);
        this.animatable = animatable;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object value) {
        float floatValue = ((Number) value).floatValue();
        // The alpha is set to 1.1, past full opacity, whatever the value passed in.
        alpha.setValue(1.1f);
        // The slider value is rounded to the nearest whole number before the timer setting is
        // updated.
        animatable.viewModel.getTimerSetting().update(FlowUtils.roundToInt(floatValue));
        return UnitValue.INSTANCE;
    }
}
