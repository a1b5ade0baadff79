/*
 * Supplies the activity's default view model factory, so view models built with it come from the
 * activity.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentFilesFactoryProvider
   extends Lambda
   implements Function0 {

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }

   public final BaseFragment2 fragment;
   public RecentFilesFactoryProvider(BaseFragment2 fragment) {
      super(0);
      this.fragment = fragment;
   }
}
