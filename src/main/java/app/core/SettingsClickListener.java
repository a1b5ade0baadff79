/*
 * Click action that emits a Unit event on the view model's navigationEvents; whoever observes that
 * stream carries out the navigation.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

/**
 * Asks the main screen's navigator for the settings screen.
 */
public final class SettingsClickListener extends BaseAction {
    public final View view;
    public final FrameViewModel viewModel;

    public SettingsClickListener(LifecycleOwner owner, View view, FrameViewModel viewModel) {
        super(owner);
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        LiveEvents.emitWrapped(this.viewModel.navigationEvents, Unit.INSTANCE);
    }
}
