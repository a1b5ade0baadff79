/*
 * Interpolation helpers plus packed default constants. lerpObject switches from the start value to
 * the end value at the halfway point, and lerpColor blends two packed colors that share a color
 * space.
 */
package app.core;

public final class InterpolationUtils {
	public static final int CLASS_INIT;
	public static final long DEFAULT_SIZE;
	public static final long ZERO_SIZE;
	public static final long DEFAULT_BACKGROUND_COLOR;
	public static final long DEFAULT_COLOR;

	static {
		CLASS_INIT = 0;
		DEFAULT_SIZE = PackedValues.fromInt(14);
		ZERO_SIZE = PackedValues.fromInt(0);
		DEFAULT_BACKGROUND_COLOR = Colors.DEFAULT_BACKGROUND;
		DEFAULT_COLOR = Colors.DEFAULT_FOREGROUND;
	}

	public static final Object lerpObject(float f, Object object, Object object2) {
		// Any f below 0.5 keeps the first value: 0.49 returns object, while 0.5 and above return
		// object2.
		if (f < 0.5d) {
			return object;
		}
		return object2;
	}

	public static final long lerpColor(float f, long j, long j2) {
		// Unspecified values cannot be interpolated, so they switch at the midpoint.
		if (PackedValues.isUnspecified(j) || PackedValues.isUnspecified(j2)) {
			return ((ColorValue) lerpObject(f, new ColorValue(j), new ColorValue(j2))).packed;
		}
		if ((!PackedValues.isUnspecified(j) && !PackedValues.isUnspecified(j2)) ? false : true) {
			throw new IllegalArgumentException("Cannot perform operation for Unspecified type.".toString());
		}
		// Both colors must share a color space; otherwise the error message names both spaces.
		if (!ColorSpaces.areEqual(ColorValue.spaceOf(j), ColorValue.spaceOf(j2))) {
			StringBuilder sb = new StringBuilder();
			sb.append("Cannot perform operation for ");
			sb.append((Object) ColorSpaces.getName(ColorValue.spaceOf(j)));
			sb.append(" and ");
			sb.append((Object) ColorSpaces.getName(ColorValue.spaceOf(j2)));
			throw new IllegalArgumentException(sb.toString().toString());
		}
		// The two values are blended at f and packed together with the bits of j picked out by the
		// mask, so those bits come from the first color.
		long packed = PackedValues.pack(MathUtils.lerp(ColorValue.valueOf(j), ColorValue.valueOf(j2), f), 0xff00000000L & j);
		return packed;
	}
}
