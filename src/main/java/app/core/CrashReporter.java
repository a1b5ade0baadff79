/*
 * Handles uncaught thread exceptions by passing each throwable, together with the tag given at
 * construction, to the error reporter reached through the context's host logger.
 */
package app.core;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final ErrorReportingContext context;
    public final String tag;

    public CrashReporter(ErrorReportingContext context, String str) {
        this.context = context;
        this.tag = str;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.context.host.logger().errors.report(th, this.tag);
    }
}
