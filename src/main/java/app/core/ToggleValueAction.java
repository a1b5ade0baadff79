/*
 * Click action that checks the current value against an expected value. When they differ, it
 * reports the current value and flips a boolean state.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class  ToggleValueAction
   extends Lambda
   implements Lambda1 {

   public final Object expectedValue;
   public final AnchorSource<Object> valueProvider;
   public final Lambda1<Object, UnitValue> onChange;
   public final ValueHolder<Boolean> stateFlow;
   @Override
   public final Object invoke(Object o) {
      // The argument must be an ActionEvent; it is only cast and not otherwise read.
      ActionEvent event = (ActionEvent) o;
      // The comparison is null-safe. For example, with expected true and current false, onChange
      // receives false and the state flips from true to false; equal values change nothing.
      if (!ErrorUtils.equalsNullSafe(this.expectedValue, valueProvider.current())) {
         this.onChange.invoke(valueProvider.current());
         ValueHolder<Boolean> mab = this.stateFlow;
         mab.setValue(!mab.getValue().booleanValue());
      }

      // A new ToggleResult is returned whether or not anything changed.
      return new ToggleResult();
   }

   public ToggleValueAction(
           Boolean expectedValue, AnchorSource valueProvider,
           Lambda1 onChange, ValueHolder stateFlow
   ) {
      super(1);
      this.expectedValue = expectedValue;
      this.valueProvider = valueProvider;
      this.onChange = onChange;
      this.stateFlow = stateFlow;
   }
}
