/*
 * Copies a color value from a buffered layer onto a view's background.
 */
package app.core;

import android.view.View;

public final class ViewColorBinder extends PropertySync {
    public final View view;

    public ViewColorBinder(BufferedLayer bufferedLayer, View view2) {
        super(bufferedLayer);
        this.view = view2;
    }

    @Override
    public final void sync() {
        // The inherited source is cast to BufferedLayer, and its int value is applied as the
        // background color on each sync.
        this.view.setBackgroundColor(((BufferedLayer) this.source).get());
    }
}
