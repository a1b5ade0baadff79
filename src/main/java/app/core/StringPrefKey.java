/*
 * Bundle entry writer fixed to the string value type.
 */
package app.core;

public final class StringPrefKey extends BundleEntryWriter<String> {
    public StringPrefKey() {
        super(ValueTypes.STRING_TYPE);
    }
}
