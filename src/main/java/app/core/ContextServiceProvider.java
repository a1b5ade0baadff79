/*
 * Supplies a new ContextServiceImpl on every get, built from whatever the context and dependency
 * providers return at that moment; nothing is cached.
 */
package app.core;

import android.content.Context;

public final class ContextServiceProvider implements ServiceSupplier {
   public final InstanceProvider<Context> contextProvider;
   public final InstanceProvider<ServiceDependency> dependencyProvider;

   public ContextServiceProvider(ContextSource contextSource, ServiceDependencySource dependencySource) {
      // The providers are stored, not called, so their values are read only when get runs.
      this.contextProvider = contextSource;
      this.dependencyProvider = dependencySource;
   }

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      Object dependency = this.dependencyProvider.get();
      return new ContextServiceImpl(context, (ServiceDependency) dependency);
   }
}
