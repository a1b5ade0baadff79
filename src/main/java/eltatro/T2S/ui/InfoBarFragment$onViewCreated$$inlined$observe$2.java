/*
 * Lifecycle-bound observer of the accent color that copies each new color into the info bar's
 * OutlineSpan, so the outline follows theme color changes.
 */
package eltatro.T2S.ui;

import eltatro.android.databinding.observable.LifecycleObserver;

import common.ColorUtil;
import common.LifecycleOwner;
import common.Observable;
import common.ObservableColor;

public final class InfoBarFragment$onViewCreated$$inlined$observe$2 extends LifecycleObserver<ObservableColor> {
    final ObservableColor viewModel;
    final LifecycleOwner owner;
    final InfoBarFragment fragment;

    public InfoBarFragment$onViewCreated$$inlined$observe$2(ObservableColor colorValue, LifecycleOwner capturedOwner, LifecycleOwner observerOwner, Observable source, InfoBarFragment infoBarFragment) {
        super(observerOwner, source, true);
        this.viewModel = colorValue;
        this.owner = capturedOwner;
        this.fragment = infoBarFragment;
    }

    @Override
    public final void onChanged(int value) {
        // The color comes from observable.getColor() rather than from the int argument, and it is
        // passed with 0.6 to ColorUtil.withAlpha before being stored in the span.
        InfoBarFragment.getColorSpan(fragment).color = ColorUtil.withAlpha(observable.getColor(), 0.6F);
    }
}
