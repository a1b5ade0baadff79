/*
 * Accessibility delegate for a view inside a MaterialCalendar. After the wrapped delegate fills
 * the node info, it adds a hint naming the mode a tap switches to: year selection while the day
 * frame is visible (visibility 0), day selection otherwise.
 */
package app.core;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

import eltatro.T2S.R;

public final class DatePickerAccessibilityDelegate extends AccessibilityDelegate {
    public final MaterialCalendar datePicker;

    public DatePickerAccessibilityDelegate(MaterialCalendar datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        info.setHintText(this.datePicker.dayFrame.getVisibility() == 0 ? this.datePicker.getString(R.string.mtrl_picker_toggle_to_year_selection) : this.datePicker.getString(R.string.mtrl_picker_toggle_to_day_selection));
    }
}
