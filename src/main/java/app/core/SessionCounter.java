/*
 * Singleton MapFactory whose create returns the current value of the delegate from
 * ProcessorHolder, cast to an int.
 */
package app.core;

public final class SessionCounter implements MapFactory {
    public static final SessionCounter INSTANCE = new SessionCounter();

    @Override
    public final Object create() {
        // The delegate is asked again on every call, so the value is never cached here.
        return getCount();
    }

    public final Object getCount() {
        ColorKey key = ColorConstants.DEFAULT_KEY;
        WhyThisAdRecordInterface delegate = ProcessorHolder.INSTANCE.getDelegate();
        return (int) delegate.currentValue();
    }
}
