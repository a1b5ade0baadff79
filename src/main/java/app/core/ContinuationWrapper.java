package app.core;

public final class ContinuationWrapper<T> implements Continuation2<T>, CallerFrame {
   public final Continuation2<T> delegate;
   public final CoroutineContext2 context;

   public ContinuationWrapper(Continuation2<? super T> delegate, CoroutineContext2 context) {
      this.delegate = (Continuation2<T>)delegate;
      this.context = context;
   }

   @Override
   public final CoroutineContext2 getContext() {
      return this.context;
   }

   @Override
   public final void resume(Object result) {
      this.delegate.resume(result);
   }

   /**
    * This exposes the delegate as a caller frame only when it is one; otherwise the frame chain
    * ends here.
    */
   @Override
   public final CallerFrame getCallerFrame() {
      Continuation2<T> continuation = this.delegate;
      CallerFrame frame;
      if(continuation instanceof CallerFrame) {
         frame = (CallerFrame)continuation;
      } else {
         frame = null;
      }

      return frame;
   }
}
