/*
 * Stateless callbacks with two shared instances: onValue triggers the Triggerable it is given, and
 * buildValue returns whether the service held by LazyStatusProvider reports itself enabled.
 */
package app.core;

public final class DefaultCallbacks implements MapFactory, ValueConsumer2 {
    public static final DefaultCallbacks defaultInstance = new DefaultCallbacks();
    public static final DefaultCallbacks alternateInstance = new DefaultCallbacks();

    @Override
    public void onValue(Object obj) {
        ((Triggerable) obj).trigger();
    }

    @Override
    public Object buildValue() {
        ColorKey key = ColorConstants.SERVICE_KEY;
        return ((EnabledCheck) LazyStatusProvider.INSTANCE.service.get()).isEnabled();
    }
}
