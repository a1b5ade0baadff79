/*
 * Factory that, on each create call, builds a component from the owner's builder, passing it the
 * targeting info and bundle through the shared graph, and returns the component's wrapped result.
 */
package app.core;

import android.os.Bundle;

public final class ViewModelFactory3 extends BaseViewModelFactory {
    public final Initializer initializer;
    public final DirectedGraph argsHolder;
    public final ComponentOwner owner;

    public ViewModelFactory3(ComponentOwner componentOwner, DirectedGraph graph, Initializer initializer) {
        this.owner = componentOwner;
        this.argsHolder = graph;
        this.initializer = initializer;
    }

    @Override
    public final LabeledFuture create(TargetingInfo targetingInfo, Bundle bundle) {
        ComponentBuilder processorBuilder = this.owner.newBuilder();
        DirectedGraph graph = this.argsHolder;
        // The inputs are written onto the same graph object on each call, before the error report
        // that carries them is built.
        graph.edges = targetingInfo;
        graph.order = bundle;
        processorBuilder.report = new ErrorReport(graph);
        processorBuilder.initializer = this.initializer;
        // The initializer set on the builder is used when building, and the component both creates
        // and wraps the result.
        FactoryComponent component = processorBuilder.build().get();
        return component.wrap(component.create());
    }
}
