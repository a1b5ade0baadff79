/*
 * Describes an audio output format by its MIME type. The one nested kind, Mp3Spec, holds MP3
 * encoder settings that are fixed when it is constructed.
 */
package app.core;

public abstract class AudioSpec {
    public abstract String getMimeType();

    public static final class Mp3Spec extends AudioSpec {
        public final int sampleRate;
        public final int bitRate;
        public final int quality;
        public final boolean variableBitRate;
        public final String mimeType;

        public Mp3Spec() {
            this(0, 15);
        }

        // Each set bit in defaults selects the default value of one parameter.
        public Mp3Spec(int bitRate, int defaults) {
            // Bit 1 of defaults gives sample rate 22050, bit 2 gives bit rate 128 in place of the
            // argument, and bit 4 gives quality 3. A clear bit leaves 0, except for bit rate,
            // which keeps the argument. The no-argument constructor passes 15, so all three
            // defaults apply.
            int defaultSampleRate = (defaults & 1) != 0 ? 22050 : 0;
            int defaultBitRate = (defaults & 2) != 0 ? 128 : bitRate;
            int defaultQuality = (defaults & 4) != 0 ? 3 : 0;
            this.sampleRate = defaultSampleRate;
            this.bitRate = defaultBitRate;
            this.quality = defaultQuality;
            this.variableBitRate = false;
            this.mimeType = "audio/mpeg";
        }

        @Override
        public final String getMimeType() {
            return mimeType;
        }
    }
}
