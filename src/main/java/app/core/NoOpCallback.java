package app.core;

/**
 * Listener that does nothing.
 */
public final class NoOpCallback implements DismissListener {

    /**
     * Intentionally empty; dismissal needs no follow-up here.
     */
    @Override
    public final void onDismiss() {
    }
}
