/*
 * Controls an audio sink: configure it from renderers and selections, start, pause, flush and
 * release it, and query readiness, clock and position.
 */
package app.core;

public interface AudioSinkControl
{
  void flushAll();

  void pause();

  boolean isReady(final long p0, final float p1, final boolean p2, final long p3);

  void configure(final BaseRenderer[] p0, final SelectionEntry[] p1);

  ClockSource getClock();

  void release();

  void start();

  boolean canAccept(final float p0, final long p1);

  long getPosition();
}
