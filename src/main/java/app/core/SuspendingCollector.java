/*
 * Continuation frame that keeps the state of a suspended FlowProducer.collect call and re-enters
 * collect with itself when resumed.
 */
package app.core;

public final class SuspendingCollector extends ContinuationImpl2 {
    public Object result;
    public int label;
    public final FlowProducer<Object> collector;
    public FlowContext collectContext;
    public ProducerJob job;
    public ListenerType channel;
    public FlowProducer producer;

    public SuspendingCollector(FlowProducer<Object> collector, Continuation2<? super SuspendingCollector> continuation) {
        super((Continuation2) continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so collect knows it is resuming this frame rather
        // than starting a new call.
        this.label = this.label | Integer.MIN_VALUE;
        // Returns the result, or the suspension marker if collect suspends again.
        return FlowProducer.collect(collector, null, this);
    }
}
