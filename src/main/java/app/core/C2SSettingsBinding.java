/*
 * Abstract binding that exposes the copy-to-speak settings views: a fragment container, the
 * settings and text layouts, three switches, a mode spinner and a text field. A subclass fills
 * these fields from the inflated layout and binds them to the C2SSettingsVM given to setViewModel.
 * Because every view is a public final field, code can reach a view without a findViewById lookup.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

/**
 * Binding of the copy-to-speak settings page (layout c2s_settings).
 */
public abstract class C2SSettingsBinding extends ViewDataBinding {
    public final FragmentContainerView container;
    public final LinearLayout settingsLayout;
    public final SwitchCompat serviceSwitch;
    public final Spinner modeSpinner;
    public final LinearLayout textLayout;
    public final EditText ctsText;
    public final SwitchCompat ctsCheckBox;
    public final SwitchCompat ctsModeSwitch;
    /**
     * Null until a view model is bound; nothing in this class assigns it.
     */
    public C2SSettingsVM viewModel;

    protected C2SSettingsBinding(Object bindingComponent, View root, FragmentContainerView container, LinearLayout settingsLayout,
                                 SwitchCompat serviceSwitch, Spinner modeSpinner, LinearLayout textLayout, EditText ctsText,
                                 SwitchCompat ctsCheckBox, SwitchCompat ctsModeSwitch) {
        // The local field count is fixed at 3, so a subclass can observe up to three of the view
        // model's values, ids 0 to 2.
        super(bindingComponent, root, 3);
        this.container = container;
        this.settingsLayout = settingsLayout;
        this.serviceSwitch = serviceSwitch;
        this.modeSpinner = modeSpinner;
        this.textLayout = textLayout;
        this.ctsText = ctsText;
        this.ctsCheckBox = ctsCheckBox;
        this.ctsModeSwitch = ctsModeSwitch;
    }

    public abstract void setViewModel(C2SSettingsVM viewModel);
}
