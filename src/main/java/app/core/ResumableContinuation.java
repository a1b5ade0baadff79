/*
 * Continuation that stores the value it is resumed with and then re-enters the source handle's
 * await.
 */
package app.core;

public final class ResumableContinuation<T> extends BaseContinuation
{
    public Object result;
    public int state;
    public final ScopeState.Handle<Object> source;
    
    public ResumableContinuation(final ScopeState.Handle<Object> handle, final Continuation<? super ResumableContinuation> continuation) {
        super((Continuation)continuation);
        this.source = handle;
    }
    
    @Override
    public final Object resumeWith(final Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;
        // Passes 0L, null and this continuation, so await can resume through this object.
        return this.source.await(0L, null, this);
    }
}
