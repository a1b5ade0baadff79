package app.core;

import kotlin.coroutines.CoroutineContext;

/** A context element that produces a value of type S from a context and accepts a value back. */
public interface ValueProvider5<S>
   extends CoroutineContext.Element {
   S create(CoroutineContext ctx);

   /**
    * Takes any Object, not only values of type S.
    */
   void accept(Object value);
}
