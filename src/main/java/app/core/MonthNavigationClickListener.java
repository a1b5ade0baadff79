/*
 * Click handler that takes a position one below the layout manager's Y0 result and hands a month
 * built from it to the picker's O0.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthNavigationClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.g adapterHolder;
    public final com.google.android.material.datepicker.c picker;

    public MonthNavigationClickListener(com.google.android.material.datepicker.c picker2, com.google.android.material.datepicker.g adapterHolder2) {
        this.picker = picker2;
        this.adapterHolder = adapterHolder2;
    }

    @Override
    public final void onClick(View view) {
        int previousPosition = ((LinearLayoutManager) this.picker.H0.getLayoutManager()).Y0() - 1;
        // A result of 0 gives -1, and then the click does nothing. A result of 3 gives 2, so two
        // months are added (Calendar field 2 is MONTH) to a copy of the calendar reached through
        // adapterHolder.
        if (previousPosition >= 0) {
            Calendar b = UtcDates.getDayCopy(this.adapterHolder.d_3.D.D);
            b.add(2, previousPosition);
            this.picker.O0(new CalendarMonth(b));
        }
    }
}
