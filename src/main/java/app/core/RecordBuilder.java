/*
 * Assembles a RecordRequest from the store's targeting info and the context source's parameters.
 * build takes the request, name and orientation from the targeting info. The version comes from a
 * ConfigBuilder created on the holder's context, and the holder also supplies its extra
 * parameters.
 */
package app.core;

import java.util.concurrent.Executor;

public final class RecordBuilder {

    public final ContextSource context;
    public RecordState currentState;

    public final RecordStore store;

    public final Executor executor;

    public RecordBuilder(ContextSource context, RecordStore store, Executor executor) {
        this.context = context;
        this.store = store;
        this.executor = executor;
    }

    public final RecordRequest build() {
        TargetingInfo targeting = this.store.getTargetingInfo();
        RequestInfo request = targeting.request;
        String name = targeting.name;
        OrientationInfo orientation = targeting.orientation;
        // The context source must be a ContextHolder; any other implementation makes this cast
        // throw ClassCastException.
        ContextHolder holder = (ContextHolder) this.context;
        return new RecordRequest(request, name, new ConfigBuilder(holder.params.context).build().version, holder.params.extra, orientation);
    }
}
