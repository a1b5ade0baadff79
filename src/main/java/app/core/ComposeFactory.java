/*
 * Coroutine context element exposing create(continuation, function); the nested Key singleton is
 * the key used to find it in a CoroutineContext.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

public interface ComposeFactory extends CoroutineContext.Element {
    Object create(Continuation continuation, Function1 function1);

    final class Key implements CoroutineContext.Key<ComposeFactory> {
        public static final ComposeFactory.Key INSTANCE = new ComposeFactory.Key();
    }
}
