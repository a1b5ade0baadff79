/*
 * Singleton supplier that returns the held processor's long value as a boxed Integer.
 */
package app.core;

public final class ClockSecondsSupplier implements MapFactory {
    public static final ClockSecondsSupplier INSTANCE = new ClockSecondsSupplier();

    @Override
    public final Object get() {
        ColorKey key = ColorConstants.KEY;
        // The int cast keeps only the low 32 bits, so larger values wrap.
        return Integer.valueOf((int) ProcessorHolder.INSTANCE.get().getLongValue());
    }
}
