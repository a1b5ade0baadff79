/*
 * Binding that repaints a fast-scroll recycler view's background from the palette colour each time
 * a change is notified.
 */
package app.core;

import android.graphics.Color;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public final class ThemeColorUpdater extends ObservableBinding<ColorValue> {
	public final LifecycleOwnerProvider owner;
	public final FastScrollRecyclerView view;

	public ThemeColorUpdater(LifecycleOwnerProvider owner, LifecycleOwnerProvider bindingOwner, ColorPalette2 palette, FastScrollRecyclerView fastScrollRecyclerView) {
		super(bindingOwner, palette, true);
		this.owner = owner;
		this.view = fastScrollRecyclerView;
	}

	@Override
	public final void notifyChange(int i) {
		int color = this.observable.getColor();
		FastScrollRecyclerView fastScrollRecyclerView = this.view;
		float[] newHsvArray = ColorUtils.newHsvArray();
		Color.colorToHSV(color, newHsvArray);
		// Darken the background slightly
		newHsvArray[2] = Math.max(0.0f, newHsvArray[2] - 0.08f);
		fastScrollRecyclerView.setBackgroundColor(Color.HSVToColor(newHsvArray));
	}
}
