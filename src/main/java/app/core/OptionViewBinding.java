/*
 * Finds the row's text and right button in option_view. Each call to setOption fills them from an
 * OptionsView.Option.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;
import eltatro.android.widget.OptionsView;

/**
 * Generated-style binding of one row of an OptionsView (option_view): the option's icon and text,
 * which take its click, and its right button.
 */
public final class OptionViewBinding extends StaticViewBinding {
   public final TextView textView;
   public final ImageView rightButton;
   public OptionsView.Option option;

   public OptionViewBinding(DataBindingComponent component, View root) {
      super(component, root);
      this.textView = root.findViewById(R.id.text_view);
      this.rightButton = root.findViewById(R.id.right_button);
      setRootTag(root);
   }

   public final void setOption(OptionsView.Option option) {
      this.option = option;
      this.textView.setText(option.text);
      // The relative start position puts the icon on the left in left-to-right layouts and on the
      // right in right-to-left ones.
      this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, null, null, null);
      getRoot().setOnClickListener(option.onClick);
      // With no right button, the image and listener are set to null, so a reused row does not
      // keep the previous option's button. The row's click listener is also replaced on each call.
      this.rightButton.setImageDrawable(option.rightButton != null ? option.rightButton.icon : null);
      this.rightButton.setOnClickListener(option.rightButton != null ? option.rightButton.onClick : null);
   }
}
