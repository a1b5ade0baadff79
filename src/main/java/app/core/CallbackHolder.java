/*
 * Abstract holder of an optional no-argument callback that subclasses bind to a BindingContext.
 * invokeCallback reads the callback through the overridable getter and does nothing while it is
 * unset.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public abstract class CallbackHolder  {

   public Function0<UnitValue> callback;

   public abstract void bind(BindingContext search);

   public Function0<UnitValue> getCallback() {

      return callback;

   }

   public final void invokeCallback() {

      final Function0<UnitValue> call = this.getCallback();

      if (call != null) {

         call.invoke();

      }

   }

   public void setCallback(final Function0<UnitValue> func) {

      this.callback = func;

   }
}
