/*
 * Shared stateless validator that accepts exactly the integers 0 to 3 and rejects every other
 * value, negatives included.
 */
package app.core;

public final class RangeValidator implements IntValidator {

  public static final RangeValidator INSTANCE = new RangeValidator();

  @Override
  public boolean isValid(int value) {
    return value == 0
        || value == 1
        || value == 2
        || value == 3;
  }
}
