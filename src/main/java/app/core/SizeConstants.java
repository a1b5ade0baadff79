/*
 * Shared size constants: a NaN-by-NaN size that marks an unspecified size, a two-way converter
 * between FloatSize and packed Offset, and an animation spec built on a packed offset.
 */
package app.core;

public final class SizeConstants {
    public static final TwoWayConverter SIZE_SAVER;
    public static final FloatSize UNSPECIFIED_SIZE;
    public static final AnimationSpec<Offset> DEFAULT_ANIMATION;
    public static final long UNSPECIFIED_PACKED;

    static {
        FloatSize floatSize = new FloatSize(Float.NaN, Float.NaN);
        UNSPECIFIED_SIZE = floatSize;
        TwoWayConverter defaultConverter = Converters.DEFAULT;
        SIZE_SAVER = new TwoWayConverter<>(VectorToSize.INSTANCE, SizeToVector.INSTANCE);
        // The same value, 0.01 packed on both axes, is exposed as UNSPECIFIED_PACKED and used
        // inside DEFAULT_ANIMATION.
        long jPackOffset = ArrayUtils.packOffset(0.01f, 0.01f);
        UNSPECIFIED_PACKED = jPackOffset;
        DEFAULT_ANIMATION = new AnimationSpec<>(new Offset(jPackOffset), 3);
    }
}
