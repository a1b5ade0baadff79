package app.core;

/** A context element that produces a value of type S from a context and accepts a value back. */
public interface ValueProvider5<S>
   extends CoroutineContext2.Element {
   S create(CoroutineContext2 ctx);

   /**
    * Takes any Object, not only values of type S.
    */
   void accept(Object value);
}
