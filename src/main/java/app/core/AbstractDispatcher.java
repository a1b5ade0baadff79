/*
 * Abstract base that holds a dispatch listener and a meter source; subclasses implement dispatch
 * and handle, and release clears both references by setting them to null.
 */
package app.core;

public abstract class AbstractDispatcher {
    public DispatchListener listener;
    public MeterSource source;

    public abstract DispatchResult dispatch(RendererInfo[] orig, GroupArray pos);

    public abstract void handle(Object obj);

    public void bind(PlaybackAttributes attributes) {
        throw null;
    }

    public void release() {
        this.listener = null;
        this.source = null;
    }

    public void reset() {
        throw null;
    }
}
