/*
 * Mutable long value with its own lock object for callers to synchronize on; previousValue starts
 * at Long.MIN_VALUE.
 */
package app.core;

public final class LockedLongHolder {
   public long previousValue;
   public final Object lock;
   public long value;

   public LockedLongHolder(long value) {
      this.previousValue = Long.MIN_VALUE;
      this.value = value;
      this.lock = new Object();
   }
}
