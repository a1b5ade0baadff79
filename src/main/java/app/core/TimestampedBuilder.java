/*
 * Builder for TimestampedMessage that starts from the message's default instance and sets a
 * timestamp and a name on it.
 */
package app.core;

public final class TimestampedBuilder extends GeneratedMessageLiteBuilder {
  public TimestampedBuilder() {
    super(TimestampedMessage.getDefaultInstance());
  }

  /**
   * The int argument is ignored; both constructors do the same thing.
   */
  public TimestampedBuilder(int unused) {
    super(TimestampedMessage.getDefaultInstance());
  }

  public final void setTimestamp(long timestamp) {
    // Called before each write, so the setter changes a mutable instance.
    ensureMutable();
    TimestampedMessage.setTimestamp((TimestampedMessage) instance, timestamp);
  }

  public final void setName(String name) {
    ensureMutable();
    TimestampedMessage.setName((TimestampedMessage) instance, name);
  }
}
