/*
 * Load listener that, when a load fails, passes the failure's response id and the stored tag to
 * the tracker's setOutOfContext.
 */
package app.core;

public final class LogCallback extends LoadListener
{
    public final AdStateTracker reporter;
    public final String tag;

    public LogCallback(final AdStateTracker reporter, final String tag) {
        this.reporter = reporter;
        this.tag = tag;
    }

    @Override
    public final void onLoadFailed(final LoadFailure failure) {
        this.reporter.setOutOfContext(AdStateTracker.getResponseId(failure), this.tag);
    }
}
