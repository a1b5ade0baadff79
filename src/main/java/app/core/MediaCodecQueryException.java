/*
 * Wraps a failure to list media codecs with a fixed message.
 */
package app.core;

public final class MediaCodecQueryException extends Exception {
  public MediaCodecQueryException(Exception cause) {
    super("Failed to query underlying media codecs", cause);
  }
}
