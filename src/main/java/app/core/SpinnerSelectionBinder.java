/*
 * On each change of the observed integer, resyncs the mode spinner to the view model's C2S mode.
 * It first detaches the selection listener, then sets the position. It then attaches a fresh
 * ModeSelectionListener seeded with that position, so the selection set here goes out with no
 * listener attached.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import android.widget.AdapterView;

public final class SpinnerSelectionBinder extends CallbackBase<Integer> {
    public final C2SSettingsFragment fragment;
    public final C2SSettingsBinding binding;
    public final SettingsCache viewModel;
    public final LifecycleOwner host;

    public SpinnerSelectionBinder(ValueHolder4<Integer> observable, ValueHolder4<Integer> observable2, C2SSettingsFragment c2SSettingsFragment, C2SSettingsBinding baseBinding, SettingsCache settingsViewModel, LifecycleOwner hostScope) {
        // Only the second observable goes to the superclass; the first is not stored.
        super(observable2);
        this.fragment = c2SSettingsFragment;
        this.binding = baseBinding;
        this.viewModel = settingsViewModel;
        this.host = hostScope;
    }

    @Override
    public final void onChanged(Integer value) {
        int position = 0;
        this.binding.modeSpinner.setOnItemSelectedListener(null);
        // Unboxing throws NullPointerException if the mode value is null.
        int mode = ((Integer) this.viewModel.getC2sMode().getValue()).intValue();
        // Mode 1 selects position 1, and 0 or any other value selects position 0; for example,
        // mode 2 falls back to position 0.
        if (mode != 0) {
            AdapterView adapterView = this.binding.modeSpinner;
            if (mode != 1) {
                position = 0;
            } else {
                position = 1;
            }
            adapterView.setSelection(position);
        } else {
            this.binding.modeSpinner.setSelection(0);
        }
        AdapterView adapterView2 = this.binding.modeSpinner;
        // The position is read back after setSelection and given to the new listener along with
        // the host and view model.
        adapterView2.setOnItemSelectedListener(new ModeSelectionListener(this.host, adapterView2.getSelectedItemPosition(), this.viewModel));
    }
}
