/*
 * A click handler that switches the picker between modes 1 and 2: it reads E0 and calls P0 with
 * the other value. Any other mode is left unchanged.
 */
package app.core;

import android.view.View;

import com.google.android.material.datepicker.c;

public final class PickerModeToggleListener implements View.OnClickListener {
    public final c picker;

    public PickerModeToggleListener(c picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        c datePicker = this.picker;
        int mode = datePicker.E0;
        if (mode == 2) {
            datePicker.P0(1);
        } else if (mode == 1) {
            datePicker.P0(2);
        }
    }
}
