/*
 * Shared ValueSupplier whose get casts the delegate's value to ProcessorImpl. The delegate wraps a
 * constant supplier of a ProcessorFactory.
 */
package app.core;

public final class ProcessorHolder implements ValueSupplier {
	public final static ProcessorHolder INSTANCE = new ProcessorHolder();
	public final ValueSupplier delegate;
	
	public ProcessorHolder() {
		delegate = CoreUtils.wrapSerializable(new ConstantSupplier3(new ProcessorFactory()));
	}
	
	@Override
	public final ProcessorImpl get() {
		return (ProcessorImpl) delegate.get();
	}
}
