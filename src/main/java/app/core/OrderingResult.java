/*
 * An ordering state meaning "equal so far". Each comparison method turns its outcome into one of
 * three shared OrderingBase constants through fromSign.
 */
package app.core;

import java.util.Comparator;

public final class OrderingResult extends OrderingBase {
   /**
    * Only the sign matters: a comparator result of -7 maps to NEGATIVE and 42 maps to POSITIVE.
    */
   public static final OrderingBase fromSign(int sign) {
      OrderingBase result;
      if (sign < 0) {
         result = OrderingBase.NEGATIVE;
      } else if (sign > 0) {
         result = OrderingBase.POSITIVE;
      } else {
         result = OrderingBase.ZERO;
      }

      return result;
   }

   @Override
   public final int getSign() {
      return 0;
   }

   @Override
   public final OrderingBase thenCompareInt(int left, int right) {
      return fromSign(left < right ? -1 : (left > right ? 1 : 0));
   }

   @Override
   public final OrderingBase compareWith(Object left, Object right, Comparator comparator) {
      return fromSign(comparator.compare(left, right));
   }

   /**
    * false is ordered before true; equal flags give ZERO.
    */
   @Override
   public final OrderingBase compareBoolean(boolean left, boolean right) {
      return fromSign(left == right ? 0 : (left ? 1 : -1));
   }

   @Override
   public final OrderingBase zero() {
      return fromSign(0);
   }
}
