/*
 * Abstract contract for one calendar field applied to long millisecond instants. get, set, add and
 * addWrapped read and change the field. The round methods and remainder relate an instant to the
 * field's boundaries, parse reads text back into an instant, and the text methods format values
 * for a locale. Subclasses supply everything except setExtended.
 */
package app.core;

import java.util.Locale;

public abstract class DateTimeField {
	public abstract int get(long instant);

	public abstract String getAsShortText(int value, Locale locale);

	public abstract String getAsShortText(long instant, Locale locale);

	public abstract String getAsShortText(ReadablePartial readablePartial, Locale locale);

	public abstract String getAsText(int value, Locale locale);

	public abstract String getAsText(long instant, Locale locale);

	public abstract String getAsText(ReadablePartial readablePartial, Locale locale);

	public abstract DurationField getDurationField();

	public abstract DurationField getLeapDurationField();

	public abstract int getMaximumTextLength(Locale locale);

	public abstract int getMaximumValue();

	public abstract int getMinimumValue();

	public abstract String getName();

	public abstract DurationField getRangeDurationField();

	public abstract boolean isLeap(long instant);

	public abstract boolean isLenient();

	public abstract long parse(long instant, String text, Locale locale);

	public abstract long remainder(long instant);

	public abstract long roundCeiling(long instant);

	public abstract long roundFloor(long instant);

	public abstract DateTimeFieldType getType();

	public abstract long add(long instant, int value);

	public abstract long addWrapped(long instant, long value);

	public abstract long set(long instant, int value);

	/**
	 * This delegates to set unchanged, so any different handling needs an override in a subclass.
	 */
	public long setExtended(long instant, int value) {
		return set(instant, value);
	}
}
