/*
 * Two-argument function that passes an id through when the source contains it and returns null
 * otherwise.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda implements Function2 {
   public final DateTimeConstants source;

   @Override
   public final Object invoke(Object arg0, Object arg1) {
      ItemFilter filter = (ItemFilter)arg0;
      long id = ((Number)arg1).longValue();
      Long result;
      // Example: id 5 returns 5 when DateTimeChecks.contains finds it in the source and null
      // otherwise; the second argument must be a Number.
      if(DateTimeChecks.contains(this.source, id)) {
         result = Long.valueOf(id);
      } else {
         result = null;
      }

      return result;
   }

   public ValueSelector(DateTimeConstants source) {
      super(2);
      this.source = source;
   }
}
