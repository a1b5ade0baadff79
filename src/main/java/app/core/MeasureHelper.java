/*
 * Collection of static helpers: four intrinsic-size measurements for Compose layouts, dp, sp and
 * pixel conversions through a ColorSource, a Parcel binder read, an interpolator name lookup and a
 * whitespace CharMatcher. Each intrinsic helper wraps the Measurable with two flags and builds
 * constraints that bound one axis. It then measures through the scope with a LayoutSpec carrying
 * the owner's layout direction and reads back the other dimension.
 */
package app.core;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import android.os.Parcel;

public final class MeasureHelper implements CharMatcher {

    public static int intrinsicHeightMax(MeasureScope scope, LayoutOwner owner, Measurable measurable, int width) {
        IntrinsicMeasurable intrinsicMeasurable = new IntrinsicMeasurable(measurable, 2, 2);
        // The width fills the first slot and the height is read back; intrinsicHeightMin differs
        // only in the wrapper's first flag.
        long constraints = AppUtils3.constraintsWithMax(width, 0, 13);
        return scope.measure(new LayoutSpec(owner, owner.getLayoutDirection()), intrinsicMeasurable, constraints).getHeight();
    }

    public static int intrinsicWidth(MeasureScope scope, LayoutOwner owner, Measurable measurable, int height) {
        IntrinsicMeasurable intrinsicMeasurable = new IntrinsicMeasurable(measurable, 2, 1);
        // Here the height fills the second slot and the width is read back; intrinsicWidthMin
        // differs only in the first flag.
        long constraints = AppUtils3.constraintsWithMax(0, height, 7);
        return scope.measure(new LayoutSpec(owner, owner.getLayoutDirection()), intrinsicMeasurable, constraints).getWidth();
    }

    public static int intrinsicHeightMin(MeasureScope scope, LayoutOwner owner, Measurable measurable, int width) {
        IntrinsicMeasurable intrinsicMeasurable = new IntrinsicMeasurable(measurable, 1, 2);
        long constraints = AppUtils3.constraintsWithMax(width, 0, 13);
        return scope.measure(new LayoutSpec(owner, owner.getLayoutDirection()), intrinsicMeasurable, constraints).getHeight();
    }

    public static int intrinsicWidthMin(MeasureScope scope, LayoutOwner owner, Measurable measurable, int height) {
        IntrinsicMeasurable intrinsicMeasurable = new IntrinsicMeasurable(measurable, 1, 1);
        long constraints = AppUtils3.constraintsWithMax(0, height, 7);
        return scope.measure(new LayoutSpec(owner, owner.getLayoutDirection()), intrinsicMeasurable, constraints).getWidth();
    }

    @Override
    public boolean matches(char input, int index, CharSequence text) {
        // Decides on the character alone and ignores index and text.
        return CharUtils.isWhitespace(input);
    }

    public static int toIntSize(float dp, ColorSource window) {
        float px = window.toPx(dp);
        // An infinite pixel value maps to Integer.MAX_VALUE instead of being rounded.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : FlowUtils.roundToInt(px);
    }

    public static long toPxSize(long raw, ColorSource window) {
        // An unspecified input yields DpSize.UNSPECIFIED_SIZE; otherwise the packed value and type
        // are each converted and repacked.
        return (raw != TextUnit.UNSPECIFIED ? 1 : 0) != 0 ? SizeFactory.create(window.convertPx(TextUnit.getValue(raw)), window.convertPx(TextUnit.getType(raw))) : DpSize.UNSPECIFIED_SIZE;
    }

    public static float spToPx(long raw, ColorSource window) {
        // Accepts only the unit type tested here, and any other unit reaches the
        // IllegalStateException.
        if (ValueUtils.isEqual(UnitBits.unitType(raw), (long) 4294967296L)) {
            float sp = UnitBits.rawValue(raw);
            float spToPx = window.getFontScale() * sp;
            // Pixels are density × font scale × sp, so 10 sp at font scale 1.5 and density 2 gives
            // 30 px.
            return window.getDensity() * spToPx;
        }
        throw new IllegalStateException("Only Sp can convert to Px".toString());
    }

    public static long toDpSize(long raw, ColorSource window) {
        // Mirror of toPxSize: an unspecified size maps to TextUnit.UNSPECIFIED, and otherwise
        // width and height each go through toPx and are packed.
        return (raw != DpSize.UNSPECIFIED_SIZE ? 1 : 0) != 0 ? Assertions2.pack(window.toPx(DpSize.getWidth(raw)), window.toPx(DpSize.getHeight(raw))) : TextUnit.UNSPECIFIED;
    }

    public static ObjectWrapper readBinder(Parcel parcel) {
        ObjectWrapper imp = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not use it afterwards.
        parcel.recycle();
        return imp;
    }

    public static String interpolatorName(int i) {
        // Any code other than 1 or 2 yields the string "null", not a null reference.
        return i == 1 ? "EXPONENTIAL" : i == 2 ? "LINEAR" : "null";
    }

}
