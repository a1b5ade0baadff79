package app.core;

/**
 * Returns its input unchanged, so 0.3 eases to 0.3.
 */
public final class IdentityEasing implements EasingFunction {
    public static final IdentityEasing INSTANCE = new IdentityEasing();

    @Override
    public final float ease(float f) {
        return f;
    }
}
