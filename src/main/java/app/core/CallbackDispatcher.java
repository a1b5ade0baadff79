/*
 * One class serves as a Consumer that shuts down each listener it receives and as a supplier of a
 * flag value narrowed to a boxed int. It provides two separate shared instances.
 */
package app.core;

public final class CallbackDispatcher implements MapFactory, Consumer {
    public static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
    public static final CallbackDispatcher SECONDARY_INSTANCE = new CallbackDispatcher();

    @Override
    public void accept(Object listener) {
        ((Shutdownable) listener).shutdown();
    }

    @Override
    public Object get() {
        AppConfig config = ColorConstants.CONFIG;
        return Integer.valueOf((int) FlagProvider.INSTANCE.obtain().flagValue());
    }
}
