/*
 * Provider that builds one of two request bundlers, chosen by kind, from six injected providers
 * whose roles depend on kind. Any non-zero kind builds a RequestBundler from the shared task
 * executor and the other providers in their named roles. Kind 0 builds a ParentRequestBundler from
 * the parent's ad id and reads the remaining providers in different roles.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class SyncServiceFactory implements Provider2 {
   public final int kind;
   public final Provider3 parent;
   public final Provider3 executor;
   public final Provider3 key;
   public final Provider3 context;
   public final Provider3 supplier;
   public final Provider3 config;

   public SyncServiceFactory(Provider2 parent, Provider3 executor, Provider3 key, Provider3 context, Provider3 supplier, Provider3 config, int kind) {
      this.kind = kind;
      this.parent = parent;
      this.executor = executor;
      this.key = key;
      this.context = context;
      this.supplier = supplier;
      this.config = config;
   }

   @Override
   public final Object get() {
      if (this.kind != 0) {
         ScheduledTaskExecutor taskExecutor = ExecutorHolder.INSTANCE;
         KeyData2.checkNotNull(taskExecutor);
         ScheduledExecutorService service = (ScheduledExecutorService)this.executor.get();
         String name = (String)this.key.get();
         Context appContext = (Context)this.context.get();
         // supplier is cast to AdsHolder and its targeting read directly rather than through
         // get().
         TargetingInfo targeting = ((AdsHolder)this.supplier).getTargeting();
         ConfigHolder configHolder = (ConfigHolder)this.config.get();
         return new RequestBundler(taskExecutor, service, name, appContext, targeting, configHolder);
      }

      // For kind 0 the roles shift: executor supplies the name, key the parent config, context an
      // AppContext and config a KeyBuilder.
      String adId = ((ParentConfig)((ParentHolder)this.parent).provider.get()).settings.adId;
      KeyData2.checkNotNull(adId);
      String name = (String)this.executor.get();
      ParentConfig parentConfig = (ParentConfig)this.key.get();
      AppContext appContext = (AppContext)this.context.get();
      TargetingInfo targeting = ((AdsHolder)this.supplier).getTargeting();
      KeyBuilder keyBuilder = (KeyBuilder)this.config.get();
      return new ParentRequestBundler(adId, name, parentConfig, appContext, targeting, keyBuilder);
   }
}
