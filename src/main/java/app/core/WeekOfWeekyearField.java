/*
 * Date-time field for the week of a week-based year, with values from 1 up to 53. Week counts and
 * weekyear lookups are delegated to the CalendarChronology.
 */
package app.core;

public final class WeekOfWeekyearField extends DurationBackedField {
    public final CalendarChronology chronology;

    public WeekOfWeekyearField(CalendarChronology chronology, DurationUnit durationField) {
        super(FieldType.WEEK_OF_WEEKYEAR, durationField);
        this.chronology = chronology;
    }

    @Override
    public final int getMaximumValue(long instant) {
        int year = this.chronology.getWeekyear(instant);
        return this.chronology.getWeeksInYear(year);
    }

    @Override
    public final long roundFloor(long instant) {
        // The instant is shifted forward by 259200000 ms before the inherited rounding and shifted
        // back afterwards, so rounding boundaries sit at the shifted points. remainder applies the
        // same forward shift.
        return super.roundFloor(instant + 259200000L) - 259200000L;
    }

    @Override
    public final long remainder(long instant) {
        return super.remainder(instant + 259200000L);
    }

    @Override
    public final int get(long instant) {
        CalendarChronology chronology = this.chronology;
        // The week is computed against the instant's calendar year, which is passed along with the
        // instant.
        return chronology.getWeekOfWeekyear(instant, chronology.getYear(instant));
    }

    @Override
    public final long roundCeiling(long instant) {
        return super.roundCeiling(instant + 259200000L) - 259200000L;
    }

    @Override
    public final int getMaximumValueForSet(long instant, int value) {
        // For values up to 52 the limit is a constant 52. Only a larger value consults the
        // instant's weekyear: setting 53 returns getWeeksInYear for that weekyear.
        if (value > 52) {
            return getMaximumValue(instant);
        } else {
            return 52;
        }
    }

    @Override
    public final DurationUnit getRangeDurationField() {
        return this.chronology.weekyearsField;
    }

    @Override
    public final int getMaximumValue() {
        return 53;
    }

    @Override
    public final int getMinimumValue() {
        return 1;
    }
}
