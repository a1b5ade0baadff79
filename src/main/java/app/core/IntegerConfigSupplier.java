/*
 * Singleton MapFactory whose invoke returns the processor config's current value, narrowed to int
 * and boxed.
 */
package app.core;

public final class IntegerConfigSupplier implements MapFactory {

	public static final IntegerConfigSupplier INSTANCE = new IntegerConfigSupplier();

	@Override
	public final Object invoke() {
		ColorKey colorKey = ColorConstants.DEFAULT;
		PerformanceConfig config = ProcessorHolder.INSTANCE.getProcessor();
		return (int)config.getValue();
	}

}
