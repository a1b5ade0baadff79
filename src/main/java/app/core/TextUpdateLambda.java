/*
 * One-argument lambda that shows an Integer as decimal text in the held TextView and returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

public final class TextUpdateLambda extends Lambda implements Function1 {

   public final TextView view;

   public TextUpdateLambda(TextView view) {
      super(1);
      this.view = view;
   }

   @Override
   public Object invoke(Object value) {
      // A null or non-Integer argument throws before the view changes.
      Integer number = (Integer) value;
      view.setText(String.valueOf(number.intValue()));
      return UnitValue.INSTANCE;
   }
}
