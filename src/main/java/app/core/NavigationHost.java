/*
 * Abstract InstrumentationEmitter, built with argument 1, whose subclasses supply a primary route
 * and a secondary route.
 */
package app.core;

public abstract class NavigationHost extends InstrumentationEmitter {

    public NavigationHost() {
        super(1);
    }

    public abstract AdsDataRef getSecondaryRoute();

    public abstract PrimaryRoute getPrimaryRoute();
}
