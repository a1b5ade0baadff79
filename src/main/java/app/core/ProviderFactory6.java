/*
 * Provider that builds a new PerformanceEventListener on each get, from primary's settings and a
 * reporter assembled from secondary's providers.
 */
package app.core;

public final class ProviderFactory6 implements Provider2<Object> {
  public final Provider3<SettingsModel> primary;
  public final Provider3 secondary;

  public ProviderFactory6(Provider3<SettingsModel> primary, ReporterFactory secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public Object get() {
    SettingsModel settings = primary.get();
    // The casts assume the ReporterFactory given to the constructor and its two concrete provider
    // types; other types fail with ClassCastException.
    ReporterFactory factory = (ReporterFactory)secondary;
    ReporterSettings reporterSettings = ((ReporterSettingsFactory)factory.settingsProvider).get();
    ReporterBackend backend = ((ReporterBackendFactory)factory.backendProvider).get();
    // Each call creates a new reporter, so instances are never shared between gets.
    EventReporter reporter = new EventReporter(reporterSettings, backend);
    PerformanceEventListener listener = new PerformanceEventListener(settings, reporter);
    return listener;
  }
}
