/*
 * ev2 of arity 5 whose A casts its untyped arguments, calls the delegate, and returns he6.a.
 */
package app.core;

import java.io.Serializable;

// Forwards the five arguments to the delegate's c(...) in a different order.
public final class CallbackAdapter4 extends ev2<he6> implements i62<Integer, int[], sv2, w51, int[], he6> {
  public CallbackAdapter4(yh.k delegate) {
    super(5);
    this.delegate = delegate;
  }

  public final yh.k delegate;


  @Override
  public final Object A(Object indexInParent
      , Object x
      , Object y
      , Object c
      , Serializable maxWidth
   ) {
    // y is dropped; c is cast to w51 and indexInParent is unboxed, so arguments of the wrong type
    // throw ClassCastException.
    this.delegate.c( (w51)c,
               ((Number)indexInParent).intValue(),
               (int[])x,
               (int[])maxWidth
    );
    return he6.a;
  }
}
