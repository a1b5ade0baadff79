/*
 * Wraps a long pointer id with value equality, hashing and a readable string form; static helpers
 * do the same work on raw longs.
 */
package app.core;

public final class PointerId {

   public final long value;

   public PointerId(long value) {
      this.value = value;
   }

   public static final boolean equalsImpl(long first, long second) {
      return first == second;
   }

   /**
    * For example, 7 gives "PointerId(value=7)".
    */
   public static String toStringImpl(long value) {
      StringBuilder builder = new StringBuilder();
      builder.append("PointerId(value=");
      builder.append(value);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof PointerId && value == ((PointerId) other).value;
   }

   @Override
   public final int hashCode() {
      // XORs the high 32 bits into the low ones, the same formula as Long.hashCode, so equal
      // values hash equally.
      long bits = value;
      return (int)(bits ^ bits >>> 32);
   }

   @Override
   public final String toString() {
      return toStringImpl(value);
   }
}
