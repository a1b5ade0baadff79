/*
 * Shared two-way converters, one per value type, each pairing a lambda into an animation vector
 * with its inverse, so animation code can map floats, ints, Dp, offsets, sizes and rects to
 * vectors and back.
 */
package app.core;

public final class VectorConverters {
    public static final TwoWayConverter FloatToVector = new TwoWayConverter<>(NumberToFloatVector.INSTANCE, FloatVectorToFloat.INSTANCE);
    /**
     * Animated in-between values such as 2.9 come back as 2, since FloatVectorToInt truncates.
     */
    public static final TwoWayConverter IntToVector = new TwoWayConverter<>(IntToFloatVector.INSTANCE, FloatVectorToInt.INSTANCE);
    public static final TwoWayConverter DpToVector = new TwoWayConverter<>(DpToFloatVector.INSTANCE, FloatVectorToDp.INSTANCE);
    public static final TwoWayConverter OffsetToVector = new TwoWayConverter<>(OffsetToPair.INSTANCE, PairToOffset.INSTANCE);
    public static final TwoWayConverter SizeToVector = new TwoWayConverter<>(SizeToPair.INSTANCE, PairToSize.INSTANCE);
    /**
     * IntSizeToVector actually converts Offset values as unrounded floats, while
     * IntDpOffsetToVector handles IntSize and rounds on the way back.
     */
    public static final TwoWayConverter IntSizeToVector = new TwoWayConverter<>(IntSizeToPair.INSTANCE, PairToIntSize.INSTANCE);
    public static final TwoWayConverter IntOffsetToVector = new TwoWayConverter<>(IntOffsetToPair.INSTANCE, PairToIntOffset.INSTANCE);
    public static final TwoWayConverter IntDpOffsetToVector = new TwoWayConverter<>(DpOffsetToPair.INSTANCE, PairToDpOffset.INSTANCE);
    public static final TwoWayConverter RectToVector = new TwoWayConverter<>(RectToRectVector.INSTANCE, VectorToRect.INSTANCE);
}
