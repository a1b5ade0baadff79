/*
 * Holds two untyped values that subscribe casts to a Source and a RequestArgs, then dispatches the
 * event with that request and a SubscriberWrapper around the emitter and the source's handler.
 */
package app.core;

public final class PairConsumer implements Observer, Subscriber,  Observer2  {
    public final  Object first;
    public final  Object second;

    public PairConsumer(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void onNext(Object item) {
        Event event = (Event) item;
    }

    public void subscribe(Object event, Emitter emitter) {
        Source source = (Source) this.first;
        RequestArgs request = (RequestArgs) this.second;
        ((Event) event).dispatch(request, new SubscriberWrapper(emitter, source.handler));
    }
}
