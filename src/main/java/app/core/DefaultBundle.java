/*
 * Dispatcher fixed to the default dispatcher from DefaultDispatchers, built without arguments.
 */
package app.core;

public final class DefaultBundle extends Dispatcher {
    public DefaultBundle() {
        super(DefaultDispatchers.getDefault());
    }
}
