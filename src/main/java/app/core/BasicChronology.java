package app.core;

import java.util.Locale;

/**
 * Abstract implementation of a Chronology that assumes a duration field
 * based system.
 */
public abstract class BasicChronology extends SpecHolder {
	/** Year start millis, indexed by the low ten bits of the year. */
	public final transient YearInfo[] cache = new YearInfo[1024];
	
	public final int minDaysInFirstWeek;
	
	// ---------------------------------------------------------------------------------------------------------------
	// Duration fields
	// ---------------------------------------------------------------------------------------------------------------
	public static final PreciseDurationField secondsDuration = new PreciseDurationField(DurationFieldType.SECONDS, 1000L);
	public static final PreciseDurationField minutesDuration = new PreciseDurationField(DurationFieldType.MINUTES,
	        60L * 1000L);
	public static final PreciseDurationField hoursDuration = new PreciseDurationField(DurationFieldType.HOURS,
	        60L * 60L * 1000L);
	public static final PreciseDurationField halfdaysDuration = new PreciseDurationField(DurationFieldType.HALFDAYS,
	        12L * 60L * 60L * 1000L);
	public static final PreciseDurationField daysDuration = new PreciseDurationField(DurationFieldType.DAYS,
	        24L * 60L * 60L * 1000L);
	public static final PreciseDurationField weeksDuration = new PreciseDurationField(DurationFieldType.WEEKS,
	        7L * 24L * 60L * 60L * 1000L);
	public static final MillisDurationField millisDuration = MillisDurationField.INSTANCE;
	// ---------------------------------------------------------------------------------------------------------------
	// DateTime fields
	// ---------------------------------------------------------------------------------------------------------------
	public static final PreciseDateTimeField millisOfSecondField = new PreciseDateTimeField(
	        DateTimeFieldType.MILLIS_OF_SECOND, millisDuration, secondsDuration);
	public static final PreciseDateTimeField millisOfDayField = new PreciseDateTimeField(
	        DateTimeFieldType.MILLIS_OF_DAY, millisDuration, daysDuration);
	public static final PreciseDateTimeField secondOfMinuteField = new PreciseDateTimeField(
	        DateTimeFieldType.SECOND_OF_MINUTE, secondsDuration, minutesDuration);
	public static final PreciseDateTimeField secondOfDayField = new PreciseDateTimeField(
	        DateTimeFieldType.SECOND_OF_DAY, secondsDuration, daysDuration);
	public static final PreciseDateTimeField minuteOfHourField = new PreciseDateTimeField(
	        DateTimeFieldType.MINUTE_OF_HOUR, minutesDuration, hoursDuration);
	public static final PreciseDateTimeField minuteOfDayField = new PreciseDateTimeField(
	        DateTimeFieldType.MINUTE_OF_DAY, minutesDuration, daysDuration);
	public static final PreciseDateTimeField hourOfDayField = new PreciseDateTimeField(
	        DateTimeFieldType.HOUR_OF_DAY, hoursDuration, daysDuration);
	public static final PreciseDateTimeField hourOfHalfdayField = new PreciseDateTimeField(
	        DateTimeFieldType.HOUR_OF_HALFDAY, hoursDuration, halfdaysDuration);
	public static final OneBasedDateTimeField clockhourOfDayField =
	        new OneBasedDateTimeField(hourOfDayField, DateTimeFieldType.CLOCKHOUR_OF_DAY);
	public static final OneBasedDateTimeField clockhourOfHalfdayField =
	        new OneBasedDateTimeField(hourOfHalfdayField, DateTimeFieldType.CLOCKHOUR_OF_HALFDAY);
	public static final HalfdayField halfdayOfDayField = new HalfdayField();
	    
	public BasicChronology(Chronology base, int minDaysInFirstWeek) {
		super(null, base);
		if (minDaysInFirstWeek < 1 || minDaysInFirstWeek > 7) {
			throw new IllegalArgumentException(("Invalid min days in first week: ") + minDaysInFirstWeek);
		}
		this.minDaysInFirstWeek = minDaysInFirstWeek;
	}
	
	/**
	 * Gets millis, from 0 to ((24 * 60 * 60 * 1000) - 1).
	 */
	public static int getMillisOfDay(long millis) {
		if (millis >= 0) {
			return (int) (millis % 86400000L);
		} else {
			return (int) ((millis + 1) % 86400000L) + 86399999;
		}
	}
	
	/**
	 * Get the dayOfWeek from an instant.
	 *
	 * @param millis instance to use
	 * @return the dayOfWeek, from 1 to 7
	 */
	public static int getDayOfWeek(long millis) {
		long days;
		if (millis >= 0) { // Non-negative values.
			days = millis / 86400000L;
		} else { // Negative values.
			days = (millis - 86399999L) / 86400000L;
			if (days < -3) {
				return 7 + (int) ((days + 4) % 7);
			}
		}
		return 1 + (int) ((days + 3) % 7);
	}
	
