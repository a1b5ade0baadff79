/*
 * Converts an int mode through BlendModeConverter and sets it on a Paint; one shared instance.
 */
package app.core;

import android.graphics.Paint;

public final class BlendModeApplier{
	public final void applyBlendMode(Paint paint, int mode) {
		paint.setBlendMode(BlendModeConverter.toBlendMode(mode));
	}
	
	public final static BlendModeApplier instance = new BlendModeApplier();
}
