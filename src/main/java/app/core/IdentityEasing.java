/*
 * A Compose Easing that returns its input unchanged, shared as one singleton instance.
 */
package app.core;

import androidx.compose.animation.core.Easing;

public final class IdentityEasing implements Easing {
    public static final IdentityEasing INSTANCE = new IdentityEasing();

    @Override
    public final float transform(float f) {
        return f;
    }
}
