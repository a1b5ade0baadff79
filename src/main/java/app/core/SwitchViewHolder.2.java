package app.core;

import android.view.View;
import android.widget.Switch;

public final class SwitchViewHolder extends ViewHolderBase<ItemBinding> {
    public final View checkView;
    public final Switch switchView;

    public SwitchViewHolder(View view, View itemView, ViewLookupApi lookupApi, Switch switchView) {
        super(itemView, lookupApi);
        this.checkView = view;
        this.switchView = switchView;
    }

    /**
     * The argument is ignored; the tint always follows the binding's current state value.
     */
    @Override
    public final void onChange(int i) {
        int stateValue = this.binding.getStateValue();
        ViewUtils.applySwitchTint(this.switchView, stateValue);
    }
}
