package app.core;

import android.widget.AdapterView;

/**
 * Re-syncs the spinner with the view model's mode each time a value arrives.
 */
public final class SpinnerSelectionBinder extends CallbackBase {
    public final C2SSettingsFragment fragment;
    public final BaseBinding binding;
    public final SettingsViewModel viewModel;
    public final HostScope host;

    public SpinnerSelectionBinder(Observable observable, Observable observable2, C2SSettingsFragment c2SSettingsFragment, BaseBinding baseBinding, SettingsViewModel settingsViewModel, ViewHostScope hostScope) {
        super(observable2);
        this.fragment = c2SSettingsFragment;
        this.binding = baseBinding;
        this.viewModel = settingsViewModel;
        this.host = hostScope;
    }

    @Override
    public final void onValue(Object obj) {
        int i2 = 0;
        // The listener is cleared first so that setting the selection here does not fire a mode
        // change back into the view model.
        this.binding.spinner.setOnItemSelectedListener(null);
        int intValue = ((Integer) this.viewModel.getC2sMode().getValue()).intValue();
        // Mode 1 maps to position 1; every other mode, 0 included, maps to position 0.
        if (intValue != 0) {
            AdapterView adapterView = this.binding.spinner;
            if (intValue != 1) {
                i2 = 0;
            } else {
                i2 = 1;
            }
            adapterView.setSelection(i2);
        } else {
            this.binding.spinner.setSelection(0);
        }
        AdapterView adapterView2 = this.binding.spinner;
        // A new listener is attached with the position just set, so it can tell a user change from
        // the current one.
        adapterView2.setOnItemSelectedListener(new ModeSelectionListener(this.host, adapterView2.getSelectedItemPosition(), this.viewModel));
    }
}
