package app.core;

public final class FloatOneSupplier extends LambdaBase implements Function0 {
   public static final FloatOneSupplier INSTANCE = new FloatOneSupplier();

   public FloatOneSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return 1.0F;
   }
}
