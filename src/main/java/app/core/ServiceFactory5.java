/*
 * Provider factory with two modes chosen by the variant number. Any non-zero variant builds a
 * FlowHolder from a flow source, a pair consumer, a DirectedGraph filled from an ErrorReport, and
 * a Source2. Variant 0 builds a ServiceHolder from two sets, the default key and a scheduled
 * executor. Each mode casts the same provider fields to different types, so callers must pass
 * providers that match the chosen variant.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory5 implements ProviderFactory {
    public final int variant;
    public final Provider3 executorProvider;
    public final Provider3 provider1;
    public final Provider3 provider2;
    public final Provider3 provider3;

    public ServiceFactory5(ProviderFactory providerFactory, ProviderFactory providerFactory2, ProviderFactory providerFactory3, Provider3 provider4, int i) {
        this.variant = i;
        // The three factories and provider4 are stored without checks; the casts in get() show
        // what each must be for each variant.
        this.provider1 = providerFactory;
        this.provider2 = providerFactory2;
        this.provider3 = providerFactory3;
        this.executorProvider = provider4;
    }

    @Override // app.core.ProviderFactory
    public final Object get() {
        if (this.variant != 0) {
            // Only provider1 is queried here; the other values are read straight from fields of
            // the cast holders.
            FlowSource flowSource = (FlowSource) this.provider1.get();
            PairConsumer pairConsumer = ((ConstantSupplier) this.provider2).value;
            ErrorReport errorReport = ((WrapperSource) this.provider3).errorReport;
            DirectedGraph graph = new DirectedGraph(2);
            // The graph copies the error report's context, request info and extras, cast to their
            // platform types.
            graph.context = (Context) errorReport.context;
            graph.requestInfo = (RequestInfo) errorReport.requestInfo;
            graph.extras = (Bundle) errorReport.extras;
            Source2 source = ((SourceHolder) this.executorProvider).source;
            return new FlowHolder(flowSource, pairConsumer, graph, source);
        }
        // In variant 0, provider1 must be a SetHolder whose source is a ValueSource, and that set
        // is wrapped in a KeySet.
        Set set = ((ValueSource) ((SetHolder) this.provider1).source).get();
        KeySet keySet = new KeySet(set);
        Set set2 = ((ValueSource) this.provider2).get();
        Key key = Tags.defaultKey;
        // The static default key is checked for null before use.
        Checks.checkNotNull(key);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.executorProvider.get();
        return new ServiceHolder(keySet, set2, key, scheduledExecutorService);
    }
}
