/*
 * Pairs a coroutine scope and a spec with a session state that starts at the spec's initial value.
 * The state is created first, then the optional start hook runs, and only then is the session
 * field set. So the hook cannot see this binding's session.
 */
package app.core;

public final class SessionBinding<T> {
    public final CoroutineScope3 config;
    public final SessionSpec<T> spec;
    public final SessionState<T> session;

    public SessionBinding(CoroutineScope3 coroutineScope3, SessionSpec<T> sessionSpec, SessionStartHook startHook) {
        this.config = coroutineScope3;
        this.spec = sessionSpec;
        SessionState<T> sessionState = new SessionState<>(sessionSpec.initialValue, coroutineScope3);
        if (startHook != null) {
            startHook.onStart();
        }
        this.session = sessionState;
    }
}
