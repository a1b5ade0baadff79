package app.core;

import android.view.View;

public final class ViewColorBinder extends ColorBinderBase {
    public final View view;

    public ViewColorBinder(BufferedLayer bufferedLayer, View view2) {
        super(1, bufferedLayer);
        this.view = view2;
    }

    @Override
    public final void update() {
        this.view.setBackgroundColor(((ColorValue) this.source).getColor());
    }
}
