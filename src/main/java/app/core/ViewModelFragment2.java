/*
 * Compose fragment whose constructor sets up a lazily created BitRateViewModel, with this fragment
 * supplied through OwnerSupplier; createContent reads that view model, creating it on first use,
 * and builds BitRateSettings from it.
 */
package app.core;

public final class ViewModelFragment2 extends ComposeFragment {
  public final LazyViewModel viewModel;

  public ViewModelFragment2() {
    OwnerSupplier ownerSupplier = new OwnerSupplier(this);
    viewModel =
        CoroutineUtils.newAsyncHolder(
            this,
            ReflectionHolder.getOrCreateKotlinClass(BitRateViewModel.class),
            new BitRateStoreSupplier(ownerSupplier),
            null);
  }

  @Override
  public final ComposableContent4 createContent(ComposeContext context) {
    return new BitRateSettings((BitRateViewModel) viewModel.getValue());
  }
}
