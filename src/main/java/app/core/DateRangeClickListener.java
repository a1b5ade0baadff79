/*
 * Click handler for one year cell. It builds a month from the cell position and the calendar's
 * current month, and clamps that month into the constraints' D..E window. It then makes the month
 * current and switches the calendar's selector to 1.
 */
package app.core;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;

public final class DateRangeClickListener implements View.OnClickListener {
    /** The owning {@link YearGridAdapter}. */
    public final YearGridAdapter owner;
    public final int position;

    public DateRangeClickListener(YearGridAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CalendarMonth calendarMonth = CalendarMonth.of(position, owner.materialCalendar.currentMonth.month);
        CalendarConstraints calendarConstraints = owner.materialCalendar.calendarConstraints;
        CalendarMonth calendarMonth2 = calendarConstraints.D;
        // A month earlier than the lower bound D snaps to D, and a month later than the upper
        // bound E snaps to E. Anything in between is kept, so a month past E becomes E.
        if (calendarMonth.calendar.compareTo(calendarMonth2.calendar) < 0) {
            calendarMonth = calendarConstraints.D;
        } else {
            calendarMonth2 = calendarConstraints.E;
            boolean afterEnd = calendarMonth.calendar.compareTo(calendarMonth2.calendar) > 0;
            if (afterEnd) {
                calendarMonth = calendarMonth2;
            }
        }
        owner.materialCalendar.setCurrentMonth(calendarMonth);
        owner.materialCalendar.setSelector(1);
    }
}
