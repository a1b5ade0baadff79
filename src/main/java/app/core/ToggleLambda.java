/*
 * No-argument lambda that flips the boolean held in the holder's toggled state and returns the
 * unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleLambda extends Lambda implements Function0 {
   public final ToggleHolder holder;

   public ToggleLambda(ToggleHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      ToggleHolder toggleHolder = this.holder;
      // XOR with true negates the value: true becomes false and false becomes true.
      boolean toggled = ((Boolean)toggleHolder.toggled.getValue()).booleanValue() ^ true;
      toggleHolder.toggled.setValue(toggled);
      return UnitValue.INSTANCE;
   }
}