	@Override
	public void initSpecs(SpecBuilder fields) {
		fields.millis = millisDuration;
		fields.seconds = secondsDuration;
		fields.minutes = minutesDuration;
		fields.hours = hoursDuration;
		fields.halfdays = halfdaysDuration;
		fields.days = daysDuration;
		fields.weeks = weeksDuration;
		
		fields.millisOfSecond = millisOfSecondField;
		fields.millisOfDay = millisOfDayField;
		fields.secondOfMinute = secondOfMinuteField;
		fields.secondOfDay = secondOfDayField;
		fields.minuteOfHour = minuteOfHourField;
		fields.minuteOfDay = minuteOfDayField;
		fields.hourOfDay = hourOfDayField;
		fields.hourOfHalfday = hourOfHalfdayField;
		fields.clockhourOfDay = clockhourOfDayField;
		fields.clockhourOfHalfday = clockhourOfHalfdayField;
		fields.halfdayOfDay = halfdayOfDayField;
		
		// Linked and dependent fields...
		YearField year = new YearField( this );
		fields.year = year;
		YearOfEraField yearOfEra = new YearOfEraField( year, this );
		fields.yearOfEra = yearOfEra;
		OffsetDateTimeField offsetYearOfEra = new OffsetDateTimeField( yearOfEra, 99 );
		DividedDateTimeField centuryOfEra = new DividedDateTimeField( offsetYearOfEra, offsetYearOfEra.getRangeDurationField() );
		fields.centuryOfEra = centuryOfEra;
		fields.centuries = centuryOfEra.durationField;
		fields.yearOfCentury = new OffsetDateTimeField( new Spec(centuryOfEra), DateTimeFieldType.YEAR_OF_CENTURY, 1 );
		fields.era = new EraField( this );
		fields.dayOfWeek = new DayOfWeekField( this, fields.days );
		fields.dayOfMonth = new DayOfMonthField( this, fields.days );
		fields.dayOfYear = new DayOfYearField( this, fields.days );
		fields.monthOfYear = new MonthOfYearField( this );
		fields.weekyear = new WeekyearField( this );
		fields.weekOfWeekyear = new WeekOfWeekyearField( this, fields.weeks );
		fields.weekyearOfCentury = new OffsetDateTimeField( new Spec(fields.weekyear, fields.centuries), DateTimeFieldType.WEEKYEAR_OF_CENTURY, 1 );
		
		// The remaining duration fields
		fields.years = fields.year.getDurationField();
		fields.months = fields.monthOfYear.getDurationField();
		fields.weekyears = fields.weekyear.getDurationField();
	}
	
	/**
	 * Get the number of days in the specified month.
	 *
	 * @param year the year
	 * @param month the month
	 * @return the number of days in the month
	 */
	public abstract int getDaysInMonthMax(int year, int month);
	
	/**
	 * Computes the millis of the first day of the given year.
	 */
	public abstract long calculateFirstDayOfYearMillis(int year);
	
	/**
	 * Millis at midnight of the given day in January of year 1.
	 */
	@Override
	public final long getDateTimeMillis(int dayOfMonth) {
		if( delegate != null )
			return delegate.getDateTimeMillis( dayOfMonth );
		else {
			CoreUtils.checkIndexInRangeArg(DateTimeFieldType.HOUR_OF_DAY, 0, 0, 23);
			CoreUtils.checkIndexInRangeArg(DateTimeFieldType.MINUTE_OF_HOUR, 0, 0, 59);
			CoreUtils.checkIndexInRangeArg(DateTimeFieldType.SECOND_OF_MINUTE, 0, 0, 59);
			CoreUtils.checkIndexInRangeArg(DateTimeFieldType.MILLIS_OF_SECOND, 0, 0, 999);
			return computeMillis(1, 1, dayOfMonth, 0);
		}
	}
	
	/**
	 * Get the dayOfMonth from an instant.
	 *
	 * @param instant the instant to get the day from
	 * @return the day of month
	 */
	public final int getDayOfMonth(long instant, int year, int month) {
		long dateMillis = getYearMillisCached(year) + getTotalMillisOfMonthStart(year, month);
		return (int) ((instant - dateMillis) / 86400000L) + 1;
	}
	
	/**
	 * Get the number of days in the month of the instant; the value is not used.
	 *
	 * @param instant the instant to get the month from
	 * @return the maximum day of that month
	 */
	public int getMaxDayOfMonth(long instant, int value) {
		int year = getYear(instant);
		int month = getMonthOfYear(instant, year);
		return getDaysInMonthMax(year, month);
	}
	
