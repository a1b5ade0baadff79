/*
 * Adapter for a row of weekday column headers. The count is the calendar's largest DAY_OF_WEEK,
 * and position 0 is the locale's first day of the week. getView labels each TextView with the
 * day's name in DISPLAY_STYLE and sets a content description holding the long name formatted into
 * a string resource.
 */
package app.core;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eltatro.T2S.R;

import java.util.Calendar;
import java.util.Locale;

import app.core.sg6;

public final class WeekdayAdapter extends BaseAdapter {
    /**
     * NARROW_FORMAT exists from API 26 (O); older releases fall back to SHORT.
     */
    public static final int DISPLAY_STYLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Calendar.NARROW_FORMAT : Calendar.SHORT;

    public final Calendar calendar;
    public final int dayCount;
    public final int firstDayOfWeek;

    public WeekdayAdapter() {
        this.calendar = sg6.d(null);
        // For a Gregorian calendar this is 7, the value of Calendar.SATURDAY.
        this.dayCount = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
        this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return dayCount;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the last day give null; other positions give the boxed Calendar day
        // number.
        return position >= dayCount ? null : offsetDay(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only a null convertView inflates a new one.
        TextView textView = (TextView) convertView;
        if (convertView == null)
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);

        int day = offsetDay(position);
        // Setting DAY_OF_WEEK changes the shared calendar's state for every later call.
        this.calendar.set(Calendar.DAY_OF_WEEK, day);
        textView.setText(this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, DISPLAY_STYLE, textView.getResources().getConfiguration().locale));

        // The visible label uses the view's configuration locale, but this description uses
        // Locale.getDefault().
        String desc = String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        textView.setContentDescription(desc);
        return textView;
    }

    // Shifts a column index by the locale's first day of week, wrapping past the last day.
    private int offsetDay(int position) {
        // With Monday first (2) and 7 days, position 0 gives 2, position 5 gives 7, and position 6
        // gives 8 - 7 = 1, Sunday.
        int day = position + this.firstDayOfWeek;
        if (day > this.dayCount)
            day -= this.dayCount;

        return day;
    }

}
