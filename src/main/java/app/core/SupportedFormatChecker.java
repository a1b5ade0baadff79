/*
 * Format predicate that rejects multichannel formats when channel limiting applies, unless
 * surround handling allows them. It reads the selection state under that state's lock.
 */
package app.core;

public final class SupportedFormatChecker implements FormatPredicate {
    public final TrackSelectionState renderer;

    public SupportedFormatChecker(TrackSelectionState state) {
        this.renderer = state;
    }

    @Override
    public final boolean supportsFormat(Object obj) {
        TrackSelectionState state = this.renderer;
        StreamFormat format = (StreamFormat) obj;
        boolean supported;
        // The lock is held so that parameters, the disable flag and surround support are read
        // together.
        synchronized (state.lock) {
            supported = true;
            // Formats with two or fewer channels pass, as do all formats when limiting is off or
            // disabled.
            if (state.parameters.limitChannels && !state.channelLimitDisabled && format.channelCount > 2) {
                String mimeType = format.mimeType;
                boolean encodedSurround = mimeType != null
                        && (mimeType.equals("audio/ac3") || mimeType.equals("audio/eac3")
                        || mimeType.equals("audio/eac3-joc") || mimeType.equals("audio/ac4"));
                // Encoded surround formats pass unless surround support is present on API 32+, in which case it decides.
                boolean acceptedDirectly = false;
                if (encodedSurround) {
                    SurroundSupport support = state.surroundSupport;
                    // For example, an ac3 format on API 31 passes here; on API 32 or later with
                    // surround support present, it goes on to the check below.
                    acceptedDirectly = DeviceInfo.sdkInt < 32 || support == null || !support.present;
                }
                if (!acceptedDirectly) {
                    SurroundSupport support = state.surroundSupport;
                    // Any other multichannel format, and an encoded one on API 32 or later with
                    // support present, passes only if support is present, supported, enabled and
                    // able to play it with the current output attributes.
                    if (DeviceInfo.sdkInt < 32 || support == null || !support.present || !support.isSupported()
                            || !state.surroundSupport.isEnabled()
                            || !state.surroundSupport.canPlay(state.outputAttributes, format)) {
                        supported = false;
                    }
                }
            }
        }
        return supported;
    }
}
