/*
 * Wraps a three-argument content function as a two-argument callable that takes a Composer and a
 * change mask. Each call either skips the current group or passes the stored items list to the
 * content, with an argument derived from the constructor's flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;

public final class ContentSlot extends Lambda implements Function2 {

   public final Function3<List<SlotItem>, Composer, Integer, UnitValue> content;
   public final List<SlotItem> items;
   public final int flags;


   public ContentSlot(Function3 content, ArrayList items, int flags) {
      super(2);
      this.content = content;
      this.items = items;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changedValue) {
      Composer currentComposer = (Composer)composer;
      Number changed = (Number)changedValue;
      // The content is skipped only when the bits selected by mask 11 equal exactly 2 and the
      // composer reports that it may skip. In every other case the content runs.
      if((changed.intValue() & 11) == 2 && currentComposer.getSkipping()) {
         currentComposer.skipToGroupEnd();
      } else {
         LogTag defaultTag = Composables.defaultTag;
         // Example: flags 0x30000 shifts right to 48, 48 & 112 stays 48, and OR 8 gives 56 as the
         // third argument.
         int shiftedFlags = this.flags >> 12;
         this.content.invoke(this.items, currentComposer, shiftedFlags & 112 | 8);
      }

      return UnitValue.INSTANCE;
   }
}
