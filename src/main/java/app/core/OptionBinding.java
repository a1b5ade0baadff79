/*
 * Holds the icon and name views of one option row in the error widget. It only finds them in root
 * and tags the root; callers set their content.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;

/**
 * Generated-style binding of one engine to switch to (tts_err_widget_option): its icon and name.
 */
public final class OptionBinding extends StaticViewBinding {
   public final ImageView iconView;
   public final TextView nameView;

   public OptionBinding(DataBindingComponent component, View root) {
      super(component, root);
      this.iconView = root.findViewById(R.id.icon_view);
      this.nameView = root.findViewById(R.id.name_view);
      setRootTag(root);
   }
}
