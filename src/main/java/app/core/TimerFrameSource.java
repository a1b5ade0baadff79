/*
 * Nested scroll connection that lets a parent take scroll and fling deltas on the axes chosen by
 * clampX and clampY, with post-fling consumption also depending on a ScaleState.
 */
package app.core;

public final class TimerFrameSource implements ScrollConnection {
    public final boolean clampX;
    public final boolean clampY;
    public final ScaleState scaleState;

    public TimerFrameSource(boolean clampX, boolean clampY, ScaleState scaleState) {
        this.clampX = clampX;
        this.clampY = clampY;
        this.scaleState = scaleState;
    }

    @Override
    public final Object consumeAfterFling(long consumed, long available, ResumeCallback<? super VelocityValue> callback) {
        // While the scale is non-zero nothing is consumed; otherwise the allowed axes are taken
        return new VelocityValue(((Number) this.scaleState.scale.getValue()).floatValue() != 0.0F ? VelocityValue.ZERO : PlatformUtils.packOffset(this.clampX ? VelocityValue.xOf(available) : 0.0F, this.clampY ? VelocityValue.yOf(available) : 0.0F));
    }

    @Override
    public final long consumeBeforeScroll(long available, int source) {
        // Nothing is taken before the child scrolls.
        return OffsetValue.ZERO;
    }

    @Override
    public final long consumeAfterScroll(int source, long consumed, long available) {
        long result;
        // Only source 2 is consumed after scrolling; with clampX true and clampY false, available
        // (10, 5) consumes (10, 0). Other sources consume nothing.
        if (source == 2) {
            result = OffsetMath.pack(this.clampX ? OffsetValue.xOf(available) : 0.0F, this.clampY ? OffsetValue.yOf(available) : 0.0F);
        } else {
            result = OffsetValue.ZERO;
        }

        return result;
    }

    @Override
    public final Object consumeBeforeFling(long available, ResumeCallback callback) {
        // Flings pass through untouched before the child handles them.
        return new VelocityValue(VelocityValue.ZERO);
    }
}
