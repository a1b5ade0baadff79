/*
 * A media source for one URI that is played as a single period. Preparing reports a result of
 * unknown duration at once. Each period it creates gets the source itself as a ResultCallback2.
 * Results are forwarded to the stored callback unless a known duration has already been passed on
 * and the new one is unknown. releasePeriod stops the period's loading and marks it released.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public final class ProgressiveMediaSource implements Action, ResultCallback2 {
    public final ConfigSource dataSourceFactory;
    public final ExtractorSource extractorsFactory;
    public final int minLoadableRetryCount;
    public final Handler eventHandler;
    public final SourceEventListener eventListener;
    public final int customCacheKeyFlag;
    public final Uri uri;

    public final TimelineWindow timeline;
    public ResultCallback2 callback;
    public boolean hasKnownDuration;

    public ProgressiveMediaSource(
            Uri uri, ConfigSource dataSourceFactory, ExtractorSource extractorsFactory,
            int minLoadableRetryCount, EventHandler eventHandler, SourceEventListener eventListener,
            int flags) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.customCacheKeyFlag = flags;
        this.timeline = new TimelineWindow();
    }

    @Override
    public void prepareSource(Context2 context, ResultCallback2 listener) {
        this.callback = listener;
        // -9223372036854775807L is Long.MIN_VALUE + 1. It stands for an unknown duration here, and
        // onResult checks for the same value.
        listener.onResult(new FixedDurationResult(-9223372036854775807L));
    }

    @Override
    public void releaseSource() {
        this.callback = null;
    }

    @Override
    public ActionState createPeriod(int period, Metadata allocator) {
        // Only period index 0 exists; any other index fails the check.
        LifecycleUtils.checkArgument(period == 0);
        return new ProgressivePeriod(this.uri, dataSourceFactory.createDataSource(), extractorsFactory.createExtractors(),
                minLoadableRetryCount, eventHandler, eventListener, this, allocator, customCacheKeyFlag);
    }

    @Override
    public void releasePeriod(ActionState state) {
        ProgressivePeriod period = (ProgressivePeriod) state;
        ExtractorHolder holder = period.extractorHolder;
        TaskLoader loader = period.loader;
        QueuedTask releaseTask = new QueuedTask(0, period, holder);
        LoadTask currentTask = (LoadTask) loader.currentTask;
        // A running load is cancelled before the release task is queued. Shutdown still lets the
        // queued task run but accepts no new ones.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        ((ExecutorService) loader.executor).execute(releaseTask);
        ((ExecutorService) loader.executor).shutdown();
        // Pending handler callbacks and messages are dropped so that none run after release.
        period.handler.removeCallbacksAndMessages(null);
        period.released = true;
    }

    @Override
    public void maybeThrowError() {

    }

    @Override
    public void onResult(Result2 result) {
        result.getWindow(0, this.timeline, false);
        boolean flag = this.timeline.durationUs != -9223372036854775807L;
        // Once a known duration has been passed on, later results with an unknown duration are
        // ignored; all other results go through. For example, the sequence unknown, unknown,
        // known, unknown forwards the first three.
        if (!this.hasKnownDuration || flag) {
            this.hasKnownDuration = flag;
            this.callback.onResult(result);
        }
    }
}
