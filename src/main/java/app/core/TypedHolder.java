/*
 * Holds a flow together with its index, overflow policy and coroutine context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;

public final class TypedHolder<T> {
    public final Flow<T> source;
    public final int index;
    public final BufferOverflow scope;
    public final CoroutineContext context;

    /**
     * Parameter order differs from field order: index, context, overflow policy, then flow.
     */
    public TypedHolder(int i, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow flow) {
        this.source = flow;
        this.index = i;
        this.scope = bufferOverflow;
        this.context = coroutineContext;
    }
}
