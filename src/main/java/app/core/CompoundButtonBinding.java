/*
 * Data-binding helpers for a CompoundButton. One writes the checked state only when it differs
 * from the current state. The other installs or clears a checked-change listener that wraps an
 * InverseBindingListener in a CheckedChangeDelegate.
 */
package app.core;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;

public final class CompoundButtonBinding {

    public static void setCheckedIfChanged(CompoundButton compoundButton, boolean newChecked) {
        // Comparing first means setChecked is called only for a real change.
        if (compoundButton.isChecked() != newChecked) {
            compoundButton.setChecked(newChecked);
        }
    }

    public static void setCheckedChangeListener(CompoundButton compoundButton, InverseBindingListener listener) {
        // A null listener removes any installed listener instead of wrapping null.
        if (listener == null) {
            compoundButton.setOnCheckedChangeListener(null);
        } else {
            compoundButton.setOnCheckedChangeListener(new CheckedChangeDelegate(listener));
        }
    }

}
