/*
 * A view holder for a list row whose Switch tint follows the row binding's state value each time a
 * change is reported.
 */
package app.core;

import android.view.View;
import android.widget.Switch;

public final class StateSwitchViewHolder extends ViewHolderBase<ItemBinding> {
    public final View checkView;
    public final Switch switchView;

    /**
     * The first view is kept as checkView, while itemView and lookupApi go to the base holder.
     */
    public StateSwitchViewHolder(View view, View itemView, ViewLookupApi lookupApi, Switch switchView) {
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
        // The raw int from getStateValue is passed to applySwitchTint unchanged.
        ViewUtils.applySwitchTint(this.switchView, stateValue);
    }
}
