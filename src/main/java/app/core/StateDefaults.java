/*
 * Returns the params unchanged when their session already has a cache. Otherwise it returns a copy
 * made through copy$default with sessionExtra among the supplied arguments. defaultHolder lazily
 * builds a SessionHolder.
 */
package app.core;

public final class StateDefaults {
    public static final LazyHolder defaultHolder = new LazyHolder(DefaultSessionFactory.INSTANCE);

    public static final SessionParams withDefaultSession(SessionParams sessionParams, SessionExtra sessionExtra) {
        if (sessionParams.session.cache != null) {
            return sessionParams;
        }
        return SessionParams.copy$default(sessionParams, 0L, 0L, null, sessionExtra, null, 262111);
    }
}
