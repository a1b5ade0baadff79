/*
 * Extends TimedValue with a playback rate, a duration in microseconds and a volume.
 */
package app.core;

public interface TimedValue2 extends TimedValue {

  float getRate();

  long getDurationUs();

  float getVolume();
}
