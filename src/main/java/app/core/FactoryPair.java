/*
 * Provider that combines a context source and a targeting-info source into a new TargetingContext
 * on each get call.
 */
package app.core;

import android.content.Context;

public final class FactoryPair implements Provider2 {
   public final Provider3 contextSource;
   public final Provider3 configSource;

   public FactoryPair(ContextProvider contextSource, AdsHolder configSource) {
      this.contextSource = contextSource;
      this.configSource = configSource;
   }

   @Override
   public final Object get() {
      // The casts require the fields to hold the ContextProvider and AdsHolder types passed to the
      // constructor; any other Provider3 type would fail here.
      Context context = ((ContextProvider) this.contextSource).requireContext();
      TargetingInfo config = ((AdsHolder) this.configSource).get();
      return new TargetingContext(context, config.settings);
   }
}
