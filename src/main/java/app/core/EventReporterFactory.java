/*
 * Factory that builds a new EventReporter on every get call by pulling a call creator, a Context,
 * an Executor and report settings from four providers.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class EventReporterFactory implements Provider2 {
    public final Provider3 eventLogger;
    public final Provider3 context;
    public final Provider3 executor;
    public final Provider3 settings;

    public EventReporterFactory(InstanceFactory eventLogger, Provider3 context, Provider3 executor, Provider3 settings) {
        this.eventLogger = eventLogger;
        this.context = context;
        this.executor = executor;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // Each cast requires its provider to yield the matching type; a mismatch fails with
        // ClassCastException when get runs, not at construction.
        return new EventReporter((CallCreator) this.eventLogger.get(), (Context) this.context.get(), (Executor) this.executor.get(), (ReportSettings) this.settings.get());
    }
}
