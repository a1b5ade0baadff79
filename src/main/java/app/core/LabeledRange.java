/*
 * Immutable value of a label with start and end times in milliseconds; the constructor stores them
 * without comparing them.
 */
package app.core;

public final class LabeledRange {
  public final long endMillis;
  public final String label;
  public final long startMillis;

  public LabeledRange(long startMillis, long endMillis, String label) {
    this.label = label;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
  }
}
