/*
 * Holds a scope, an index and a continuation sink. The sink is not final, so it can be replaced
 * after construction.
 */
package app.core;

public final class RequestHolder2 {

    public final ScopeUpdateScope scope;

    public final int index;

    public ContinuationSink<Object> sink;

    public RequestHolder2(ScopeUpdateScope scope, int index, ContinuationSink<Object> sink) {
        this.scope = scope;
        this.index = index;
        this.sink = sink;
    }
}
