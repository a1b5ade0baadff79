/*
 * A LiveData observer that passes each changed value, unchanged, to the wrapped Kotlin function.
 */
package app.core;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter2 implements Observer {
   public final int kind;
   public final Function1 target;

   public CallbackAdapter2(int kind, Function1 target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int k = this.kind;
      this.target.invoke(value);
   }
}
