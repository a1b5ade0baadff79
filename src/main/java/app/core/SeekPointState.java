/*
 * Pairs a seek source with two mutable times, lastSampleTime and lastEndTime, both starting at -1.
 */
package app.core;

public final class SeekPointState {

    public final SeekSource source;
    public long lastSampleTime;
    public long lastEndTime;

    public SeekPointState(SeekSource sourceMediaPeriod) {
        this.source = sourceMediaPeriod;
        this.lastSampleTime = -1L;
        this.lastEndTime = -1L;
    }

}
