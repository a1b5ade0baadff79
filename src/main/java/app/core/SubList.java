/*
 * A read-only window of length elements of another ImmutableListBase, starting at offset. It reads
 * through the delegate and shares the delegate's backing array, so it reports itself as a partial
 * view.
 */
package app.core;

public final class SubList extends ImmutableListBase {
   public final transient int length;
   public final ImmutableListBase delegate;
   public final transient int offset;

   public SubList(ImmutableListBase delegate, int offset, int length) {
      this.delegate = delegate;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final Object get(int index) {
      // The index is checked against this view's length, then shifted. With offset 3 and length 4,
      // get(2) reads delegate index 5, and get(4) fails the check.
      LifecycleUtils.checkElementIndex(index, this.length);
      ImmutableListBase list = this.delegate;
      int position = index + this.offset;
      return list.get(position);
   }

   @Override
   public final int internalArrayEnd() {
      // The end is the delegate's start plus offset plus length, so the shared array range covers
      // exactly this window.
      return this.delegate.internalArrayStart() + this.offset + this.length;
   }

   @Override
   public final int internalArrayStart() {
      int start = this.delegate.internalArrayStart();
      return start + this.offset;
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final Object[] internalArray() {
      return this.delegate.internalArray();
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final ImmutableListBase subList(int fromIndex, int toIndex) {
      // Bounds are checked against this view, then the slice is taken from the delegate directly
      // so views do not stack. With offset 3, subList(1, 3) becomes delegate.subList(4, 6).
      LifecycleUtils.checkPositionIndexes(fromIndex, toIndex, this.length);
      ImmutableListBase list = this.delegate;
      int start = this.offset;
      return list.subList(fromIndex + start, toIndex + start);
   }
}
