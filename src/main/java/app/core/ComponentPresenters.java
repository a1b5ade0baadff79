package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Exposes the theme's text, primary and secondary colour sets as buffered style layers, and
 * follows the theme's style value.
 */
public final class ComponentPresenters implements StyleSource {
    public final ThemeManager component;
    public final ObserverTask observer;
    public final LayerWrappers.BufferedLayer firstPresenter;
    public final LayerWrappers.BufferedLayer secondPresenter;
    public final LayerWrappers.BufferedLayer thirdPresenter;

    public ComponentPresenters(ThemeManager themeManager) {
        this.component = themeManager;
        // Each layer is created once here; the getters always return these same instances.
        this.firstPresenter = new LayerWrappers.BufferedLayer(themeManager.textColors);
        this.secondPresenter = new LayerWrappers.BufferedLayer(this.component.primaryColors);
        this.thirdPresenter = new LayerWrappers.BufferedLayer(this.component.secondaryColors);
        ObservableFloat styleSource = this.component.styleSource;
        // The task is registered before its first refresh so that a change arriving after
        // construction is not missed.
        ObserverTask task = new ObserverTask(styleSource, this);
        styleSource.addObserver(task);
        // Runs the callback once immediately so the current value applies without waiting for a
        // change.
        task.refresh();
        this.observer = task;
    }

    @Override
    public final StyleLayer getLightStyle() {
        return this.secondPresenter;
    }

    @Override
    public final StyleLayer getDarkStyle() {
        return this.thirdPresenter;
    }

    @Override
    public final ObservableFloat getStyleValue() {
        // Returns a new wrapper on each call, so callers cannot change the shared source through
        // it.
        return new ObservableFloat(this.component.styleSource.value);
    }

    @Override
    public final StyleLayer resolveStyle(Context context, AttributeSet attributeSet, int i, StyleLayer style) {
        // Resolution is delegated to the shared StyleResolver, with this object as the source of
        // layers.
        return StyleSource.StyleResolver.resolveStyleAttr(this, context, attributeSet, i, style);
    }

    @Override
    public final StyleLayer getDefaultStyle() {
        return this.firstPresenter;
    }
}
