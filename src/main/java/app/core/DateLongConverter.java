/*
 * Singleton converter for Date values. Their long form is the epoch millisecond count from
 * getTime().
 */
package app.core;

import java.util.Date;

public final class DateLongConverter extends AbstractConverter implements KeyValueStore {
   public static final DateLongConverter INSTANCE = new DateLongConverter();

   @Override
   public final Class<?> getType() {
      return Date.class;
   }

   /**
    * The argument is cast to Date through Object, so callers must pass a Date object. An actual
    * String throws ClassCastException.
    */
   @Override
   public final long getLongValue(String value) {
      return ((Date)(Object)value).getTime();
   }
}
