/*
 * Derives the values used to rank and compare one video track from its format, the group's
 * selection settings and the renderer's support flags. The constructor computes everything once.
 * getSupportLevel returns the resulting level, and isCompatibleWith compares two tracks by MIME
 * type, tunneling and hardware acceleration.
 */
package app.core;

public final class VideoTrackInfo extends TrackFormatInfo {
    public final TrackGroupInfo trackGroup2;
    public final boolean withinMinConstraints;
    public final boolean withinMaxConstraints;
    public final boolean rendererSupported;
    public final int bitrate;
    public final int pixelCount;
    public final int zeroBitCount;
    public final int adaptiveSupport;
    public final int trackIndex2;
    public final boolean hardwareAccelerated;
    public final boolean tunnelingSupported;
    public final int codecType;

    public VideoTrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex, TrackGroupInfo trackGroupInfo, int formatSupport, boolean frameRateValid) {
        super(rendererIndex, trackGroup, trackIndex);
        this.trackGroup2 = trackGroupInfo;
        // Bit 16 always counts as adaptive. When non-seamless adaptiveness is allowed, bit 8
        // counts too, since 16 | 8 = 24.
        int adaptiveMask = true != trackGroupInfo.allowNonSeamlessAdaptiveness ? 16 : 24;
        // A value of -1 marks an unknown width, height, frame rate or bitrate, and it passes its
        // check.
        this.withinMinConstraints = frameRateValid && (this.format.width == -1 || this.format.width >= 0) && (this.format.height == -1 || this.format.height >= 0) && (this.format.frameRate == -1.0f || this.format.frameRate >= 0.0f) && (this.format.bitrate == -1 || this.format.bitrate >= 0);
        this.withinMaxConstraints = frameRateValid && (this.format.frameRate == -1.0f || this.format.frameRate <= 2.1474836E9f);
        this.rendererSupported = FormatSupport.isSupported(formatSupport, false);
        this.bitrate = format.bitrate;
        int width = format.width;
        // Unknown width or height gives -1, and 1920 by 1080 gives 2073600.
        this.pixelCount = (width == -1 || format.height == -1) ? -1 : (width * format.height);
        this.zeroBitCount = Integer.bitCount(formatSupport & 0);
        // index of the first preferred MIME type matching this format, or MAX_VALUE when none does
        int matchIndex = Integer.MAX_VALUE;
        for (int index = 0; index < trackGroupInfo.preferredMimeTypes.size(); index++) {
            if (format.mimeType != null && format.mimeType.equals(trackGroupInfo.preferredMimeTypes.get(index))) {
                matchIndex = index;
                break;
            }
        }
        this.trackIndex2 = matchIndex;
        // Bits 128 and 64 of formatSupport flag tunneling and hardware acceleration.
        this.tunnelingSupported = (formatSupport & 128) == 128;
        this.hardwareAccelerated = (formatSupport & 64) == 64;
        String mimeType = this.format.mimeType;
        int codecRank = 0;
        if (mimeType != null) {
            // Only these four MIME types get a nonzero rank, so null or any other type gives 0.
            switch (mimeType) {
                case "video/av01":
                    codecRank = 4;
                    break;
                case "video/avc":
                    codecRank = 1;
                    break;
                case "video/x-vnd.on2.vp9":
                    codecRank = 2;
                    break;
                case "video/hevc":
                    codecRank = 3;
                    break;
                default:
                    codecRank = 0;
                    break;
            }
        }
        this.codecType = codecRank;
        // The level is 0 when the format is unsupported even with the group's capability
        // allowance, or when it breaks the max constraints without permission. It is 2 when the
        // format is supported outright, within both constraint sets, has a known bitrate and has
        // an adaptive bit set. Otherwise it is 1.
        this.adaptiveSupport = !FormatSupport.isSupported(formatSupport, this.trackGroup2.exceedCapabilitiesIfNecessary) || !(this.withinMaxConstraints || this.trackGroup2.exceedConstraintsIfNecessary) ? 0 : (FormatSupport.isSupported(formatSupport, false) && this.withinMinConstraints && this.withinMaxConstraints && this.format.bitrate != -1 && (adaptiveMask & formatSupport) != 0 ? 2 : 1);
    }

    @Override
    public final int getSupportLevel() {
        return this.adaptiveSupport;
    }

    @Override
    public final boolean isCompatibleWith(TrackFormatInfo individualTrackInfo) {
        // The cast throws ClassCastException when the other track is not a VideoTrackInfo.
        VideoTrackInfo otherVideoTrackInfo = (VideoTrackInfo) individualTrackInfo;
        return AudioUtil.areEqual(this.format.mimeType, otherVideoTrackInfo.format.mimeType) && this.tunnelingSupported == otherVideoTrackInfo.tunnelingSupported && this.hardwareAccelerated == otherVideoTrackInfo.hardwareAccelerated;
    }
}
