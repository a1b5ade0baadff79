/*
 * Continuation that forwards each result to a wrapped continuation but reports its own coroutine
 * context. It exposes the delegate as its caller frame when the delegate implements CallerFrame.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ContinuationWrapper<T> implements Continuation<T>, CallerFrame {
   public final Continuation<T> delegate;
   public final CoroutineContext context;

   public ContinuationWrapper(Continuation<? super T> delegate, CoroutineContext context) {
      // Unchecked cast from Continuation<? super T> to Continuation<T>.
      this.delegate = (Continuation<T>)delegate;
      this.context = context;
   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final void resume(Object result) {
      this.delegate.resume(result);
   }

   @Override
   public final CallerFrame getCallerFrame() {
      Continuation<T> continuation = this.delegate;
      CallerFrame frame;
      // A delegate that is not a CallerFrame yields null, so the frame chain ends at this wrapper.
      if(continuation instanceof CallerFrame) {
         frame = (CallerFrame)continuation;
      } else {
         frame = null;
      }

      return frame;
   }
}
