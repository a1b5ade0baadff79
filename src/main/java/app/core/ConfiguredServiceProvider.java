/*
 * Builds a new ShareSender on each get, from a context and a ConfigService supplied by two
 * injected providers.
 */
package app.core;

import android.content.Context;

public final class ConfiguredServiceProvider
   implements Provider2 {

   public final Provider3 contextProvider;
   public final Provider3 configProvider;
   @Override
   public final Object get() {
      // The cast holds because the constructor only accepts a ContextProvider for this field.
      Context context = ((ContextProvider)this.contextProvider).requireContext();
      ConfigService service = (ConfigService)this.configProvider.get();
      return new ShareSender(context, service);
   }

   public ConfiguredServiceProvider(
      ContextProvider contextProvider,
      Provider3 configProvider
   ) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
   }
}
