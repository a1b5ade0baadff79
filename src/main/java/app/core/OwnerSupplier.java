/*
 * Zero-arity function (super(0)) whose invoke always returns the fragment it was built with, so
 * the fragment can be supplied lazily.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda implements Function0 {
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
