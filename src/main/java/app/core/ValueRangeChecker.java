/*
 * Singleton validator that accepts only the ints 0, 1 and 2. Every other value, including
 * negatives, is invalid.
 */
package app.core;

public final class ValueRangeChecker implements StateValidator {
   public static final ValueRangeChecker INSTANCE = new ValueRangeChecker();

   @Override
   public final boolean isValid(int value) {
      boolean valid;
      if(value != 0 && value != 1 && value != 2) {
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }
}
