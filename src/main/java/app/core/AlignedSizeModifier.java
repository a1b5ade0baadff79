/*
 * Layout modifier that measures its one child with some constraint bounds relaxed, sizes itself to
 * the child clamped back into the incoming constraints, and places the child at whatever position
 * the alignment function derives from the leftover space. Mode and matchParent decide which axis
 * keeps its minimum and which may grow without bound. Intrinsic sizes are handed to MeasureHelper.
 */
package app.core;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AlignedSizeModifier extends LayoutModifierBase implements LayoutModifier {
   public final int mode;
   public final boolean matchParent;
   /**
    * Turns the packed leftover space and the layout direction into the child's packed position; it
    * plays no part in equals or hashCode.
    */
   public final Function2<Integers, LayoutDirection, IntOffsetValue> alignment;
   public final Object value;

   public AlignedSizeModifier(int mode, boolean matchParent, Function2 alignment, Object value, Function1 inspectorInfo) {
      super(inspectorInfo);
      this.mode = mode;
      this.matchParent = matchParent;
      this.alignment = alignment;
      this.value = value;
   }

   @Override
   public final Object foldIn(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final boolean all(Function1 predicate) {
      return ModifierEquality.all(this, predicate);
   }

   /**
    * Equality rests on mode, matchParent and value only, so two instances that differ just in
    * alignment compare equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof AlignedSizeModifier)) {
         return false;
      } else {
         boolean same;
         if (this.mode == ((AlignedSizeModifier)other).mode) {
            same = true;
         } else {
            same = false;
         }

         if (same) {
            if (this.matchParent == ((AlignedSizeModifier)other).matchParent) {
               same = true;
            } else {
               same = false;
            }

            if (same && ErrorUtils.equalsNullSafe(this.value, ((AlignedSizeModifier)other).value)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each multiply by
      // 31 mixes mode, the flag and value in turn.
      int hash = (MathUtils.hash(this.mode) * 31 + (this.matchParent ? 1231 : 1237)) * 31;
      return this.value.hashCode() + hash;
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
      return MeasureHelper.intrinsicHeightMax(this, scope, measurable, width);
   }

   @Override
   public final Context2 then(Context2 other) {
      return ModifierHelpers.then(this, other);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
      return MeasureHelper.intrinsicWidthMin(this, scope, measurable, height);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
      return MeasureHelper.intrinsicWidth(this, scope, measurable, height);
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      // Mode 1 keeps the incoming minimum width and mode 2 the minimum height; every other minimum
      // drops to 0, so the child may measure smaller than the parent asks.
      int minWidth = this.mode != 1 ? 0 : Constraints.minWidth(constraints);
      int minHeight = this.mode == 2 ? Constraints.minHeight(constraints) : 0;
      // With matchParent, the axis that mode does not fix gets Integer.MAX_VALUE as its maximum:
      // mode 1 frees height, mode 2 frees width, and any other mode frees both. Without
      // matchParent the incoming maxima stay.
      Placeable placeable = measurable.measure(AppUtils3.constraintsOf(minWidth,
            this.mode != 1 && this.matchParent ? Integer.MAX_VALUE : Constraints.maxWidth(constraints), minHeight,
            this.mode == 2 || !this.matchParent ? Constraints.maxHeight(constraints) : Integer.MAX_VALUE));
      // Clamping into the incoming constraints means min width 100 and a child of 40 give width
      // 100 with 60 left over, while a child of 150 under max 100 gives width 100 and -50.
      int width = AppUtils3.coerceInInt(placeable.width, Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
      int height = AppUtils3.coerceInInt(placeable.height, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));

      final class Placement extends Lambda implements Function1 {
         public Placement() {
            super(1);
         }

         @Override
         public final Object invoke(Object value) {
            Placeable.PlacementScope placementScope = (Placeable.PlacementScope)value;
            Function2<Integers, LayoutDirection, IntOffsetValue> align = AlignedSizeModifier.this.alignment;
            // Leftover space may be negative when the child outgrew the clamped size; both
            // differences travel to the alignment as one packed long.
            long offset = CommonUtils.packLongs(width - placeable.width, height - placeable.height);
            long position = align.invoke(new Integers(offset), scope.getLayoutDirection()).packed;
            Placeable.PlacementScope.place(placementScope, placeable, position);
            return UnitValue.INSTANCE;
         }
      }

      Placement placement = new Placement();
      // Reports the clamped size with no alignment lines; the placement lambda runs only when this
      // layout is placed.
      return scope.layout(width, height, EmptyMap.INSTANCE, placement);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
      return MeasureHelper.intrinsicHeightMin(this, scope, measurable, width);
   }
}
