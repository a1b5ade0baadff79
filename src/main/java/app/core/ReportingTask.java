/*
 * Report source whose run submits a ReportingJob at most once per guard, when the reporting flag
 * is non-empty and the config is enabled; otherwise it returns a ready result wrapping an empty
 * Bundle report.
 */
package app.core;

import android.os.Bundle;

public final class ReportingTask implements ReportSource {
    public final TaskExecutorService source;
    public final TimeProvider clock;
    public final RequestWrapper config;
    public final ReportGuard guard;

    public ReportingTask(Key key, TimeProvider clock, RequestWrapper config, ReportGuard guard) {
        this.source = key;
        this.clock = clock;
        this.config = config;
        this.guard = guard;
    }

    @Override
    public final PendingResult run() {
        if (!StringChecks.isEmpty((String) SharedServices.DEFAULT.flags.getValue(FlagKeys.REPORTING_FLAG)) && !guard.started.get() && config.enabled) {
            // Marking the guard started before submitting makes later runs with the same guard
            // take the empty-report path.
            guard.started.set(true);
            return source.submitTask(new ReportingJob(this));
        }
        return AppUtils3.wrapNullableValue(new BundleReport(new Bundle()));
    }

    @Override
    public final int getTaskId() {
        return 1;
    }
}
