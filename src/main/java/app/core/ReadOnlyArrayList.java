/*
 * Read-only Collection view over an array. Queries read the array directly, and every mutating
 * method throws UnsupportedOperationException. The constructor stores the array reference as
 * given. contains uses ArrayUtils.indexOf. toArray copies into a fresh Object[] unless copyArray
 * is set and the array's runtime class is exactly Object[].
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayList<T> implements Collection<T>, Sentinel {
   public final T[] elements;
   /**
    * When true, and the backing array's runtime class is exactly Object[], toArray returns the
    * backing array itself. In every other case toArray returns a copy. For example, a String[]
    * backing array is always copied into a new Object[].
    */
   public final boolean copyArray;

   public ReadOnlyArrayList(T[] elements, boolean copyArray) {
      this.elements = elements;
      this.copyArray = copyArray;
   }

   @Override
   public final boolean add(T o) {

      throw new UnsupportedOperationException("Operation is not supported for read-only collection");

   }

   @Override
   public final boolean addAll(Collection<? extends T> p0) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean contains(Object element) {
      return ArrayUtils.indexOf(element, this.elements) >= 0;
   }

   @Override
   public final boolean containsAll(Collection<? extends Object> elements) {

      // An empty argument collection gives true. Otherwise the result is true only if every
      // element is found, and the loop stops at the first one that is missing.
      if (!elements.isEmpty()) {

         for (Object element : elements) {
            if (!this.contains(element)) {

               return false;

            }

         }

         return true;

      } else {

         return true;

      }

   }

   @Override
   public final boolean isEmpty() {
      return this.elements.length == 0;
   }

   @Override
   public final Iterator<T> iterator() {
      T[] data = this.elements;
      // The iterator walks the same stored array reference that the other query methods read.
      return new ArrayIterator<>(data);
   }

   @Override
   public final boolean remove(Object o) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean removeAll(Collection<? extends Object> p0) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean retainAll(Collection<? extends Object> p0) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final int size() {
      return this.elements.length;
   }

   @Override
   public final Object[] toArray() {

      Object[] data = this.elements;

      // the backing array is returned as is only when it is exactly Object[]
      if (!this.copyArray ||
              !ErrorUtils.equalsNullSafe(data.getClass(), Object[].class))
         data = Arrays.copyOf(data, data.length, Object[].class);

      return data;

   }

   @Override
   public final <T> T[] toArray(T[] array) {
      // Typed-array conversion is delegated to PlatformUtils.collectToTypedArray, which is given
      // this collection and the caller's array.
      return (T[]) PlatformUtils.collectToTypedArray(this, array);
   }
}
