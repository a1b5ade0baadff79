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
		// Parses the decimal string into a long.
		return Long.parseLong(value);
	}
}
