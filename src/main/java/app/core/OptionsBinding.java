package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;
import eltatro.android.widget.OptionsView;

/**
 * Binding for a titled options layout (tts_err_missming_engine).
 */
public final class OptionsBinding extends ViewDataBinding {
   public final TextView titleView;
   public final OptionsView optionsView;

   public OptionsBinding(DataBindingComponent component, View root) {
      super(component, root, 0);
      this.titleView = root.findViewById(R.id.title_view);
      this.optionsView = root.findViewById(R.id.options_view);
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
