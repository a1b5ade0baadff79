/*
 * Interpolates Float values linearly and snaps any result below 0.1 to 0. For example, from 0 to 1
 * at fraction 0.05 the value is 0.05, which is returned as 0.
 */
package app.core;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float value, Object startValue, Object endValue) {
        value = this.floatEvaluator.evaluate(value, (Float)startValue, (Float)endValue);
        if(value < 0.1F) {
            value = 0.0F;
        }

        return Float.valueOf(value);
    }
}
