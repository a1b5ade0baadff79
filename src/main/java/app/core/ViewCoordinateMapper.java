/*
 * Writes into out a 4x4 form of the matrix that maps view coordinates to global ones, shifted by
 * the root view's window position minus its screen position; a root at screen (0, 100) and window
 * (0, 0) gives a shift of (0, -100). Both fields are reused on every call.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewCoordinateMapper implements CoordinateMapper {
	public final Matrix matrix = new Matrix();
	public final int[] location = new int[2];

	@Override
	public void mapPoints(View view, float[] out) {
		matrix.reset();
		view.transformMatrixToGlobal(matrix);
		
		View root = view;
		while (true) {
			ViewParent parent = root.getParent();
			if (!(parent instanceof View)) {
				break;
			}
			root = (View) parent;
		}
		
		root.getLocationOnScreen(location);
		int screenX = location[0];
		int screenY = location[1];
		
		root.getLocationInWindow(location);
		int windowX = location[0];
		int windowY = location[1];
		
		matrix.postTranslate(windowX - screenX, windowY - screenY);
		AppUtils3.toMatrix4x4(matrix, out);
	}
}
