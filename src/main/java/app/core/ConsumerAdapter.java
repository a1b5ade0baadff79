/*
 * Adapts an ObjectFunction to ValueObserver2 by passing each accepted value to the target,
 * whatever the kind.
 */
package app.core;

public final class ConsumerAdapter implements ValueObserver2 {
   public final int kind;
   public final ObjectFunction target;

   public ConsumerAdapter(int kind, ObjectFunction target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      ObjectFunction target = this.target;
      if (kind == 0) {
         target.invoke(value);
      } else {
         // A non-zero kind first reads StaticConfig.value. That read triggers StaticConfig's
         // static initialization if it has not run yet.
         int ignored = StaticConfig.value;
         target.invoke(value);
      }

   }
}
