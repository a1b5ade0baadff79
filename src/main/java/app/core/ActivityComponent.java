/*
 * Wraps an Android Activity in the shared component base by handing it straight to the superclass
 * constructor.
 */
package app.core;

import android.app.Activity;

public final class ActivityComponent extends ComponentBase {
	public ActivityComponent(Activity activity) {
		super(activity);
	}
}
