/*
 * Base for coroutine dispatchers that sits in a coroutine context under the
 * continuation-interceptor key. get and minusKey treat both the plain interceptor key and
 * polymorphic keys covering this element as a match. interceptContinuation wraps each continuation
 * with this dispatcher, and releaseInterceptedContinuation resets that wrapper. Subclasses supply
 * dispatch. isDispatchNeeded is true for all but Unconfined, and dispatchYield defaults to
 * dispatch.
 */
package app.core;

public abstract class CoroutineDispatcher extends ContextElement2 implements ContinuationInterceptor {
    public CoroutineDispatcher() {
        super(ContinuationInterceptor.Key.INSTANCE);
    }

    @Override
    public final <E extends CoroutineContext2.Element> E get(CoroutineContext2.Key<E> key) {
        CoroutineDispatcher result = null;
        if (key instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) key;
            CoroutineContext2.Key ownKey = this.key;
            // A polymorphic key that is this element's own key, or whose base key is, yields this
            // dispatcher when the key accepts its type.
            if (contextKey.isSubKey(ownKey)) {
                result = (CoroutineDispatcher) contextKey.tryCast(this);
            }
        } else if (ContinuationInterceptor.Key.INSTANCE == key) {
            result = this;
        }
        // Any other key gives null, meaning this element does not match.
        return (E) result;
    }

    @Override
    public final DispatchedContinuation interceptContinuation(ContinuationBase continuation) {
        return new DispatchedContinuation<>(this, continuation);
    }

    @Override
    public final CoroutineContext2 minusKey(CoroutineContext2.Key<?> key) {
        if (key instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) key;
            CoroutineContext2.Key ownKey = this.key;
            // Unlike get, the cast result is only tested for null here.
            if (contextKey.isSubKey(ownKey) && contextKey.tryCast(this) != null) {
                // This dispatcher is a single element, so removing its key leaves an empty
                // context.
                return EmptyContext.INSTANCE;
            }
        } else if (ContinuationInterceptor.Key.INSTANCE == key) {
            return EmptyContext.INSTANCE;
        }
        // Keys that do not match leave the context unchanged.
        return this;
    }

    /**
     * The continuation must be a DispatchedContinuation made by interceptContinuation; any other
     * type throws ClassCastException.
     */
    @Override
    public final void releaseInterceptedContinuation(Continuation<?> continuation) {
        ((DispatchedContinuation) continuation).reset();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName()+ "@" + Registry.identityHash((Object)this);
    }

    static {
        boolean key = (Object) ContinuationInterceptor.Key.INSTANCE instanceof ContextKey;
    }

    /**
     * Here only the Unconfined subclass skips dispatch; subclasses may override this.
     */
    public boolean isDispatchNeeded(CoroutineContext2 coroutineContext2) {
        return !(this instanceof Unconfined);
    }

    public abstract void dispatch(CoroutineContext2 context, Runnable block);

    /**
     * Yields go through ordinary dispatch unless a subclass overrides this.
     */
    public void dispatchYield(CoroutineContext2 coroutineContext2, Runnable runnable) {
        this.dispatch(coroutineContext2, runnable);
    }
}
