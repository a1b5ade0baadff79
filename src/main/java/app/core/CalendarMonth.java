/*
 * Represents one calendar month as a Calendar moved to day 1, with month, year, week length, month
 * length and start time read once in the constructor. Instances come from a Calendar, from a year
 * and month, or from epoch milliseconds. They can be sorted, compared by month and year, labelled
 * for display, and sent through a Parcel as only year and month.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.util.Arrays;
import java.util.Calendar;

public final class CalendarMonth implements Comparable, Parcelable
{
	public final Calendar calendar;
	public final int month;
	public final int year;
	public final int daysInWeek;
	public final int daysInMonth;
	public final long timeInMillis;

	public String label;

	/**
	 * Changes the caller's calendar to day 1 before copying it; since no field is read before
	 * that, a calendar on the 31st moved to February still resolves to the 1st of February.
	 */
	public CalendarMonth(Calendar calendar) {
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		this.calendar = CalendarUtils.copyDay(calendar);
		this.month = this.calendar.get(Calendar.MONTH);
		this.year = this.calendar.get(Calendar.YEAR);
		this.daysInWeek = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
		this.daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.timeInMillis = this.calendar.getTimeInMillis();
	}

	public static CalendarMonth of(int year, int month) {
		Calendar calendar = CalendarUtils.utcCalendar(null);
		calendar.set(Calendar.YEAR, year);
		// Month is zero-based as in Calendar.MONTH, so of(year, 0) is January and of(year, 11) is
		// December.
		calendar.set(Calendar.MONTH, month);
		return new CalendarMonth(calendar);
	}
	public static CalendarMonth ofMillis(long timeInMillis) {
		Calendar calendar = CalendarUtils.utcCalendar(null);
		calendar.setTimeInMillis(timeInMillis);
		return new CalendarMonth(calendar);
	}

	@Override
	public int compareTo(Object other) {
		CalendarMonth otherMonth = (CalendarMonth)other;
		return this.calendar.compareTo(otherMonth.calendar);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		} else if (!(obj instanceof CalendarMonth)) {
			return false;
		} else {
			CalendarMonth other = (CalendarMonth)obj;
			// Equality uses only month and year, matching hashCode, while compareTo orders by the
			// calendars themselves.
			return this.month == other.month && this.year == other.year;
		}
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{this.month, this.year});
	}

	public int getFirstDayOffset() {
		// Counts the cells before day 1 in a week row: a 1st on Sunday (1) with weeks starting
		// Monday (2) gives -1, which wraps to 6.
		int offset = this.calendar.get(Calendar.DAY_OF_WEEK) - this.calendar.getFirstDayOfWeek();
		if (offset < 0) {
			offset += this.daysInWeek;
		}
		return offset;
	}

	public String getLabel() {
		// Formatted once and cached; the flags drop the day and add the year.
		if(label == null)
			label = DateUtils.formatDateTime(null, calendar.getTimeInMillis(), DateUtils.FORMAT_UTC |
				DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
		return label;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Year goes before month, and CREATOR reads them back in that order.
		dest.writeInt(this.year);
		dest.writeInt(this.month);
	}

	public static final Creator<CalendarMonth> CREATOR = new Creator() {
		@Override
		public CalendarMonth createFromParcel(Parcel in)
		{
			int year = in.readInt();
			int month = in.readInt();
			return CalendarMonth.of(year, month);
		}

		@Override
		public CalendarMonth[] newArray(int size)
		{
			return new CalendarMonth[size];
		}
	};
}
