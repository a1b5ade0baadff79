package app.core;

/**
 * Factory whose get() always returns the PairConsumer passed to its constructor.
 */
public final class ConstantSupplier implements ObjectFactory {
  public final PairConsumer value;

  public ConstantSupplier(PairConsumer value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    return this.value;
  }
}
