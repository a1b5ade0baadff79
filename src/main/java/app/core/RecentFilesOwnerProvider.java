/*
 * Supplies the activity's ViewModelStore, so any view model fetched through it is shared with the
 * activity.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentFilesOwnerProvider
   extends Lambda
   implements Function0 {

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getViewModelStore();
   }

   public final BaseFragment2 fragment;
   public RecentFilesOwnerProvider(BaseFragment2 fragment) {
      super(0);
      this.fragment = fragment;
   }
}
