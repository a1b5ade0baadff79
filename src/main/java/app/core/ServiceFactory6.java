/*
 * Provider factory with two modes fixed by the constructor. Kind 1 builds a FeatureCore from a
 * context plus config, options and targeting read from the other three sources, and returns it in
 * a Tuple with Tags.DEFAULT. Kind 0 builds a StoreImpl from the values of five providers, the last
 * one serving as the clock.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory6 implements ProviderFactory {
  public final int kind;
  public final Object source;

  public ServiceFactory6(
      ViewHolder source,
      Provider3 contextProvider,
      ServiceSource telemetryProvider,
      Provider3 executorProvider,
      AdsHolder storeProvider) {
    this.kind = 1;
    this.source = source;
    this.contextProvider = contextProvider;
    this.telemetryProvider = telemetryProvider;
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
  }

  public ServiceFactory6(
      Provider3 contextProvider,
      Provider3 telemetryProvider,
      Provider3 executorProvider,
      Provider3 storeProvider,
      Provider3 source) {
    this.kind = 0;
    this.contextProvider = contextProvider;
    this.telemetryProvider = telemetryProvider;
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.source = source;
  }

  public final Provider3 contextProvider;
  public final Provider3 executorProvider;
  public final Provider3 storeProvider;
  public final Provider3 telemetryProvider;

  @Override
  public final Object get() {
    // Kind 1 casts the telemetry, executor and store slots to ServiceSource, OptionsSource and
    // AdsHolder, so the object passed as executorProvider must also implement OptionsSource or get
    // throws ClassCastException.
    if (kind != 0) {
      final var context = (Context) contextProvider.get();
      final var settings = ((ServiceSource) telemetryProvider).getConfig();
      final var preferences = ((OptionsSource) executorProvider).getOptions();
      final var targeting = ((AdsHolder) storeProvider).getTargeting();
      final var bootstrap = new FeatureCore(context, settings, preferences, targeting);
      return new Tuple(bootstrap, Tags.DEFAULT);
    } else {
      // Every provider is asked again on each call, so each get builds a new StoreImpl.
      return new StoreImpl(
          (Storage) contextProvider.get(),
          (RemoteSource) telemetryProvider.get(),
          (Executor) executorProvider.get(),
          (CacheSource) storeProvider.get(),
          (Clock) ((Provider3) source).get());
    }
  }
}
