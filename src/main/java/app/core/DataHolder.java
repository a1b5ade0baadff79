/*
 * Holds a mutable TargetingInfo reference; both constructors leave it null.
 */
package app.core;

public final class DataHolder implements DataBinding {
   public TargetingInfo holder;

   public DataHolder() {
   }

   public DataHolder(int ignored) {
   }
}
