/*
 * Wraps a LayoutResult delegate and forwards its size, alignment lines and child placement to it.
 * It also carries extra measured values that it exposes through TrackInfo2. The integer getters of
 * TrackInfo2 return stored fields whose names differ from the getter names, so check that mapping
 * before relying on either name.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class MeasuredLayout implements TrackInfo2, LayoutResult {
    public final MeasuredLine config;
    public final int firstVisibleIndex;
    public final boolean isVisible;
    public final int lastVisibleIndex;
    public final LayoutResult delegate;
    public final float scale;
    public final List<Box> placements;
    public final int viewportEnd;
    public final int viewportStart;
    public final int pageCount;

    public MeasuredLayout(MeasuredLine config, int pageCount, boolean isVisible, float scale, LayoutResult delegate, List placementData, int firstVisibleIndex, int viewportStart, int viewportEnd, int lastVisibleIndex) {
        this.config = config;
        this.pageCount = pageCount;
        this.isVisible = isVisible;
        this.scale = scale;
        this.placements = placementData;
        this.firstVisibleIndex = firstVisibleIndex;
        this.viewportStart = viewportStart;
        this.viewportEnd = viewportEnd;
        this.lastVisibleIndex = lastVisibleIndex;
        this.delegate = delegate;
    }

    @Override
    public final void placeChildren() {
        this.delegate.placeChildren();
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    @Override
    public final long getDuration() {
        // Packs the delegate's width and height into one long; the stored index fields are not
        // used here.
        return CommonUtils.packLongs(this.getWidth(), this.getHeight());
    }

    /**
     * The mapping is: getWidth2 returns lastVisibleIndex, getHeight2 returns viewportStart,
     * getRotation returns viewportEnd and getFrameRate returns firstVisibleIndex.
     */
    @Override
    public final int getWidth2() {
        return this.lastVisibleIndex;
    }

    @Override
    public final int getHeight2() {
        return this.viewportStart;
    }

    @Override
    public final int getRotation() {
        return this.viewportEnd;
    }

    @Override
    public final int getFrameRate() {
        return this.firstVisibleIndex;
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final List<Box> getTracks() {
        // Returns the list reference kept by the constructor, so changes the caller makes to that
        // list show through here.
        return this.placements;
    }
}
