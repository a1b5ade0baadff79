/*
 * Holds a mutable pair of doubles with value-based equality, a hash that mixes both parts, and a
 * readable text form.
 */
package app.core;

public final class ComplexDouble {
  public double real;
  public double imaginary;

  public ComplexDouble(double real, double imaginary) {
    this.real = real;
    this.imaginary = imaginary;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ComplexDouble)) {
      return false;
    }
    ComplexDouble that = (ComplexDouble)other;
    // Both parts must match for equality. The comparison goes through equalsNullSafe on boxed
    // doubles, not through the == operator.
    if (!ErrorUtils.equalsNullSafe(this.real, that.real)) {
      return false;
    }
    if (!ErrorUtils.equalsNullSafe(this.imaginary, that.imaginary)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    long bits = Double.doubleToLongBits(real);
    long bits2 = Double.doubleToLongBits(imaginary);
    // Folds each part's 64-bit pattern to 32 bits by XORing its halves, then combines them as real
    // * 31 + imaginary.
    return (int)(bits ^ (bits >>> 32)) * 31 + (int)(bits2 ^ (bits2 >>> 32));
  }

  @Override
  public String toString() {
    // The output looks like ComplexDouble(_real=1.0, _imaginary=2.0).
    StringBuilder out = StringBuilderFactory.create("ComplexDouble(_real=");
    out.append(real);
    out.append(", _imaginary=");
    out.append(imaginary);
    out.append(')');
    return out.toString();
  }
}
