package app.core;

/**
 * Supplier that returns the fragment given at construction.
 */
public final class OwnerSupplier extends LambdaBase implements Function0 {
  public final BaseFragment2 fragment;

  public OwnerSupplier(BaseFragment2 fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return fragment;
  }
}
