/*
 * Copies a list into a new ArrayList, leaving out null entries and casting each kept element to
 * NativeAdImage; the input list is only read.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NonNullFilter implements Function {
   public static final NonNullFilter instance = new NonNullFilter();

   /**
    * A non-null element of any other type throws ClassCastException; an empty input yields a new
    * empty list.
    */
   @Override
   public final Object apply(Object o) {
      List list = (List) o;
      ArrayList list2 = new ArrayList();
      Iterator iterator = list.iterator();
      while (true) {
         while (iterator.hasNext()) {
            Object next = iterator.next();
            if (next != null) {
               list2.add((NativeAdImage) next);
            }
         }
         return list2;
      }
   }
}
