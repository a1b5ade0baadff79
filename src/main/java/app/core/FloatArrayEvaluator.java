/*
 * Animation evaluator that interpolates two float arrays element by element with the given
 * fraction. A supplied array is filled and returned on every call; without one, each call makes a
 * new array sized to start.
 */
package app.core;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] values;
    public FloatArrayEvaluator(float[] ff) {
        values = ff;
    }

    @Override
    public final float[] evaluate(float fraction, float[] start, float[] end) {
        float[] ai = values;
        if(ai == null){
            ai = new float[start.length];
        }
        // Loops over the output length, so start and end must hold at least that many elements.
        for (int i = 0; i < ai.length; i++) {
            float round = MathUtils.lerp(end[i], start[i], fraction, start[i]);
            ai[i] = round;
        }
        return ai;
    }
}
