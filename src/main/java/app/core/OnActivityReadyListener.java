/*
 * Single-method callback that receives an AppActivity.
 */
package app.core;

import eltatro.T2S.AppActivity;

public interface OnActivityReadyListener {
	void onActivityReady(AppActivity activity);
}
