/*
 * Callable that builds an InitializerState from the captured dependencies and starts the
 * JavaScript engine set-up while holding that state's lock. An EngineTask, built from context,
 * config, options, loader and a source string from ConfigRegistry, runs on AdExecutors.background.
 * Its result then goes through EngineInitFunction on the state's executor. The resulting future is
 * stored in state.engineFuture and registered with FutureTracker. call returns the state without
 * waiting for the engine.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JavascriptEngineInitializer implements Callable {
   public final Context context;
   public final EngineConfig config;
   public final Executor executor;
   public final Serializer2 fileLoader;
   public final ResourceLoader loader;
   public final AdConfig options;
   public final Storage storage;
   public final EngineLogger logger;
   public final TimeoutPolicy timeoutPolicy;

   public JavascriptEngineInitializer(Context context, Executor executor, EngineConfig config, AdConfig options, ResourceLoader loader, CacheManager cacheManager, TimeoutPolicy timeoutPolicy, EngineLogger logger, Storage storage, Serializer2 fileLoader) {
      this.context = context;
      this.executor = executor;
      this.config = config;
      this.options = options;
      this.loader = loader;
      this.timeoutPolicy = timeoutPolicy;
      this.logger = logger;
      this.storage = storage;
      this.fileLoader = fileLoader;
   }

   @Override
   public final Object call() {
      InitializerState state = new InitializerState(this);
      // engineFuture is assigned while the state's monitor is held, so code that synchronises on
      // the state sees the field already set.
      synchronized(state) {
         Context stateContext = state.context;
         AdConfig stateOptions = state.options;
         ConfigFlag flag = ConfigFlags.JS_ENGINE_SOURCE;
         // Reads the JS_ENGINE_SOURCE entry directly from the registry's value map and casts it to
         // String.
         String source = (String)ConfigRegistry.instance.values.get(flag);
         EngineConfig stateConfig = state.config;
         ResourceLoader stateLoader = state.loader;
         FutureTracker.track(state.engineFuture = FutureUtils.transformAsync(FutureUtils.submit(new EngineTask(stateContext, stateConfig, stateOptions, stateLoader, source), AdExecutors.background), new EngineInitFunction(state), state.executor),
                 "NativeJavascriptExecutor.initializeEngine");
      }
      return state;
   }
}
