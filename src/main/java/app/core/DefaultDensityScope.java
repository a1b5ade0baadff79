/*
 * Singleton DensityProvider that hands every caller the same fixed fallback values: an unspecified
 * size, left-to-right layout direction, and a DensityImpl built from 1.0 and 1.0.
 */
package app.core;

public final class DefaultDensityScope implements DensityProvider {
    public static final DefaultDensityScope INSTANCE;
    public static final long viewportSize;
    public static final FrameContext layoutDirection;
    public static final DensityImpl density;

    static {
        DefaultDensityScope defaultDensityScope = new DefaultDensityScope();
        INSTANCE = defaultDensityScope;
        viewportSize = Size.UNSPECIFIED;
        layoutDirection = FrameContext.Ltr;
        density = new DensityImpl(1.0f, 1.0f);
    }

    @Override
    public final long getSize() {
        return viewportSize;
    }

    @Override
    public final ColorSource getDensity() {
        return density;
    }

    @Override
    public final FrameContext getLayoutDirection() {
        return layoutDirection;
    }
}
