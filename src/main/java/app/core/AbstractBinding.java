/*
 * Passes an Empty2 up to BaseDeserializer; the nested Impl is its concrete, final subclass.
 */
package app.core;

public abstract class AbstractBinding extends BaseDeserializer {

   public AbstractBinding(Empty2 empty) {
      super(empty);
   }

   public static final class Impl extends AbstractBinding {

      public Impl(Empty2 empty) {
         super(empty);
      }
   }
}
