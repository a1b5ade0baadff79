/*
 * Binds an observable color value to an ImageView's background: on each invalidation it reads the
 * current color and applies it with setBackgroundColor.
 */
package app.core;

import android.widget.ImageView;

public final class BackgroundColorHandler extends ObservableBinding<ColorValue> {

    public final ImageView backgroundView;
    public final LifecycleHost owner;

    public BackgroundColorHandler(Activity2 owner, Activity2 lifecycleOwner, ColorPalette2 viewManager, ImageView view) {
        super(lifecycleOwner, viewManager, true);
        this.owner = owner;
        backgroundView = view;
    }

    @Override
    public void onInvalidate(final int mDirtyFlag) {
        // The dirty flag is not consulted, so every invalidation repaints with the latest value.
        final int color = observable.getValue();

        backgroundView.setBackgroundColor(color);
    }
}