	/**
	 * Gets the minimum supported year.
	 */
	public abstract int getMinYear();
	
	/**
	 * Checks if the given year is a leap year.
	 */
	public abstract boolean isLeapYear(int year);
	
	/**
	 * Gets the maximum supported year.
	 */
	public abstract int getMaxYear();
	
	/**
	 * Get the month of the year of an instant within the given year.
	 */
	public abstract int getMonthOfYear(long instant, int year);
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BasicChronology chrono = (BasicChronology) obj;
		
		return minDaysInFirstWeek == chrono.minDaysInFirstWeek && getZone().equals(chrono.getZone());
	}
	
	/**
	 * Millis from the start of the year to the start of the month.
	 */
	public abstract long getTotalMillisOfMonthStart(int year, int month);
	
	/**
	 * Get the hash code for this Chronology.
	 *
	 * @return hash code
	 */
	@Override
	public final int hashCode() {
		return getClass().getName().hashCode() * 11 + getZone().hashCode() + minDaysInFirstWeek;
	}
	
	/**
	 * Gets the first-day millis of the given year from the cache, computing
	 * and storing it when the slot holds another year.
	 *
	 * @param year the year in question
	 * @return millis of the first day of the year
	 */
	public final long getYearMillisCached(int year) {
		YearInfo[] cache = this.cache;
		int mask = year & 1023;
		YearInfo info = cache[mask];
		if (info == null || info.year != year) {
			info = new YearInfo(calculateFirstDayOfYearMillis(year), year);
			this.cache[mask] = info;
		}
		return info.firstDayMillis;
	}
	
	public abstract long getAverageMillisPerMonth();

	public abstract long getAverageMillisPerYear();

	/**
	 * Average number of milliseconds per year divided by two.
	 */
	public abstract long getAverageMillisPerYearDividedByTwo();
	
	/**
	 * Retrieves the millis of the first week for the given year.
	 *
	 * @return millis for the first week of the year.
	 */
	public final long getFirstWeekStartMillis(int year) {
		long yearStartMillis = getYearMillisCached(year);
		int dayOfWeek = getDayOfWeek(yearStartMillis);
		if (dayOfWeek > 8 - minDaysInFirstWeek) {
			// week 1 starts in the following week
			return yearStartMillis + (8 - dayOfWeek) * 86400000L;
		} else {
			return yearStartMillis - (dayOfWeek - 1) * 86400000L;
		}
	}
	
	/**
	 * Get the week of a week based year.
	 *
	 * @param instant the instant to get the year from
	 * @param year the year to get the week from
	 * @return the week of a week based year
	 */
	public final int getWeekOfWeekYear(long instant, int year) {
		long firstWeekMillis1 = getFirstWeekStartMillis(year);
		if (instant < firstWeekMillis1) {
			return getWeeksInYear(year - 1);
		}
		long firstWeekMillis2 = getFirstWeekStartMillis(year + 1);
		if (instant >= firstWeekMillis2) {
			return 1;
		}
		return (int) ((instant - firstWeekMillis1) / 604800000L) + 1;
	}
	
	public abstract long getApproxMillisAtEpochDividedByTwo();
	
	/**
	 * Get the number of weeks in a week based year.
	 *
	 * @param year the year to query
	 * @return number of weeks 52 or 53
	 */
	public final int getWeeksInYear(int year) {
		long firstWeekMillis1 = getFirstWeekStartMillis(year);
		long firstWeekMillis2 = getFirstWeekStartMillis(year + 1);
		return (int) ((firstWeekMillis2 - firstWeekMillis1) / 604800000L);
	}
	
	/**
	 * Get the week year from an instant.
	 *
	 * @param instant the instant to get the year from
	 * @return the week year
	 */
	public final int getWeekYear(long instant) {
		int year = getYear(instant);
		int week = getWeekOfWeekYear(instant, year);
		if (week == 1) {
			return getYear(instant + 604800000L);
		} else if (week > 51) {
			return getYear(instant - 1209600000L);
		} else {
			return year;
		}
	}
	
	@Override
	public final long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int millisOfDay) {
		if( delegate != null )
			return delegate.getDateTimeMillis( year, monthOfYear, dayOfMonth, millisOfDay );
		else {
			CoreUtils.checkIndexInRangeArg(DateTimeFieldType.MILLIS_OF_DAY, millisOfDay, 0, 86399999);
			return computeMillis(year, monthOfYear, dayOfMonth, millisOfDay);
		}
	}
	
	/**
	 * Gets the zone for this chronology.
	 *
	 * @return the zone; UTC when there is no delegate
	 */
	@Override
	public final DateTimeZone getZone() {
		if( delegate != null )
			return delegate.getZone();
		else
			return DateTimeZone.UTC;
	}
	
	public final int getYear( long millis )
	{
		long unitMillis = getAverageMillisPerYearDividedByTwo();
		long halfApprox = (millis >> 1) + getApproxMillisAtEpochDividedByTwo();
		if (halfApprox < 0) {
			halfApprox = halfApprox - unitMillis + 1;
		}
		int year = (int) (halfApprox / unitMillis);
		long yearStart = getYearMillisCached(year);
		long diff = millis - yearStart;
		
		if (diff < 0) {
			year--;
		} else if (diff >= 86400000L * 365L) {
			// One year may need to be added to fix a boundary case.
			long oneYear;
			if (isLeapYear(year)) {
				oneYear = 86400000L * 366L;
			} else {
				oneYear = 86400000L * 365L;
			}
			yearStart += oneYear;
			if (yearStart <= millis) {
				year++;
			}
		}
		
		return year;
	}
	
	/**
	 * Cached start of a year.
	 */
	public static final class YearInfo {
		public final int year;
		public final long firstDayMillis;
		
		public YearInfo(long dayMillis, int year) {
			this.year = year;
			firstDayMillis = dayMillis;
		}
	}
	
	public abstract long addYears(long instant, int years);
	
	public final long computeMillis(int year, int month, int dayOfMonth, int millisOfDay) {
		long instant = computeDateMillis(year, month, dayOfMonth);
		if (instant == Long.MIN_VALUE) {
			// Underflow at the lower bound: start from the next day and take one day off the time.
			instant = computeDateMillis(year, month, dayOfMonth + 1);
			millisOfDay -= 86400000;
		}
		long result = millisOfDay + instant;
		if (result < 0 && instant > 0) {
			return Long.MAX_VALUE;
		}
		if (result > 0 && instant < 0) {
			return Long.MIN_VALUE;
		}
		return result;
	}
	
	/**
	 * Millis at midnight of the given date, without range checks.
	 */
	public final long computeDateMillisUnchecked(int year, int month, int dayOfMonth) {
		long millis = getYearMillisCached(year);
		millis += getTotalMillisOfMonthStart(year, month);
		return millis + (dayOfMonth - 1) * 86400000L;
	}
	
	public long computeDateMillis(int year, int month, int dayOfMonth) {
		CoreUtils.checkIndexInRangeArg(DateTimeFieldType.YEAR, year, getMinYear() - 1, getMaxYear() + 1);
		CoreUtils.checkIndexInRangeArg(DateTimeFieldType.MONTH_OF_YEAR, month, 1, 12);
		CoreUtils.checkIndexInRangeArg(DateTimeFieldType.DAY_OF_MONTH, dayOfMonth, 1, getDaysInMonthMax(year, month));
		long ms = computeDateMillisUnchecked( year, month, dayOfMonth );
		if (ms < 0 && year == getMaxYear() + 1) return Long.MAX_VALUE;
        else if (ms > 0 && year == getMinYear() - 1) return Long.MIN_VALUE;
		return ms;
	}
	
	public boolean isLeapDay(long i) { return false; }
	
	@Override public final String toString() {
		StringBuilder buffer = new StringBuilder( 60 );
        String name = getClass().getName();
        int index = name.lastIndexOf('.');
        if( index >= 0 )
        	name = name.substring( index + 1 );
        buffer.append( name );
        buffer.append('[');
        DateTimeZone zone = getZone();
        if( zone != null )
        	buffer.append( zone.id );
        if( minDaysInFirstWeek != 4 )
            buffer.append( "" ).append( minDaysInFirstWeek );
        buffer.append( ']' );
        return buffer.toString();
	}
	
	public static final class HalfdayField extends PreciseDateTimeField {
		public HalfdayField() { super( DateTimeFieldType.HALFDAY_OF_DAY, halfdaysDuration, daysDuration );
		}
		
		@Override
		public final String getAsText(int fieldValue, Locale locale) {
			LocaleData symbols = LocaleData.forLocale(locale);
			return symbols.halfdayNames[fieldValue];
		}
		
		@Override
		public final int getMaxTextLength(Locale locale) {
			LocaleData symbols = LocaleData.forLocale(locale);
			return symbols.maxLength;
		}
		
		@Override
		public final long parseMillis(long instant, String text, Locale locale) {
			LocaleData symbols = LocaleData.forLocale(locale);
			String[] names = symbols.halfdayNames;
			for (int i = names.length; --i >= 0; ) {
				if (names[i].equalsIgnoreCase(text)) {
					return set(instant, i);
				}
			}
			throw new IllegalFieldValue(DateTimeFieldType.HALFDAY_OF_DAY, text);
		}
	}
}
