/*
 * Coroutine context that pairs a throwable with another context. Get, fold, plus and minusKey all
 * forward to the wrapped context, so the exception is seen only through its field, and plus or
 * minusKey return results of the wrapped context without it.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ExceptionCoroutineContext implements CoroutineContext {
   public final Throwable exception;
   public final CoroutineContext context;

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      return this.context.minusKey(key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext other) {
      return this.context.plus(other);
   }

   @Override
   public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      return this.context.get(key);
   }

   @Override
   public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return this.context.fold(initial, operation);
   }

   public ExceptionCoroutineContext(CoroutineContext context, Throwable exception) {
      this.exception = exception;
      this.context = context;
   }
}
