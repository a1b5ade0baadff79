/*
 * One-argument function. Unless isFirst is set, it launches a StateClearer job in the navigation
 * scope. In both cases it returns a fresh NoOpCallback.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ScopedLauncher extends Lambda implements ObjectFunction {
   public final ComposeContext dispatcher;
   public final NavigationProvider scope;
   public final ValueHolder<StateValue> callback;
   public final boolean isFirst;

   @Override
   public final Object invoke(Object argument) {
      // The cast throws ClassCastException for any argument that is not an InvokeArgs, even when
      // isFirst is set.
      InvokeArgs disposeScope = (InvokeArgs)argument;
      if (!this.isFirst) {
         JobLauncher.launch(this.scope, null, 0, new StateClearer(this.dispatcher, this.callback, null), 3);
      }

      return new NoOpCallback();
   }

   public ScopedLauncher(boolean isFirst, NavigationProvider scope, ValueHolder<StateValue> callback, ComposeContext dispatcher) {
      // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
      super(1);
      this.isFirst = isFirst;
      this.scope = scope;
      this.callback = callback;
      this.dispatcher = dispatcher;
   }
}
