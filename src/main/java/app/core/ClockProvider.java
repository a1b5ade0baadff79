/*
 * Singleton supplier whose get returns FlagStore's current value, cast to int on each call.
 */
package app.core;

public final class ClockProvider implements ValueSupplier {
    public static final ClockProvider INSTANCE = new ClockProvider();

    @Override
    public final Object get() {
        FlagRegistry registry = Flags.registry;
        return (int) FlagStore.INSTANCE.current().value();
    }
}
