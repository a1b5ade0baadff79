package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding exposing a title, a subtitle and a content layout from one item layout.
 */
public abstract class ItemBinding extends ViewDataBinding {
   public static final int LAYOUT_VERSION;
   public final TextView titleView;
   public final LinearLayout contentLayout;
   public final TextView subtitleView;

   static {
      // Set in a static block rather than inline.
      LAYOUT_VERSION = 0;
   }

   public ItemBinding(Object component, View root, TextView titleView, LinearLayout contentLayout, TextView subtitleView) {
      super((DataBindingComponent) component, root, 0);
      this.titleView = titleView;
      this.contentLayout = contentLayout;
      this.subtitleView = subtitleView;
   }
}
