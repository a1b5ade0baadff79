package app.core;

/**
 * Converter whose declared type is Long.
 */
public final class LongConverter extends ConverterBase implements ValueConverter {
	public static final LongConverter INSTANCE = new LongConverter();

	@Override
	public Class<?> getType() {
		return Long.class;
	}

	@Override
	public long getLongValue(String value) {
		// The cast from String to Long throws ClassCastException for any non-null value.
		return (Long) (Object) value;
	}
}
