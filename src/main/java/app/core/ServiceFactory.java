/*
 * Builds a new ServiceImpl on every get() from nine stored providers, fetching each dependency
 * only at call time. The first provider is cast to AdsHolder and asked for its targeting info, not
 * called through get(). The other eight are called and cast to the type ServiceImpl expects. The
 * constructor only stores the providers, so nothing is created before get() runs.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ProviderFactory {
   public final Provider contextProvider;
   public final Provider executorProvider;
   public final Provider repositoryProvider;
   public final Provider appContextProvider;
   public final Provider databaseProvider;
   public final Provider settingsProvider;
   public final Provider clockProvider;
   public final Provider schedulerProvider;
   public final Provider loggerProvider;

   public ServiceFactory(Provider adsHolderProvider, Provider executorProvider, Provider repositoryProvider, Provider appContextProvider, Provider databaseProvider, Provider settingsProvider, Provider clockProvider, Provider schedulerProvider, Provider loggerProvider) {
      // The argument named adsHolderProvider is kept in contextProvider.
      this.contextProvider = adsHolderProvider;
      this.executorProvider = executorProvider;
      this.repositoryProvider = repositoryProvider;
      this.appContextProvider = appContextProvider;
      this.databaseProvider = databaseProvider;
      this.settingsProvider = settingsProvider;
      this.clockProvider = clockProvider;
      this.schedulerProvider = schedulerProvider;
      this.loggerProvider = loggerProvider;
   }

   @Override
   public final Object get() {
      // A provider that does not also implement AdsHolder makes this cast throw
      // ClassCastException.
      TargetingInfo targetingInfo = ((AdsHolder)this.contextProvider).getTargetingInfo();
      Executor executor = (Executor)this.executorProvider.get();
      Repository repository = (Repository)this.repositoryProvider.get();
      Context context = (Context)this.appContextProvider.get();
      Database database = (Database)this.databaseProvider.get();
      Serializer2 serializer = (Serializer2)this.settingsProvider.get();
      Clock clock = (Clock)this.clockProvider.get();
      Scheduler scheduler = (Scheduler)this.schedulerProvider.get();
      // The logger is fetched last, inside the constructor call. The order of arguments must match
      // the parameter order of ServiceImpl.
      return new ServiceImpl(targetingInfo, executor, repository, context, database, serializer, clock, scheduler, (Logger)this.loggerProvider.get());
   }
}
