/*
 * A snapshot that permits reads only. On creation it registers with its parent and combines its
 * own observer with the parent's. On dispose it deregisters. Writes and nesting under it throw.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ReadOnlySnapshot extends SnapshotBase {

   public final SnapshotBase parentSnapshot;
   public final Function1<Object, UnitValue> writeObserver;

   public ReadOnlySnapshot(int id, InvalidIdSet invalid, Function1<Object, UnitValue> observer, SnapshotBase parent) {
      super(id, invalid);
      this.parentSnapshot = parent;
      parent.nestedActivated();
      // With observers on both sides, SnapshotObserverPair runs this one first, then the parent's.
      // With only one present, that one is used, and with neither the result stays null.
      if (observer != null) {
         Function1<Object, UnitValue> parentObserver = parent.getObserver();
         if (parentObserver != null) {
            observer = new SnapshotObserverPair(observer, parentObserver);
         }
      } else {
         observer = parent.getObserver();
      }
      // This field holds the read observer returned by getObserver; getWriteObserver always
      // returns null.
      this.writeObserver = observer;
   }

   @Override
   public final void dispose() {
      if (!this.disposed) {
         // Pinning is released only when this snapshot's id differs from its parent's, as with
         // nested copies that reuse the parent's id.
         if (this.id != this.parentSnapshot.getId()) {
            this.releasePinning();
         }

         // Balances the nestedActivated call made in the constructor; the disposed check keeps it
         // from running twice.
         this.parentSnapshot.nestedDeactivated();
         super.dispose();
      }
   }

   @Override
   public final Function1<Object, UnitValue> getObserver() {
      return this.writeObserver;
   }

   @Override
   public final boolean isReadOnly() {
      return true;
   }

   @Override
   public final Function1<Object, UnitValue> getWriteObserver() {
      return null;
   }

   @Override
   public final void nestedActivated() {
      // Any attempt to nest under this snapshot fails; the throw after the call keeps the method
      // from returning normally.
      SnapshotErrors.unsupportedNesting();
      throw null;
   }

   @Override
   public final void nestedDeactivated() {
      SnapshotErrors.unsupportedNesting();
      throw null;
   }

   @Override
   public final void notifyObjectsInitialized() {
   }

   @Override
   public final void recordModified(StateObject state) {
      throw new IllegalStateException("Cannot modify a state object in a read-only snapshot".toString());
   }

   @Override
   public final SnapshotBase takeNestedSnapshot(Function1 observer) {
      // The copy attaches to this snapshot's parent with the same id and invalid set, since
      // attaching to this one would call its throwing nestedActivated.
      return new ReadOnlySnapshot(this.id, this.invalid, observer, this.parentSnapshot);
   }
}
