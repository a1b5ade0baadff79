/*
 * Singleton factory whose computeValue reads the long value of ProcessorHolder's current instance
 * and returns it cast to an Integer.
 */
package app.core;

public final class ConstantSupplier4 implements MapFactory {
    public static final ConstantSupplier4 INSTANCE = new ConstantSupplier4();

    @Override
    public final Object computeValue() {
        FlagValue flag = FlagRegistry.PRIMARY;
        return Integer.valueOf((int) ProcessorHolder.INSTANCE.get().getLongValue());
    }
}
