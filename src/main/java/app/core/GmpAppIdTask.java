/*
 * Activity event that asks the service's observer for the GMP app ID and hands it to the callback;
 * on failure the callback receives null instead.
 */
package app.core;

public final class GmpAppIdTask extends ActivityEvent {
    public final GmpService env;
    public final AppIdCallback callback;

    public GmpAppIdTask(GmpService env, AppIdCallback callback) {
        super(env, true);
        this.env = env;
        this.callback = callback;
    }

    @Override
    public void execute() {
        GmpService svc = this.env;
        AppIdCallback local = this.callback;

        ActivityObserver impl =
                svc.observer;

        // Fails at once when the observer is not set, before any call is made through it.
        Preconditions2.checkNotNull(impl);

        impl.getGmpAppId(local);
    }

    @Override
    public void onFailure() {
        AppIdCallback cb = this.callback;
        cb.onResult(null);
    }
}
