/*
 * A singleton comparator giving reverse natural order by calling second.compareTo(first).
 * descending returns the natural-order singleton.
 */
package app.core;

import java.io.Serializable;

public final class ReverseComparableOrder extends ReversibleComparator implements Serializable {
   public static final ReverseComparableOrder INSTANCE = new ReverseComparableOrder();

   @Override
   public final ReversibleComparator descending() {
      return ComparableOrder.INSTANCE;
   }

   @Override
   public final int compare(Object left, Object right) {
      Comparable first = (Comparable) left;
      Comparable second = (Comparable) right;
      // rejects a null left operand
      first.getClass();
      // The same reference on both sides returns 0 without calling compareTo.
      if (first == second) {
         return 0;
      }

      // Example: compare(1, 2) evaluates 2.compareTo(1), which is positive, so 2 sorts before 1.
      return second.compareTo(first);
   }

   @Override
   public final String toString() {
      return "Ordering.natural().reverse()";
   }
}
