/*
 * Tracks a view together with an attached flag and a counter.
 */
package app.core;

import android.view.View;

public final class ViewState
{
	public final View view;
	public boolean attached = false;
	public int count = 0;

	public ViewState(ViewHolder holder)
	{
		super();
		// Throws ClassCastException unless the holder is also a View.
		this.view = (View) holder;
	}
}
