/*
 * Describes one track by its overall index and its index within its group, and caches the format
 * at that position. Subclasses supply a support level and say whether two tracks are compatible.
 */
package app.core;

public abstract class TrackFormatInfo {
    public final StreamFormat format;
    public final int trackIndex;
    public final int trackIndexInGroup;
    public final FormatGroup trackGroup;

    public TrackFormatInfo(int trackIndex, FormatGroup formatGroup, int trackIndexInGroup) {
        this.trackIndex = trackIndex;
        this.trackGroup = formatGroup;
        this.trackIndexInGroup = trackIndexInGroup;
        // trackIndexInGroup must be a valid index into the group's formats, or construction
        // throws.
        this.format = formatGroup.formats[trackIndexInGroup];
    }

    public abstract int getSupportLevel();

    public abstract boolean isCompatibleWith(TrackFormatInfo trackFormatInfo);
}
