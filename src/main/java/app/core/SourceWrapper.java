/*
 * Presents an EventSource as a SelectionEvent by holding it unchanged.
 */
package app.core;

public final class SourceWrapper implements SelectionEvent {

    public final EventSource delegate;

    public SourceWrapper(EventSource source) {
        this.delegate = source;
    }
}
