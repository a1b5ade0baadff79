/*
 * Coroutine that runs inside a caller's scope and hands its result to the caller's continuation
 * uCont. afterResume resumes uCont directly, while afterCompletion passes it through e5.l and
 * yk0.m. It reports uCont as its caller frame when uCont is a CoroutineStackFrame, returns null
 * otherwise, and always reports itself as scoped.
 */
package app.core;

public class ScopeCoroutine<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
   public final Continuation<T> uCont;

   public ScopeCoroutine(Continuation<? super T> uCont, CoroutineContext context) {
      super(context, true);
      this.uCont = (Continuation<T>) uCont;
   }

   @Override
   public void afterResume(Object state) {
      this.uCont.resumeWith(l4.m(state));
   }

   @Override
   public void afterCompletion(Object state) {
      yk0.m(e5.l(this.uCont), l4.m(state), null);
   }

   @Override
   public final CoroutineStackFrame getCallerFrame() {
      Continuation<T> continuation = this.uCont;
      CoroutineStackFrame frame;
      if(continuation instanceof CoroutineStackFrame) {
         frame = (CoroutineStackFrame) continuation;
      } else {
         frame = null;
      }

      return frame;
   }

   @Override
   public final boolean isScopedCoroutine() {
      return true;
   }
}
