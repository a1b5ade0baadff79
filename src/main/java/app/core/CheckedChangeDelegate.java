package app.core;

import android.widget.CompoundButton;

public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
    public final ClickCallback changeCallback;
    /**
     * Always null, so onCheckedChanged only forwards to changeCallback.
     */
    public final CompoundButton.OnCheckedChangeListener listener = null;

    public CheckedChangeDelegate(ClickCallback clickCallback) {
        this.changeCallback = clickCallback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.listener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
        // Called after the optional listener on every check change.
        this.changeCallback.onChanged();
    }
}
