/*
 * ContextProvider2 subclass whose createBuilder fills a SignerBuilder with the request's
 * ErrorReport and Source2.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RequestBuilder extends ContextProvider2 {
    public RequestBuilder(Context context, Executor executor, FlowSource flowSource, ResultProvider resultProvider, RequestParams requestParams, RequestListener requestListener, ConfigHolder configHolder) {
        super(context, executor, flowSource, resultProvider, requestParams, requestListener, configHolder);
    }

    @Override // app.core.ContextProvider2
    public final ComponentBuilder createBuilder(ErrorReport errorReport, Source2 source) {
        // The builder comes from the inherited component field, so each call gets a new builder
        // from that component.
        SignerBuilder builder = component.newBuilder();
        // The error report goes in as parameters and the source as associated data; swapping them
        // would change what the builder holds.
        builder.parameters = errorReport;
        builder.associatedData = source;
        return builder;
    }
}
