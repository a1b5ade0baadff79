/*
 * Supplier whose get reads the current preferences value on every call and returns it narrowed to
 * a boxed int.
 */
package app.core;

public final class ValueSupplier implements MapFactory {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    @Override
    public final Object get() {
        AppConfig config = ColorConstants.CONFIG;
        Preferences prefs = ProviderHolder.INSTANCE.obtain();
        return Integer.valueOf((int) prefs.currentValue());
    }
}
