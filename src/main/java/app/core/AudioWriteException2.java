package app.core;

import app.core.ro;
import app.core.v17;

/** Exception generated when a player cannot write audio data. */
public final class AudioWriteException2 extends Exception {

  /**
   * Format in use when the write failed; it may be whatever the caller passed in.
   */
  public final v17 format;

  /** The {@link android.media.AudioTrack} error code. */
  public final int errorCode;

  public final boolean recoverable;

  public AudioWriteException2(
          final int errorCode, v17 format, final boolean recoverable) {
    // The message embeds errorCode.
    super(ro.d("AudioTrack write failed: ", errorCode));
    this.recoverable = recoverable;
    this.errorCode = errorCode;
    this.format = format;
  }
}
