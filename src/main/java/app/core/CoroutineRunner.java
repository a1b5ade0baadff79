/*
 * A singleton coroutine-context element keyed by ComposeFactory.Key. create hands the frame
 * callback, wrapped in a new CoroutineBlock, to BuildersKt.runCoroutineBlocking on
 * MainDispatcher.instance together with the caller's continuation.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class CoroutineRunner implements ComposeFactory {
   public static final CoroutineRunner INSTANCE = new CoroutineRunner();

   @Override
   public final Object create(Continuation continuation, Function1 onFrame) {
      MainCoroutineDispatcher dispatcher = DispatchersCommon.interpolator;
      return BuildersKt.runCoroutineBlocking(MainDispatcher.instance, new CoroutineBlock(null, onFrame), continuation);
   }

   /**
    * The remaining members give standard single-element context behaviour: fold applies the
    * operation once to this element, and get, minusKey and plus use the library's default
    * implementations.
    */
   @Override
   public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public final CoroutineContext.Key getKey() {
      return ComposeFactory.Key.INSTANCE;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.DefaultImpls.plus(this, context);
   }
}
