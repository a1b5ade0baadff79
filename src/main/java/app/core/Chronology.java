/*
 * Declares an abstract calendar system. Subclasses supply its time zone, UTC and rezoned copies,
 * field and duration objects for each unit from milliseconds to eras, and a total field per unit.
 * They also supply an instant's offset, the days in a year, and conversion of date parts into one
 * long value.
 */
package app.core;

public abstract class Chronology {

    public abstract DateTimeZone getZone();

    public abstract Chronology withUtc();

    public abstract Chronology withZone(DateTimeZone zone);

    @Override
    public abstract String toString();

    /**
     * The getters alternate between DateTimeField and DurationField results, and the names do not
     * always say which: getMillisOfSecond, for one, returns a DurationField. Go by the declared
     * return type.
     */
    public abstract DateTimeField getMillis();

    public abstract DurationField getMillisOfSecond();

    public abstract DateTimeField getSeconds();

    public abstract DurationField getSecondOfMinute();

    public abstract DateTimeField getMinutes();

    public abstract DurationField getMinuteOfHour();

    public abstract DateTimeField getHours();

    public abstract DurationField getHourOfDay();

    public abstract DateTimeField getHalfdays();

    public abstract DurationField getMinuteOfDay();

    public abstract DateTimeField getDays();

    public abstract DurationField getDayOfMonth();

    public abstract DurationField getDayOfWeek();

    public abstract DateTimeField getWeeks();

    public abstract DurationField getWeekyearsDuration();

    public abstract DateTimeField getWeekyears();

    public abstract DateTimeField getWeeksField();

    public abstract DateTimeField getMonths();

    public abstract DurationField getMonthOfYear();

    public abstract DateTimeField getYears();

    public abstract DurationField getYearsDuration();

    public abstract DateTimeField getDaysField();

    public abstract DateTimeField getYearOfEra();

    public abstract DurationField getYearOfCentury();

    public abstract DateTimeField getCenturies();

    public abstract DateTimeField getCenturyOfEra();

    public abstract DurationField getEra();

    /**
     * Gives the offset for a single instant as a long; the unit and the zone rules are left to
     * each implementation.
     */
    public abstract long getOffsetMillis(ReadableInstant instant);

    public abstract long getDaysInYear(int year);

    /**
     * This group returns one DateTimeField per unit, from milliseconds through years, separate
     * from the per-unit getters above.
     */
    public abstract DateTimeField getTotalMillis();

    public abstract DateTimeField getTotalSeconds();

    public abstract DateTimeField getTotalMinutes();

    public abstract DateTimeField getTotalHours();

    public abstract DateTimeField getTotalDays();

    public abstract DateTimeField getTotalWeeks();

    public abstract DateTimeField getTotalMonths();

    public abstract DateTimeField getTotalYears();

    /**
     * Combines a year, month and day with a time of day given in milliseconds into one long value.
     */
    public abstract long getMillisFromFields(int year, int monthOfYear, int dayOfMonth, int millisOfDay);
}
