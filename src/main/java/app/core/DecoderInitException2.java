/*
 * Exception for a decoder that failed to start. It carries the MIME type, the decoder info when
 * known, and a diagnostic string. The two convenience constructors build the message and the
 * diagnostic string, then delegate to the constructor that sets the fields.
 */
package app.core;

import android.media.MediaCodec;

public final class DecoderInitException2 extends Exception {
  public final String mimeType;
  public final DecoderInfo decoderInfo;
  public final String diagnosticInfo;

  public DecoderInitException2(
      FormatInfo format, Exception cause, DecoderInfo decoderInfo) {
    // Needs non-null format and decoderInfo. CodecException exists only from API 21, so the
    // version test runs before the type check; for any other cause diagnosticInfo is null.
    this(
        "Decoder init failed: " + decoderInfo.name + ", " + format,
        cause,
        format.mimeType,
        decoderInfo,
        AndroidVersion.SDK_INT >= 21 && cause instanceof MediaCodec.CodecException
            ? ((MediaCodec.CodecException) cause).getDiagnosticInfo()
            : null);
  }

  public DecoderInitException2(
      int errorCode, FormatInfo format, CodecInitException cause) {
    // Example: errorCode -49999 gives a diagnostic string ending in neg_49999, and decoderInfo
    // stays null.
    this(
        "Decoder init failed: [" + errorCode + "], " + format,
        cause,
        format.mimeType,
        null,
        "com.google.android.exoplayer2.mediacodec."
            + "MediaCodecRenderer_neg_"
            + Math.abs(errorCode));
  }

  public DecoderInitException2(
      String message,
      Throwable cause,
      String mimeType,
      DecoderInfo decoderInfo,
      String diagnosticInfo) {
    super(message, cause);
    this.mimeType = mimeType;
    this.decoderInfo = decoderInfo;
    this.diagnosticInfo = diagnosticInfo;
  }
}
