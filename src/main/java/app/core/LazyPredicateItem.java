/*
 * Holds a predicate and a snapshot state holder seeded with InputSource(initialValue).
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class LazyPredicateItem implements Sized {

   public final Function1<InputSource, Boolean> predicate;
   public final StateData lazyItem;

   public LazyPredicateItem(int initialValue, ItemPredicate predicate) {
      this.predicate = predicate;
      this.lazyItem = SnapshotStateKt.createDefaultStateHolder(new InputSource(initialValue));
   }

   @Override
   public final int size() {
      // The size is read from the state each time, so it reflects later writes.
      return ((InputSource)this.lazyItem.getValue()).value;
   }
}
