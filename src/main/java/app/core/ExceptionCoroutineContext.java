package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Carries a Throwable beside a context. All four operations delegate to that context, so get and
 * fold never see the exception.
 */
public final class ExceptionCoroutineContext implements CoroutineContext2 {
   public final Throwable exception;
   public final CoroutineContext2 context;

   @Override
   public final CoroutineContext2 minusKey(CoroutineContext2.Key<?> key) {
      return this.context.minusKey(key);
   }

   @Override
   public final CoroutineContext2 plus(CoroutineContext2 other) {
      return this.context.plus(other);
   }

   @Override
   public final <E extends CoroutineContext2.Element> E get(CoroutineContext2.Key<E> key) {
      return this.context.get(key);
   }

   @Override
   public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext2.Element, ? extends R> operation) {
      return this.context.fold(initial, operation);
   }

   public ExceptionCoroutineContext(CoroutineContext2 context, Throwable exception) {
      this.exception = exception;
      this.context = context;
   }
}
