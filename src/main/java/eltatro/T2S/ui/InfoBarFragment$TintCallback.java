/*
 * Keeps a view's background tint equal to an observable color: each change rebuilds a single-color
 * ColorStateList from the target's color and applies it. InfoBarFragment also calls onChanged once
 * directly to set the first tint.
 */
package eltatro.T2S.ui;

import android.content.res.ColorStateList;
import android.view.View;

import common.BoundCallback;
import common.Observable;
import common.ObservableColor;
import common.ViewCompatUtil;

public final class InfoBarFragment$TintCallback extends BoundCallback<ObservableColor> {
    final ObservableColor viewModel;
    final View view;

    public InfoBarFragment$TintCallback(ObservableColor colorValue, Observable observable, View view) {
        super(observable);
        this.viewModel = colorValue;
        this.view = view;
    }

    @Override
    public final void onChanged() {
        ViewCompatUtil.setBackgroundTintList(view, ColorStateList.valueOf(target.getColor()));
    }
}
