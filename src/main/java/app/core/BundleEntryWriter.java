/*
 * Converts a value with the held ValueConverter, which also receives the key, and stores the
 * result in the BundleWrapper's value map under that key.
 */
package app.core;

public abstract class BundleEntryWriter<T> {
    public final ValueConverter<T> valueConverter;

    public BundleEntryWriter(ValueConverter<T> valueConverter) {
        this.valueConverter = valueConverter;
    }

    public void write(BundleWrapper json, String key, T value) {
        json.getValues().put(key, valueConverter.convert(value, key));
    }
}
