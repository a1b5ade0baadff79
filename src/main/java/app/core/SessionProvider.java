/*
 * Returns the Session currently stored in a ValueHolder3, after passing it through
 * Checks.checkNotNull. get and requireSession differ only in their declared return type.
 */
package app.core;

public final class SessionProvider implements Provider2 {
    public final ValueHolder3 holder;

    public SessionProvider(ValueHolder3 valueHolder3) {
        this.holder = valueHolder3;
    }

    @Override // app.core.Provider2
    public final Object get() {
        Session session = (Session) this.holder.value;
        Checks.checkNotNull(session);
        return session;
    }

    public final Session requireSession() {
        Session session = (Session) this.holder.value;
        Checks.checkNotNull(session);
        return session;
    }
}
