/*
 * Handles session callbacks: handle dispatches the given SessionEvent, and create returns whatever
 * ProcessorHolder's delegate builds.
 */
package app.core;

public final class SessionCallbacks implements MapFactory, Callback10 {
    public static final SessionCallbacks STARTED;
    public static final SessionCallbacks STOPPED;

    public SessionCallbacks() {
    }

    static {
        // STOPPED and STARTED are plain instances of this field-less class, so they behave the
        // same and differ only by identity.
        SessionCallbacks sessionCallbacks = new SessionCallbacks();
        STOPPED = sessionCallbacks;
        SessionCallbacks sessionCallbacks2 = new SessionCallbacks();
        STARTED = sessionCallbacks2;
    }

    @Override
    public void handle(Object obj) {
        ((SessionEvent) obj).dispatch();
    }

    @Override
    public Object create() {
        ColorKey colorKey = ColorConstants.DEFAULT;
        return ProcessorHolder.INSTANCE.getDelegate().build();
    }
}
