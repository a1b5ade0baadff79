/*
 * Two-argument function that repeats a call to AnimationDefaults.floatAnimation using the mapper,
 * ranges, easing, duration and flags captured at construction, plus the composer passed in, and
 * returns the unit value. Keeping every argument as a field lets the same call be replayed later
 * with a new composer.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatAnimationLambda extends Lambda implements Function2 {
    public final Function1<Float, Float> mapper;
    public final ComparableRange<Float> startValue;
    public final ComparableRange<Float> endValue;
    public final ValueHolder<Float> easing;
    public final float duration;
    public final int flags;

    public FloatAnimationLambda(Function1<? super Float, Float> mapper, ComparableRange<Float> startValue, ComparableRange<Float> endValue, ValueHolder<Float> easing, float duration, int flags) {
        // Arity 2 matches invoke's composer and changed-flags arguments.
        super(2);
        this.mapper = (Function1<Float, Float>) mapper;
        this.startValue = startValue;
        this.endValue = endValue;
        this.easing = easing;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is always set on the captured flags before the call, e.g. flags 4 becomes 5.
        AnimationDefaults.floatAnimation(this.mapper, this.startValue, this.endValue, this.easing, this.duration, composer, this.flags | 1);
        return UnitValue.INSTANCE;
    }
}
