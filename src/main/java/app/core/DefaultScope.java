/*
 * A dispatcher in which both constructors pass the same default ScopeSettings instance to
 * BaseDispatcher.
 */
package app.core;

public final class DefaultScope extends BaseDispatcher {

    public DefaultScope() {
        super(ScopeSettings.getDefaultInstance());
    }

    public DefaultScope(int i) {
        super(ScopeSettings.getDefaultInstance());
    }
}
