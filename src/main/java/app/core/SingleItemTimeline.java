/*
 * A timeline with exactly one period and one window, both given the duration passed to the
 * constructor. UNSET_ID is the only object that is recognized as the period's uid.
 */
package app.core;

public final class SingleItemTimeline extends Result2 {
    public static final Object UNSET_ID = new Object();
    public final long periodDuration;
    public final long windowDuration;

    public SingleItemTimeline(long j) {
        this.periodDuration = j;
        this.windowDuration = j;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // Only UNSET_ID maps to index 0; anything else, including null, gives -1.
        return UNSET_ID.equals(obj) ? 0 : -1;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final PeriodInfo getPeriod(int i, PeriodInfo pf, boolean z) {
        // Index 0 is the only valid index; any other index throws.
        if (i < 0 || i >= 1) {
            throw new IndexOutOfBoundsException();
        }
        Object obj = null;
        // When ids are not requested, both id and uid are set to null on the reused PeriodInfo.
        if (z) {
            obj = UNSET_ID;
        }
        long j = this.periodDuration;
        pf.id = obj;
        pf.uid = obj;
        pf.durationUs = j;
        return pf;
    }

    @Override
    public final WindowInfo getWindow(int i, WindowInfo windowInfo) {
        if (i < 0 || i >= 1) {
            throw new IndexOutOfBoundsException();
        }
        windowInfo.durationUs = this.windowDuration;
        return windowInfo;
    }
}
