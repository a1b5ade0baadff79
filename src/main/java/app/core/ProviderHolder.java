/*
 * Abstract base that keeps a Function0 callback for subclasses.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public abstract class ProviderHolder<T> {
   public final Function0<T> callback;

   /**
    * `throw null` always throws NullPointerException, so subclasses must use the callback
    * constructor.
    */
   public ProviderHolder() {
      throw null;
   }

   public ProviderHolder(Function0 callback) {
      this.callback = callback;
   }
}
