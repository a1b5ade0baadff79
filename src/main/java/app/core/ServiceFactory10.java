/*
 * The type value picks what get builds from three injected providers. Type 0 makes a Logger from a
 * context, a collected set and parameters. Any other type falls through to build TaskComponents
 * from an executor, a scheduler and a Logger.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ServiceFactory10 implements ProviderFactory {
   public final int type;
   public final Provider3 contextProvider;

   public final Provider3 setProvider;

   public final Provider3 builderProvider;

   public ServiceFactory10(Provider3 contextProvider, Provider3 setProvider, Provider3 builderProvider, int type) {
      this.type = type;
      this.contextProvider = contextProvider;
      this.setProvider = setProvider;
      this.builderProvider = builderProvider;
   }

   @Override
   public Object get() {
      switch (type) {
         case 0:
            Context context = (Context) contextProvider.get();
            // Only here are the providers cast to concrete types and read through collect and
            // getParameters instead of get. Other provider kinds throw ClassCastException.
            Set set = ((MergedSetProvider) setProvider).collect();
            AdParameters builder = ((ParametersProvider) builderProvider).getParameters();
            Object service = new Logger(context, set, builder);
            return service;
         default:
         case 1:
            Executor executor = (Executor) contextProvider.get();
            Scheduler clock = (Scheduler) setProvider.get();
            Logger logger = (Logger) builderProvider.get();
            return new TaskComponents(executor, clock, logger);
      }
   }
}
