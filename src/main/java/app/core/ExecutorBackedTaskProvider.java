/*
 * Supplies ad request tasks. It holds a context, an RTB adapter factory, an executor, a
 * repository, targeting info and a function. createRequest builds a RequestTask that gets this
 * provider, the config and the parameters, and chains it with the executor. isValid accepts a
 * request only when its parameters carry identifiers with a non-null id.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorBackedTaskProvider implements TaskProvider {
    public final Context context;
    public final RtbAdapterFactory adapterFactory;
    public final Executor executor;
    public final Repository repository;
    public final TargetingInfo targetingInfo;
    public final Function function;

    public ExecutorBackedTaskProvider(RtbAdapterFactory rtbAdapterFactory, Context context, Executor executor, Repository repository, TargetingInfo targetingInfo, Function function) {
        this.context = context;
        this.adapterFactory = rtbAdapterFactory;
        this.executor = executor;
        this.repository = repository;
        this.targetingInfo = targetingInfo;
        this.function = function;
    }

    @Override
    public final AdRequest createRequest(AdConfig config, AdParameters adParameters) {
        // The task is chained after a future that wraps null and is given this.executor.
        // RequestTask reads the stored fields through the provider reference it receives.
        return FutureUtils.chainWithExecutor(FutureUtils.wrapNullableValue(null), new RequestTask(this, config, adParameters), this.executor);
    }

    @Override
    public final boolean isValid(AdConfig config, AdParameters adParameters) {
        AdIdentifiers adIdentifiers = adParameters.identifiers;
        // For example, identifiers present with a null id give false, and missing identifiers give
        // false too.
        return adIdentifiers != null && adIdentifiers.id != null;
    }
}
