/*
 * Static binding that looks up a title text view and an options view by id on the root view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;
import eltatro.android.widget.OptionsView;

/**
 * Binding for a titled options layout (tts_err_missming_engine).
 */
public final class OptionsBinding extends StaticViewBinding {
   public final TextView titleView;
   public final OptionsView optionsView;

   public OptionsBinding(DataBindingComponent component, View root) {
      super(component, root);
      this.titleView = root.findViewById(R.id.title_view);
      this.optionsView = root.findViewById(R.id.options_view);
      // Tagging the root links it to this binding, so the binding can be found again from the
      // view.
      setRootTag(root);
   }
}
