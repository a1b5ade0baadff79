/*
 * Checked-change listener that forwards each change to an optional wrapped listener and then
 * notifies a data-binding inverse listener, so the bound value can be read back.
 */
package app.core;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;

public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {
    public final InverseBindingListener changeCallback;
    public final CompoundButton.OnCheckedChangeListener listener = null;

    public CheckedChangeDelegate(InverseBindingListener clickCallback) {
        this.changeCallback = clickCallback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.listener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
        // Runs after the wrapped listener, once per change, whether or not a wrapped listener is
        // set.
        this.changeCallback.onChange();
    }
}
