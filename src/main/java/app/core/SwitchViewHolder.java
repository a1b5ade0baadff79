/*
 * View holder for a settings switch entry that keeps the switch's thumb tint matched to the bound
 * entry's accent color.
 */
package app.core;

import android.view.View;
import android.widget.Switch;

public final class SwitchViewHolder extends BindingAttachListener<SettingsEntry> {
    public final View rootView2;
    public final Switch switchView;

    public SwitchViewHolder(View view, View view4, ColorPalette2 viewRenderer, Switch viewView) {
        super(view4, viewRenderer);
        this.rootView2 = view;
        this.switchView = viewView;
    }

    @Override
    public final void onChange(int bindingPosition) {
        // The position argument is not consulted; the color is read from the current binding each
        // time onChange runs.
        int colorValue = this.binding.getAccentColor();
        Switch switchView = this.switchView;
        switchView.setThumbTintList(AdsUtils.createSwitchThumbTint(switchView.getContext(), colorValue));
    }
}
