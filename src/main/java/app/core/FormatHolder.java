/*
 * Mutable holder with four public fields and no behavior.
 */
package app.core;

public final class FormatHolder {

    public DrmSession drmSession;
    public SampleQueue sampleQueue;
    public Format format;
    public long offsetUs;
}
