/*
 * Stands in for a playback period until its source can create the real one. createPeriod asks the
 * source for that period at the pending or prepare position, and most later calls go straight to
 * it. The class is also the wrapped period's callback: it forwards onPrepared and continue-loading
 * requests to the outer callback, passing itself. prepare and createPeriod may come in either
 * order, and whichever runs second starts preparing the wrapped period. Most delegating methods
 * dereference period with no null check, so createPeriod must run first; only continueLoading,
 * isLoading and maybeThrowPrepareError handle a null period.
 */
package app.core;

public final class DeferredMediaPeriod implements PlaybackPeriod, PlaybackPeriodCallback {
    public final PeriodId periodId;
    public final BufferAllocator allocator;
    public PlaybackSource source;
    public PlaybackPeriod period;
    public PlaybackPeriodCallback callback;
    /**
     * The value -9223372036854775807 marks that no pending position is set; the constructor starts
     * with it and selectTracks resets to it.
     */
    public long pendingPositionUs;
    public final long preparePositionUs;

    public DeferredMediaPeriod(PeriodId periodId, BufferAllocator allocator, long preparePositionUs) {
        this.periodId = periodId;
        this.allocator = allocator;
        this.preparePositionUs = preparePositionUs;
        this.pendingPositionUs = -9223372036854775807L;
    }

    @Override
    public final long getBufferedPositionUs() {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.getNextLoadPositionUs();
    }

    @Override
    public final void discardBuffer(long positionUs) {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        period.discardBuffer(positionUs);
    }

    @Override
    public final TrackGroupList getTrackGroups() {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.getTrackGroups();
    }

    @Override
    public final void onPrepared(PlaybackPeriod preparedPeriod) {
        PlaybackPeriodCallback callback = this.callback;
        int sdkInt = AudioUtil.SDK_INT;
        // Passes this rather than preparedPeriod, so the outer callback only ever sees the
        // wrapper.
        callback.onPrepared(this);
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        PlaybackPeriod period = this.period;
        // Returns false before createPeriod has run, rather than failing.
        return period != null && period.continueLoading(positionUs);
    }

    @Override
    public final long readDiscontinuity() {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.readDiscontinuity();
    }

    @Override
    public final long selectTracks(SelectedTrack[] selections, boolean[] mayRetainStreamFlags, SampleReader[] streams, boolean[] streamResetFlags, long positionUs) {
        long pendingPositionUs = this.pendingPositionUs;
        // A pending position replaces the requested one only when the caller asks for
        // preparePositionUs, and only once. For example, with prepare 0 and pending 5000000, a
        // call at 0 uses 5000000 and clears the pending value, so a second call at 0 keeps 0.
        if (pendingPositionUs != -9223372036854775807L && positionUs == this.preparePositionUs) {
            this.pendingPositionUs = -9223372036854775807L;
            positionUs = pendingPositionUs;
        }
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public final void prepare(PlaybackPeriodCallback callback, long positionUs) {
        // The callback is stored even with no period yet, so createPeriod can start preparation
        // later.
        this.callback = callback;
        PlaybackPeriod period = this.period;
        if (period != null) {
            long startPositionUs = this.preparePositionUs;
            long pendingPositionUs = this.pendingPositionUs;
            if (pendingPositionUs != -9223372036854775807L) {
                startPositionUs = pendingPositionUs;
            }
            period.prepare(this, startPositionUs);
        }
    }

    @Override
    public final boolean isLoading() {
        PlaybackPeriod period = this.period;
        return period != null && period.isLoading();
    }

    @Override
    public final long seekToUs(long positionUs) {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.seekToUs(positionUs);
    }

    @Override
    public final void maybeThrowPrepareError() {
        PlaybackPeriod period = this.period;
        if (period != null) {
            period.maybeThrowPrepareError();
        } else {
            // Before the period exists, errors can only come from the source, so its error is
            // reported instead.
            PlaybackSource source = this.source;
            if (source != null) {
                source.maybeThrowSourceError();
            }
        }
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, LongRange range) {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        return period.getAdjustedSeekPositionUs(positionUs, range);
    }

    @Override
    public final void onContinueLoadingRequested(LoadablePeriod loader) {
        PlaybackPeriod loaderPeriod = (PlaybackPeriod) loader;
        PlaybackPeriodCallback callback = this.callback;
        int sdkInt = AudioUtil.SDK_INT;
        callback.onContinueLoadingRequested(this);
    }

    public final void createPeriod(PeriodId id) {
        // Uses the same start position rule as prepare: the pending position if set, else
        // preparePositionUs.
        long positionUs = this.preparePositionUs;
        long pendingPositionUs = this.pendingPositionUs;
        if (pendingPositionUs != -9223372036854775807L) {
            positionUs = pendingPositionUs;
        }
        PlaybackSource source = this.source;
        // Forces a NullPointerException here if no source has been assigned.
        source.getClass();
        PlaybackPeriod created = source.createPeriod(id, this.allocator, positionUs);
        this.period = created;
        // A non-null callback means prepare already ran, so the new period is prepared right away
        // with this wrapper as its callback.
        if (this.callback != null) {
            created.prepare(this, positionUs);
        }
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        PlaybackPeriod period = this.period;
        int sdkInt = AudioUtil.SDK_INT;
        period.reevaluateBuffer(positionUs);
    }
}
