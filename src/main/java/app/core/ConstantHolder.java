/*
 * Singleton MapFactory whose create returns whether the ReadinessListener in TaskRunner5's service
 * reports ready, as a boxed boolean.
 */
package app.core;

public final class ConstantHolder implements MapFactory {
    public static final ConstantHolder INSTANCE = new ConstantHolder();

    @Override
    public final Object create() {
        FlagSet flags = FlagRegistry.CURRENT;
        return ((ReadinessListener) TaskRunner5.INSTANCE.service.get()).isReady();
    }
}
