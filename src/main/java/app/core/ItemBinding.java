package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;

/**
 * Generated-style binding exposing a title, a subtitle and a content layout from one item layout
 * (tts_err_solution).
 */
public final class ItemBinding extends StaticViewBinding {
   public final TextView titleView;
   public final LinearLayout contentLayout;
   public final TextView subtitleView;

   public ItemBinding(DataBindingComponent component, View root) {
      super(component, root);
      this.titleView = root.findViewById(R.id.title_view);
      this.contentLayout = root.findViewById(R.id.content_layout);
      this.subtitleView = root.findViewById(R.id.subtitle_view);
      setRootTag(root);
   }
}
