/*
 * Checked exception for a failed decoder setup, with the media format in its message and the
 * underlying exception kept as its cause.
 */
package app.core;

import android.media.MediaCodec;

public final class DecoderInitException extends Exception {
    /**
     * The code goes in brackets: for example, -2 gives "Decoder init failed: [-2], " followed by
     * the format's string form.
     */
    public DecoderInitException(MediaFormat3 mediaFormat3, MediaCodecQueryException codecQueryException, int i) {
        super("Decoder init failed: [" + i + "], " + mediaFormat3, codecQueryException);
        String str = mediaFormat3.mimeType;
        Math.abs(i);
    }

    public DecoderInitException(MediaFormat3 mediaFormat3, Exception exc, String str) {
        super("Decoder init failed: " + str + ", " + mediaFormat3, exc);
        String str2 = mediaFormat3.mimeType;
        if (SdkVersion.sdkInt >= 21 && (exc instanceof MediaCodec.CodecException)) {
            ((MediaCodec.CodecException) exc).getDiagnosticInfo();
        }
    }
}
