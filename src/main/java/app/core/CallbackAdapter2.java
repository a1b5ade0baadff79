package app.core;

public final class CallbackAdapter2 implements ValueObserver2 {
   public final int kind;
   public final UnaryFunction target;

   public CallbackAdapter2(int kind, UnaryFunction target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Every kind forwards the value unchanged to the target.
    */
   @Override
   public final void accept(Object value) {
      int k = this.kind;
      this.target.invoke(value);
   }
}
