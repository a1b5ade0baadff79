/*
 * A timeline with no windows or periods. Both counts are zero and uid lookup returns -1 for any
 * uid. Every accessor that takes an index throws IndexOutOfBoundsException, since no index is
 * valid.
 */
package app.core;

public final class EmptyTimeline extends PlaybackTimeline {
    @Override
    public final PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final TimelineWindow getWindow(int index, TimelineWindow timelineWindow, long positionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int index) {
        throw new IndexOutOfBoundsException();
    }
}
