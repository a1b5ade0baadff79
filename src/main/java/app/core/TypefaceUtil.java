/*
 * Adjusts a typeface's weight for the user's font weight setting on Android 12 and above;
 * otherwise it returns null.
 */
package app.core;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

public final class TypefaceUtil {
	public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
		// MAX_VALUE marks the adjustment as undefined; that value or zero returns null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && 
				configuration.fontWeightAdjustment != Integer.MAX_VALUE && 
				configuration.fontWeightAdjustment != 0) {
			// Weight 400 with an adjustment of 300 gives 700; results are clamped to 1..1000.
			return Typeface.create(typeface, MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
		}
		return null;
	}
}
