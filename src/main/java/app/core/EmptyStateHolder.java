/*
 * Dispatcher seeded with PurchaseInfo's default instance; the int constructor ignores its
 * argument.
 */
package app.core;

public final class EmptyStateHolder extends BaseDispatcher {

  public EmptyStateHolder() {
    super(PurchaseInfo.getDefaultInstance());
  }

  public EmptyStateHolder(final int i) {
    super(PurchaseInfo.getDefaultInstance());
  }
}
