/*
 * OnLayoutChangeWatcher subclass holding a view group, a ToolBarFragment2 callback and an int
 * index, all fixed at construction.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSlot extends OnLayoutChangeWatcher  {

   public final View view;

   public final ToolBarFragment2 callback;

   public final int index;

   public ViewSlot(ViewGroup viewGroup, ToolBarFragment2 toolBar, int number) {
      this.view = viewGroup;
      this.callback = toolBar;
      this.index = number;
   }
}
