/*
 * Provider that builds a new Session from the source's sessionId on each get call.
 */
package app.core;

public final class SessionSupplier2 implements Provider2 {

    public final SessionSource source;

    public SessionSupplier2(SessionSource source) {
        this.source = source;
    }

    @Override
    public Object get() {
        // sessionId is read at call time, so later changes to the source show up in new sessions.
        return new Session(source.sessionId);
    }

}
