/*
 * Abstract record that exposes a code, a tag, start and end times, a size, payload bytes and the
 * payload's encoding. Subclasses supply every value.
 */
package app.core;

public abstract class AbstractRecord {
  public abstract Integer getCode();
  public abstract long getEndTime();
  public abstract long getSize();
  public abstract PayloadEncoding getFormat();
  public abstract byte[] getPayload();
  public abstract String getTag();
  public abstract long getStartTime();

  public static abstract class Builder {}
}
