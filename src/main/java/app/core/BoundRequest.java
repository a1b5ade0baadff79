/*
 * Holds a config state and a navigation scope fixed at construction, plus a public nullable
 * Integer code that callers may set afterwards.
 */
package app.core;

public final class BoundRequest {
    public Integer code;
    public final ScrollableValueState config;
    public final NavigationProvider scope;

    public BoundRequest(ScrollableValueState config, NavigationProvider scope) {
        this.config = config;
        this.scope = scope;
    }
}
