/*
 * A Dimensioned policy built on one integer count of seconds. It never reports finished, returns
 * the start value before that many seconds have passed and the end value afterwards, and reports
 * the same count converted to microseconds as its duration.
 */
package app.core;

public class FixedDurationPolicy implements Dimensioned {
    /**
     * Also read as a bit set by hasFlag. With the default of 0, the duration is 0, and any
     * non-negative time selects the end value.
     */
    public int seconds;

    public FixedDurationPolicy() {
        this.seconds = 0;
    }

    public FixedDurationPolicy(int wavyStrokeMaxAmplitude) {
        this.seconds = wavyStrokeMaxAmplitude;
    }

    public FixedDurationPolicy(HandlerThreadFactory wavyStrokeParameters) {
        this.seconds = wavyStrokeParameters.trackType;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public SampleTime interpolate(SampleTime dimension, SampleTime startDimension, SampleTime endDimension) {
        return StringFormats.interpolate(this, dimension, startDimension, endDimension);
    }

    @Override
    public SampleTime selectValue(long j, SampleTime dimension, SampleTime endDimension, SampleTime dimension2) {
        // The cast to long comes before the multiply, so large second counts don't overflow int.
        // With seconds 2, j of 1,500,000 returns dimension and j of 2,000,000 returns
        // endDimension.
        return j < ((long) this.seconds) * 1000000 ? dimension : endDimension;
    }

    @Override
    public long getDurationUs(SampleTime dimension, SampleTime endDimension, SampleTime dimension2) {
        // The L suffix makes the product long, so 3 seconds gives 3,000,000.
        return getMinHeight() * 1000000L;
    }

    @Override
    public SampleTime getEnd(long currentTime, SampleTime startDimension, SampleTime endDimension, SampleTime dimension) {
        return dimension;
    }

    @Override
    public int getMinHeight() {
        return this.seconds;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    /**
     * The result is true only when every bit of flag is set. Seconds 6 (binary 110) gives true for
     * flag 2 and false for flag 3.
     */
    public boolean hasFlag(int flag) {
        return (this.seconds & flag) == flag;
    }
}
