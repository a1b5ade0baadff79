/*
 * Builder over a KindConfig message whose setMode stores its value as the first kind. Both
 * constructors start from KindConfig's default, and the int argument is ignored.
 */
package app.core;

public final class FlagsBuilder extends BaseDispatcher {
   public FlagsBuilder() {
      super(KindConfig.getDefaultInstance());
   }

   public FlagsBuilder(int marker) {
      super(KindConfig.getDefaultInstance());
   }

   public final void setMode(int value) {
      // a built message is copied before it is changed
      if (this.isBuilt) {
         copyOnWrite();
         this.isBuilt = false;
      }

      KindConfig.setFirstKind((KindConfig)this.message, value);
   }
}
