/*
 * Holds the current Session in an AtomicReference, which stays empty until set, along with a
 * default Dispatcher. A Session pairs a token with its listener, so one atomic set replaces both
 * together.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionHolder {
    public final AtomicReference<Session> sessionRef = new AtomicReference<>(null);
    public final Dispatcher dispatcher = AdsUtils.createDefault();

    public static final class Session {
        public final TokenType token;
        public final ListenerType listener;

        public Session(TokenType token, ListenerType listener) {
            this.token = token;
            this.listener = listener;
        }
    }
}
