/*
 * Callable that runs one query on the owner's runtime session. It checks the runtime's state
 * first, requires the session to be non-null, and then returns whatever session.query gives for
 * the stored name, type and value.
 */
package app.core;

import java.util.concurrent.Callable;

public final class AsyncQueryCall implements Callable<Object> {
    public final QueryService owner;
    public final String name;
    public final String type;
    public final String value;

    public AsyncQueryCall(QueryService owner, String name, String type, String value) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public Object call() {
        this.owner.runtime.checkState();
        Session session = this.owner.runtime.session;
        Guards.checkNotNull(session);
        return session.query(this.name, this.type, this.value);
    }
}
