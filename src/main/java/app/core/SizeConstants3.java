/*
 * Holds start and end sizes, plus a padding spec built once at class load from the default
 * horizontal padding on both sides with zero vertical padding.
 */
package app.core;

public final class SizeConstants3 {
	public static final float startSize = 4;
	public static final float endSize = 8;
	public static final PaddingSpec defaultSpring;

	static {
		float horizontalPadding = PaddingDefaults.horizontal;
		defaultSpring = AppUtils2.paddingValues(horizontalPadding, 0.0F, horizontalPadding, 0.0F, 10);
	}
}
