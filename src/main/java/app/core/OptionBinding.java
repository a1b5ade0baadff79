package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

/**
 * Generated-style binding of one engine to switch to (tts_err_widget_option): its icon and name.
 */
public final class OptionBinding extends ViewDataBinding {
   public final ImageView iconView;
   public final TextView nameView;

   public OptionBinding(DataBindingComponent component, View root) {
      super(component, root, 0);
      this.iconView = root.findViewById(R.id.icon_view);
      this.nameView = root.findViewById(R.id.name_view);
      setRootTag(root);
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
