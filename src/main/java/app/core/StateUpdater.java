/*
 * Two-argument callback that takes an index and an ItemInfo. It always stores a new ItemInfo with
 * the same value into state. It fills listState from ColorPaletteKt.palettes at that index only
 * while listState is still null, so a list already chosen is kept.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class StateUpdater extends Lambda implements Function2 {

   public final MutableState<ItemInfo> state;
   public final MutableState<List<ItemInfo>> listState;

   public StateUpdater(MutableState<ItemInfo> itemInfo$state, MutableState<List<ItemInfo>> list$state) {
      super(2);
      this.state = itemInfo$state;
      this.listState = list$state;
   }

   @Override
   public final Object invoke(final Object obj, final Object obj1) {
      int index = ((Number) obj).intValue();
      final long identifier = ((ItemInfo) obj1).value;

      state.setValue(new ItemInfo(identifier));

      // When listState is null, the index has to be within the bounds of palettes.
      if (listState.getValue() == null)
         listState.setValue(ColorPaletteKt.palettes.get(index));

      return UnitValue.INSTANCE;

   }
}
