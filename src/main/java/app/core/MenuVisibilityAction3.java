/*
 * Observes a boolean value and toggles five menu items so that one item is shown exactly when the
 * other four are hidden.
 */
package app.core;

import android.view.MenuItem;

public final class MenuVisibilityAction3 extends CallbackBase {
   public final MenuItem hideWhenTrueItem;
   public final MenuItem showWhenTrueItem4;
   public final MenuItem showWhenTrueItem2;
   public final MenuItem showWhenTrueItem3;
   public final MenuItem showWhenTrueItem1;

   public MenuVisibilityAction3(ValueHolder4 owner, ValueHolder4 observable, MenuItem hideWhenTrue, MenuItem showWhenTrue1, MenuItem showWhenTrue2, MenuItem showWhenTrue3, MenuItem showWhenTrue4) {
      super(observable);
      this.hideWhenTrueItem = hideWhenTrue;
      this.showWhenTrueItem1 = showWhenTrue1;
      this.showWhenTrueItem2 = showWhenTrue2;
      this.showWhenTrueItem3 =showWhenTrue3;
      this.showWhenTrueItem4 = showWhenTrue4;
   }

   @Override
   public final void onChanged(Object value) {
      // A null value fails when it is unboxed in the first setVisible call.
      Boolean visible = (Boolean)value;
      // XOR with true negates the value, so this item is always in the opposite state to the other
      // four.
      this.hideWhenTrueItem.setVisible(visible ^ true);
      this.showWhenTrueItem1.setVisible(visible);
      this.showWhenTrueItem2.setVisible(visible);
      this.showWhenTrueItem3.setVisible(visible);
      this.showWhenTrueItem4.setVisible(visible);
   }
}
