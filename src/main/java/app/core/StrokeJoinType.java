/*
 * Wraps a stroke join code as a value. Equality and the hash use only the int, and toString maps
 * 0, 1 and 2 to Miter, Round and Bevel, with every other code shown as "Unknown".
 */
package app.core;

public final class StrokeJoinType {
   public final int value;

   public static String nameOf(int value) {
      String name;
      switch(value) {
      case 0:
         name = "Miter";
         break;
      case 1:
         name = "Round";
         break;
      case 2:
         name = "Bevel";
         break;
      default:
         name = "Unknown";
      }

      return name;
   }

   public StrokeJoinType(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      int value = this.value;
      // instanceof is false for null, so equals(null) returns false.
      return other instanceof StrokeJoinType && value == ((StrokeJoinType)other).value;
   }

   @Override
   public final int hashCode() {
      return this.value;
   }

   @Override
   public final String toString() {
      return nameOf(this.value);
   }
}
