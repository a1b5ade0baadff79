/*
 * Singleton three-argument function that casts its arguments to a list and two Numbers narrowed to
 * int. It hands them to PackageUtils.computeSize with the main- and cross-axis size functions and
 * two fixed values of 2.
 */
package app.core;

import java.util.List;

public final class ListWindowFunction extends ev2 implements g62 {
  public static final ListWindowFunction INSTANCE = new ListWindowFunction();

  public ListWindowFunction() {
    super(3);
  }

  @Override
  public final Object I(Object p1, Object p2, Object p3) {
    List measurable = (List)p1;
    return PackageUtils.computeSize(
            measurable,
            MainAxisSizeFunction.INSTANCE,
            CrossAxisSizeFunction.INSTANCE,
            ((Number) p2).intValue(),
            ((Number) p3).intValue(),
            2,
            2);
  }
}
