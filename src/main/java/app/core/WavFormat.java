/*
 * Holds the fmt chunk fields exactly as WavReader parsed them.
 */
package app.core;

/**
 * The "fmt " chunk of a WAV file.
 */
public final class WavFormat {
    /**
     * 1 for integer PCM, 3 for IEEE float.
     */
    public final int formatCode;
    public final int channels;
    public final long sampleRate;
    /**
     * Bytes of one frame: a sample of every channel.
     */
    public final int blockAlign;
    /**
     * For example, 16 bits and 2 channels give a blockAlign of 4 bytes.
     */
    public final int bitsPerSample;

    public WavFormat(int formatCode, int channels, long sampleRate, int blockAlign, int bitsPerSample) {
        this.formatCode = formatCode;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
    }
}
