/*
 * Exposes a ThemeManager's text, primary and secondary color sets through StyleSource, each
 * wrapped in a BufferedLayer. The default style is the text layer, the light style is the primary
 * layer and the dark style is the secondary layer. The constructor subscribes an ObserverTask to
 * the manager's styleSource and syncs it once.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public final class ComponentPresenters implements StyleSource {
    public final ThemeManager component;
    public final ObserverTask observer;
    public final BufferedLayer firstPresenter;
    public final BufferedLayer secondPresenter;
    public final BufferedLayer thirdPresenter;

    public ComponentPresenters(ThemeManager themeManager) {
        this.component = themeManager;
        this.firstPresenter = new BufferedLayer(themeManager.textColors);
        this.secondPresenter = new BufferedLayer(this.component.primaryColors);
        this.thirdPresenter = new BufferedLayer(this.component.secondaryColors);
        ObservableFloat styleSource = this.component.styleSource;
        ObserverTask task = new ObserverTask(styleSource, this);
        styleSource.addOnPropertyChangedCallback(task);
        // Runs one sync immediately, so the current value is handled before any change callback
        // fires.
        task.sync();
        this.observer = task;
    }

    @Override
    public final ColorPalette2 getLightStyle() {
        return this.secondPresenter;
    }

    @Override
    public final ColorPalette2 getDarkStyle() {
        return this.thirdPresenter;
    }

    @Override
    public final ObservableFloat getTypography() {
        // Builds a new ObservableFloat from the current styleSource value on each call, so each
        // caller gets a distinct object.
        return new ObservableFloat(this.component.styleSource.value);
    }

    @Override
    public final ColorPalette2 resolveStyle(Context context, AttributeSet attributeSet, int i, ColorPalette2 style) {
        return StyleSource.StyleResolver.resolveStyleAttr(this, context, attributeSet, i, style);
    }

    @Override
    public final ColorPalette2 getDefaultStyle() {
        return this.firstPresenter;
    }
}
