/*
 * Snaps a float value to the nearest of a list of stops once invoked. Each stop is mapped through
 * clamp with the min and max bounds, and the mapped stop closest to the current value becomes the
 * target. If the target differs from the current value, a coroutine is launched in the given scope
 * to animate toward it and is given the onSnapped callback. If the value is already on the target,
 * onSnapped is called directly, unless the state's running flag is set.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import java.util.List;

public final class SnapToNearestLambda extends Lambda implements Function1 {
    public final ValueHolder<Float> $currentValue;
    public final FloatHolder $maxBound;
    public final FloatHolder $minBound;
    public final Function0<UnitValue> $onSnapped;
    public final NavigationProvider $scope;
    public final MutatorScope $stateInstance;
    public final List<Float> $stops;

    public SnapToNearestLambda(ValueHolder<Float> valueholder, List<Float> list, FloatHolder floatholder, FloatHolder floatholder1, NavigationProvider navigationprovider, MutatorScope mutatorscope, Function0<UnitValue> function0) {
        super(1);
        this.$currentValue = valueholder;
        this.$stops = list;
        this.$minBound = floatholder;
        this.$maxBound = floatholder1;
        this.$scope = navigationprovider;
        this.$stateInstance = mutatorscope;
        this.$onSnapped = function0;
    }

    @Override
    public final Object invoke(Object p1) {
        // The invoked argument is read as a float and is only passed on to the animation; it plays
        // no part in choosing the stop.
        float f = ((Number) p1).floatValue();
        float f2 = ((Number) this.$currentValue.getValue()).floatValue();
        Iterable iterable = this.$stops;
        float minBound = this.$minBound.value;
        float maxBound = this.$maxBound.value;
        float defaultValue = AnimationDefaults.defaultValue;
        Iterator iterator = iterable.iterator();
        // Pick the stop whose mapped position lies closest to the current value.
        Object closest;
        if (!iterator.hasNext()) {
            closest = null;
        } else {
            closest = iterator.next();
            // A single stop is chosen without measuring any distance.
            if (iterator.hasNext()) {
                float calculateDistance2 = Math.abs(Preconditions.clamp(minBound, maxBound, ((Number) closest).floatValue()) - f2);
                do {
                    Object candidate = iterator.next();
                    float calculateDistance3 = Math.abs(Preconditions.clamp(minBound, maxBound, ((Number) candidate).floatValue()) - f2);
                    // The comparison is strictly greater, so ties keep the earlier stop. With
                    // stops 0 and 50 and a current value of 25, both are 25 away and 0 wins. With
                    // stops 0, 50 and 100 and a current value of 60, the distances are 60, 10 and
                    // 40, so 50 is picked.
                    if (Float.compare(calculateDistance2, calculateDistance3) > 0) {
                        closest = candidate;
                        calculateDistance2 = calculateDistance3;
                    }
                } while (iterator.hasNext());
            }
        }
        Number number = (Float) closest;
        // The target is the clamped stop, not the raw stop. With no stops the target falls back to
        // the current value, so nothing moves.
        float intValue = number != null ? Preconditions.clamp(minBound, maxBound, number.floatValue()) : f2;
        if (f2 != intValue) {
            // Motion starts only here: the coroutine goes from the current value to the target,
            // and is also given the invoked argument and onSnapped.
            BuildersKt.newDispatchedCoroutineWithDefaults(this.$scope, null, 0, new FloatAnimationCoroutine(this.$stateInstance, f2, intValue, f, this.$onSnapped, null), 3);
        } else {
            // The value is already on the target, so the callback runs now, but it is skipped
            // while the state's running flag is set.
            if (!((Boolean) this.$stateInstance.running.getValue())) {
                Function0<UnitValue> onSnapped = this.$onSnapped;
                if (onSnapped != null) {
                    onSnapped.invoke();
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
