/*
 * Passes change events from an observable Tab list on to TabList. Inserted and removed ranges go
 * to its adapter, changed ranges go to changeRange, and a whole-list change causes a reset.
 */
package app.core;

import androidx.databinding.ObservableList;

import eltatro.T2S.browser.model.Tab;

public final class TabListChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<Tab>> {
   public final TabList tabs;

   public TabListChangeCallback(TabList tabs) {
      this.tabs = tabs;
   }

   @Override
   public final void onChanged(ObservableList<Tab> sender) {
      this.tabs.reset();
   }

   @Override
   public final void onItemRangeChanged(ObservableList<Tab> sender, int positionStart, int itemCount) {
      this.tabs.changeRange(positionStart, itemCount);
   }

   @Override
   public final void onItemRangeInserted(ObservableList<Tab> sender, int positionStart, int itemCount) {
      this.tabs.adapter.insertRange(positionStart, itemCount);
   }

   @Override
   public final void onItemRangeMoved(ObservableList<Tab> sender, int fromPosition, int toPosition, int itemCount) {
      // Only a single-item move maps onto an adapter move. Moves of several items fall back to a
      // full reset.
      if (itemCount == 1) {
         this.tabs.adapter.moveItem(fromPosition, toPosition);
      } else {
         this.tabs.reset();
      }
   }

   @Override
   public final void onItemRangeRemoved(ObservableList<Tab> sender, int positionStart, int itemCount) {
      this.tabs.adapter.removeRange(positionStart, itemCount);
   }
}
