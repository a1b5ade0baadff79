/*
 * Overrides both dispatch methods with empty bodies, so drawing and display-list dispatch through
 * this view do nothing.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;

public final class NoOpDrawView extends BaseDrawView {
	public NoOpDrawView(Context context) {
		super(context);
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
	}

	@Override
	public final void dispatchGetDisplayList() {
	}
}
