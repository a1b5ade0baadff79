/*
 * Item provider that forwards lookups, counts, keys and drawing to an ItemContent built from the
 * same source. Chart data and points are read from the source's current state value on each call.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class LazyItemProvider implements ChartDataSource, ItemLookup {
   public final ValueHolder<ChartState> state;
   public final ItemContent content;

   public LazyItemProvider(ItemSource source) {
      this.state = source;
      this.content = new ItemContent(source);
   }

   @Override
   public final ChartDataSet getChartData() {
      return this.state.getValue().chartData;
   }

   @Override
   public final Object getItem(int index) {
      return this.content.getItem(index);
   }

   @Override
   public final int getItemCount() {
      return this.content.getItemCount();
   }

   @Override
   public final Object getItemKey(int index) {
      return this.content.getItemKey(index);
   }

   @Override
   public final List<Integer> getPoints() {
      return this.state.getValue().points;
   }

   @Override
   public final void drawItem(int index, GroupTracker tracker, int changed) {
      tracker.startGroup(1610124706);
      // Passes on only bits 1 to 3 of the changed mask; for example, changed 23 (binary 10111)
      // becomes 23 & 14 = 6.
      this.content.drawItem(index, tracker, changed & 14);
      tracker.endGroup();
   }

   @Override
   public final Map<Object, Integer> getKeyToIndexMap() {
      return this.content.getKeyToIndexMap();
   }
}
