/*
 * A ViewDataBinding base whose overrides either do nothing or report no work, so the data binding
 * runtime has no binding pass to run.
 */
package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings whose layouts bind no variables: their views are looked up
 * once, and there is nothing to rebind.
 */
public abstract class StaticViewBinding extends ViewDataBinding {
   protected StaticViewBinding(DataBindingComponent component, View root) {
      // 0 local fields are declared, so no observable is tracked and onFieldChange is never given
      // anything to handle.
      super(component, root, 0);
   }

   @Override
   public void invalidateAll() {
   }

   @Override
   public boolean hasPendingBindings() {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // false tells the caller that this layout does not know the variable id.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
   }
}
