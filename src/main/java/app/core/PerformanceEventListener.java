/*
 * Turns profiling callbacks into startup timings, acting only while the performance-tracing flag
 * is on. The flag is read on every call, so toggling it takes effect at once. onRecord stamps the
 * clock's elapsed time: a RENDERER event stores the render timestamp, while a preloaded-loader or
 * server-transaction event stores the preload timestamp and hands it to the database writer. A
 * later RENDERER mark or failure stores the time since that preload stamp as the render duration.
 * That only happens if the preload onRecord came first.
 */
package app.core;

public final class PerformanceEventListener implements MetricsSink {
    public final SettingsModel settings;
    public final DatabaseWriter writer;

    public PerformanceEventListener(SettingsModel settings, DatabaseWriter writer) {
        this.settings = settings;
        this.writer = writer;
    }

    @Override
    public final void onMark(ProfilingEvent atom, String name) {
        if (ConfigStore.getBoolean(FlagKeys.PERF_TRACING_FLAG)
                && ProfilingEvent.RENDERER == atom) {
            // Zero means no preload stamp has been taken. For example, a stamp of 1000 and a mark
            // at 1350 store a duration of 350.
            if (settings.getPreloadTimestamp() != 0L) {
                settings.updateRenderDuration(
                        AppContainer.INSTANCE.clock.getElapsedRealtime() - this.settings.getPreloadTimestamp());
            }
        }
    }

    @Override
    public final void onFailure(
            ProfilingEvent atom,
            String name,
            Throwable error) {
        if (ConfigStore.getBoolean(FlagKeys.PERF_TRACING_FLAG)
                && ProfilingEvent.RENDERER == atom) {
            // A failure is timed exactly like a mark, so a failed render still records its
            // duration.
            if (settings.getPreloadTimestamp() != 0L) {
                settings.updateRenderDuration(
                        AppContainer.INSTANCE.clock.getElapsedRealtime() - this.settings.getPreloadTimestamp());
            }
        }
    }

    @Override
    public final void onLabel(String label) {
    }

    @Override
    public final void onRecord(
            ProfilingEvent atom,
            String name) {
        if (ConfigStore.getBoolean(FlagKeys.PERF_TRACING_FLAG)) {
            if (ProfilingEvent.RENDERER == atom) {
                settings.updateTimestamp(
                        AppContainer.INSTANCE.clock.getElapsedRealtime());
            } else if (ProfilingEvent.PRELOADED_LOADER == atom
                    || ProfilingEvent.SERVER_TRANSACTION == atom) {
                settings.updatePreloadTimestamp(
                        AppContainer.INSTANCE.clock.getElapsedRealtime());
                // The value just written is read back from settings and passed to the writer.
                writer.recordLaunchLatency(settings.getPreloadTimestamp());
            }
        }
    }
}
