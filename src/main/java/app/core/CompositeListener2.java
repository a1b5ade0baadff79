/*
 * Fans one event out to two listeners, first then second, with the same data; if the first throws,
 * the second isn't called.
 */
package app.core;

public final class CompositeListener2 implements EventSource.Listener
{
    public final EventSource.Listener first;
    public final EventSource.Listener second;
    
    public CompositeListener2(final EventSource.Listener first, final EventSource.Listener second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void onEvent(final EventData eventData) {
        this.first.onEvent(eventData);
        this.second.onEvent(eventData);
    }
}
