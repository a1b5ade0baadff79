/*
 * Factory and observer with two instances: create reads the current values from
 * FeatureFlagHolder's service, and accept executes the given PendingTask.
 */
package app.core;

public final class SerializedHolder implements MapFactory, Observer2 {
    public static final SerializedHolder DEFAULT = new SerializedHolder();
    public static final SerializedHolder EMPTY = new SerializedHolder();

    @Override
    public Object create() {
        FlagRegistry registry = FlagRegistries.DEFAULT;
        return ((FlagValues) FeatureFlagHolder.INSTANCE.service.get()).read();
    }

    @Override
    public void accept(Object obj) {
        ((PendingTask) obj).execute();
    }
}
