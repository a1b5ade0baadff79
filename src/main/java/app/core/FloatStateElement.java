/*
 * Coroutine context element keyed by FloatSource.Companion.INSTANCE that exposes a float level.
 * The level is kept in a state holder created with 1.0. fold applies the operation once to this
 * element. plus, get and minusKey delegate to the standard element defaults, so the element can be
 * combined into a CoroutineContext2 and looked up by its key.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class FloatStateElement implements FloatSource {

   public final StateData scaleState = AppUtils4.createDefaultStateHolder(1.0F);

   @Override
   public final <R> R fold(final R initial, final Function2<? super R, ? super CoroutineContext2.Element, ? extends R> operation) {

      return operation.invoke(initial, this);

   }

   @Override
   public final CoroutineContext2 plus(final CoroutineContext2 context) {

      return CoroutineContext2.DefaultImpls.plus(this, context);

   }

   @Override
   public final <E extends CoroutineContext2.Element> E get(final CoroutineContext2.Key<E> key) {

      return CoroutineContext2.Element.DefaultImpls.get(this, key);

   }

   @Override
   public final CoroutineContext2.Key getKey() {

      return FloatSource.Companion.INSTANCE;

   }

   @Override
   public final CoroutineContext2 minusKey(final CoroutineContext2.Key<?> key) {

      return CoroutineContext2.Element.DefaultImpls.minusKey(this, key);

   }

   @Override
   public final float getLevel() {

      // The held value is cast to Number. It reads 1.0 until something updates the holder.
      return ((Number)scaleState.getValue()).floatValue();

   }

   
}
