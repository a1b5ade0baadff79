/*
 * Coordinator whose base is configured with the factories returned by DefaultFactories.create() at
 * construction.
 */
package app.core;

public final class DefaultCoordinator extends CoordinatorBase {

    public DefaultCoordinator() {
        super(DefaultFactories.create());
    }
}
