/*
 * Presents a proleptic year as a year of era counted from 1. It delegates arithmetic and rounding
 * to the wrapped year field and takes its range duration from the chronology's era duration.
 */
package app.core;

public final class YearOfEraField extends WrappedDateField {
    public final CalendarSystem chronology;

    public YearOfEraField(DateField baseField, CalendarSystem chronology) {
        super(baseField, DateFieldKind.YEAR_OF_ERA);
        this.chronology = chronology;
    }

    @Override
    public final long add(long timestamp, int amount) {
        return wrappedField.add(timestamp, amount);
    }

    @Override
    public final long add(long timestamp, long amount) {
        return wrappedField.add(timestamp, amount);
    }

    @Override
    public final int get(long timestamp) {
        // Year 0 and negative years map to years counted back from 1. Example: 0 gives 1 and -5
        // gives 6, while 2020 stays 2020.
        int year = wrappedField.get(timestamp);
        if (year <= 0) {
            year = 1 - year;
        }
        return year;
    }

    @Override
    public final int getMaximumValue() {
        return wrappedField.getMaximumValue();
    }

    @Override
    public final int getMinimumValue() {
        return 1;
    }

    @Override
    public final DurationSpanField getRangeDurationField() {
        return chronology.eraDuration;
    }

    @Override
    public final long roundFloor(long timestamp) {
        return wrappedField.roundFloor(timestamp);
    }

    @Override
    public final long roundCeiling(long timestamp) {
        return wrappedField.roundCeiling(timestamp);
    }

    @Override
    public final long remainder(long timestamp) {
        return wrappedField.remainder(timestamp);
    }

    @Override
    public final long set(long timestamp, int year) {
        // The value must lie between 1 and the maximum. For a timestamp whose year is 0 or less,
        // the value is converted back, so setting 3 stores year -2.
        FieldChecks.verifyBounds(this, year, 1, getMaximumValue());
        // Invert year for dates BC
        if (chronology.yearOf(timestamp) <= 0) {
            year = 1 - year;
        }
        return super.set(timestamp, year);
    }
}
