/*
 * Modifier element carrying a child's alignment and a match-parent-size flag. It folds once into
 * an operation, chains with other slots through ModifierHelpers, and supplies itself as the parent
 * data. Equality compares both fields.
 */
package app.core;

public final class BoxChildData extends ModifierBase implements ParentDataProvider {
   public OffsetMeasurer alignment;
   public boolean matchParentSize;

   public BoxChildData(BiasMeasurer alignment, boolean matchParentSize) {
      super(CoroutineContextElement.KEY);
      this.alignment = alignment;
      this.matchParentSize = matchParentSize;
   }

   @Override
   public final Object foldIn(Object initial, FoldOperation operation) {
      return operation.apply(initial, this);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      BoxChildData boxChildData;
      if (other instanceof BoxChildData) {
         boxChildData = (BoxChildData)other;
      } else {
         boxChildData = null;
      }

      if (boxChildData == null) return false;

      if (ErrorUtils.equalsNullSafe(alignment, boxChildData.alignment) && matchParentSize == boxChildData.matchParentSize) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes in the flag with the same 1231/1237 values as Boolean.hashCode; for example, an
      // alignment hash of 7 with true gives 7*31+1231 = 1448.
      return this.alignment.hashCode() * 31 + (this.matchParentSize ? 1231 : 1237);
   }

   @Override
   public final ComposableSlot then(ComposableSlot other) {
      return ModifierHelpers.chain(this, other);
   }

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilderFactory.create("BoxChildData(alignment=");
      builder.append(this.alignment);
      builder.append(", matchParentSize=");
      builder.append(this.matchParentSize);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final Object modifyParentData(ColorSource source, Object parentData) {
      return this;
   }

   @Override
   public final boolean all(ElementPredicate predicate) {
      return ModifierEquality.matches(this, predicate);
   }
}
