/*
 * Abstract data binding for a settings layout: a title, an info text, a data-view TextView, three
 * switches, an options layout and a fragment container. The C2SSettingsVM is bound through
 * setViewModel.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int ID_NONE = 0;
    public final SwitchCompat autoSwitch;
    public final TextView dataViewSettings;
    public final FragmentContainerView fragmentContainer;
    public final TextView infoText;
    public final LinearLayout optionsLayout;
    public final SwitchCompat speedSwitch;
    public final SwitchCompat switchSwitch;
    public final TextView titleText;
    /**
     * Starts null, because the constructor does not set it.
     */
    public C2SSettingsVM viewModel;

    /**
     * Parameters map out of declaration order: textView to dataViewSettings, textView2 to
     * titleText, textView3 to infoText, and the three switches to autoSwitch, switchSwitch and
     * speedSwitch.
     */
    public SettingsBinding(Object bindingComponent, View view, TextView textView, FragmentContainerView fragmentContainerView, TextView textView2, SwitchCompat switchCompat, TextView textView3, LinearLayout linearLayout, SwitchCompat switchCompat2, SwitchCompat switchCompat3) {
        super(bindingComponent, view, 3);
        this.dataViewSettings = textView;
        this.fragmentContainer = fragmentContainerView;
        this.titleText = textView2;
        this.autoSwitch = switchCompat;
        this.infoText = textView3;
        this.optionsLayout = linearLayout;
        this.switchSwitch = switchCompat2;
        this.speedSwitch = switchCompat3;
    }

    public abstract void setViewModel(C2SSettingsVM c2SSettingsVM);
}
