/*
 * Color evaluator for Android property animations whose start and end values are boxed ARGB
 * Integers; it keeps no state, so one shared instance serves all callers.
 */
package app.core;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {

    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    // Interpolates ARGB colors in linear space (gamma 2.2) and converts back
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        double gamma = 2.2;
        int startColor = (Integer) startValue;

        // Alpha is only scaled to 0..1; only the three color channels are raised to the gamma
        // power.
        float alpha1 = ((float) ((startColor >> 24) & 0xFF)) / 255.0f;
        float r1 = (float) Math.pow(((float) ((startColor >> 16) & 0xFF)) / 255.0f, gamma);
        float g1 = (float) Math.pow(((float) ((startColor >> 8) & 0xFF)) / 255.0f, gamma);
        float b1 = (float) Math.pow(((float) (startColor & 0xFF)) / 255.0f, gamma);

        int endColor = (Integer) endValue;

        float alpha2 = ((float) ((endColor >> 24) & 0xFF)) / 255.0f;
        float r2 = (float) Math.pow(((float) ((endColor >> 16) & 0xFF)) / 255.0f, gamma);
        float g2 = (float) Math.pow(((float) ((endColor >> 8) & 0xFF)) / 255.0f, gamma);
        float b2 = (float) Math.pow(((float) (endColor & 0xFF)) / 255.0f, gamma);

        float a = Interpolation.lerp(alpha2, alpha1, fraction, alpha1);
        float r = Interpolation.lerp(r2, r1, fraction, r1);
        float g = Interpolation.lerp(g2, g1, fraction, g1);
        float b = Interpolation.lerp(b2, b1, fraction, b1);

        // This is 1 / 2.2, which undoes the gamma step: a channel of 0.5 becomes about 0.218 in
        // linear space and returns to 0.5 here.
        double invGamma = 0.45454545454545453;
        float r3 = ((float) Math.pow(r, invGamma)) * 255.0f;
        float g3 = ((float) Math.pow(g, invGamma)) * 255.0f;
        float b3 = ((float) Math.pow(b, invGamma)) * 255.0f;

        // Each channel is rounded and packed back into one ARGB int with alpha in the top byte,
        // and the int is returned boxed as an Integer.
        return (Math.round(b3) | (Math.round(a * 255.0f) << 24) | (Math.round(r3) << 16) | (Math.round(g3) << 8));
    }
}
