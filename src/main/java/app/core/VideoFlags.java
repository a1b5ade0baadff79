/*
 * Declares the video metric-reporting ad flag, which is off by default.
 */
package app.core;

public final class VideoFlags {
    public static final AdFlag metricReportingEnabled = AdFlag.ofBoolean("gads:video:metric_reporting_enabled", false);
}
