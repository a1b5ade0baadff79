/*
 * Day-of-week date field. Its numeric value comes from ChronologyBase.dayOfWeek, and its names,
 * parsing and widest text length come from per-locale LocaleSymbols tables. Values run from 1 to
 * 7, and the range unit is the chronology's weeks unit.
 */
package app.core;

import java.util.Locale;

public final class LocalizedDayOfWeekField extends PreciseFieldBase {
    public final ChronologyBase chronology;

    public LocalizedDayOfWeekField(ChronologyBase chronology, DurationUnit durationUnit) {
        super(FieldType.DAY_OF_WEEK, durationUnit);
        this.chronology = chronology;
    }

    @Override
    public int get(long instant) {
        // This call throws NullPointerException when the chronology is null, even though the day
        // itself comes from a static method.
        this.chronology.getClass();
        return ChronologyBase.dayOfWeek(instant);
    }

    @Override
    public String getShortText(int i, Locale locale) {
        // The value indexes the locale's array directly, so a value outside that array throws
        // ArrayIndexOutOfBoundsException.
        return LocaleSymbols.forLocale(locale).shortNames[i];
    }

    @Override
    public String getText(int i, Locale locale) {
        return LocaleSymbols.forLocale(locale).names[i];
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        return LocaleSymbols.forLocale(locale).maxTextLength;
    }

    @Override
    public int getMaximumValue() {
        return 7;
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public DurationUnit getRangeField() {
        return this.chronology.weeks;
    }

    @Override
    public int parseText(String str, Locale locale) {
        // Needs an exact text match in the locale's map; unknown text raises
        // InvalidFieldValueException.
        Integer integer = LocaleSymbols.forLocale(locale).valuesByText.get(str);
        if (integer != null) {
            return integer.intValue();
        }
        throw new InvalidFieldValueException(FieldType.DAY_OF_WEEK, str);
    }
}
