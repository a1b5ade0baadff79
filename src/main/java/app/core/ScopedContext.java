/*
 * A snapshot that contributes its own read and write observers but forwards id, state, validity,
 * read state, write set, write recording and write notification to a parent. The parent is the one
 * given at construction or, when that is null, whatever SnapshotHolder.threadSnapshot holds at the
 * time of each call. Observers are merged with the parent's when this object is built, and merged
 * again into every nested snapshot it creates. Setting the id, state or invalidated set, applying
 * changes and discarding never return normally.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public final class ScopedContext extends SnapshotImpl {
    public final SnapshotImpl parent;
    public final ObserverFunction<Object, UnitValue> readObserver;
    public final ObserverFunction<Object, UnitValue> writeObserver;
    public final boolean inheritsParent;
    public final boolean disposeParent;

    /**
     * The parent is resolved on every call, so a context with a null parent follows the current
     * thread's snapshot rather than the one present at construction.
     */
    public final SnapshotImpl resolveParent() {
        SnapshotImpl parent = this.parent;
        return parent == null ? (SnapshotImpl) SnapshotHolder.threadSnapshot.get() : parent;
    }

    @Override
    public int getId() {
        return this.resolveParent().getId();
    }

    @Override
    public void setId(int id) {
        // throwNotImplemented runs first. The throw null that follows makes the method unable to
        // return even if that call does return, raising NullPointerException. The same pattern
        // guards the other unsupported mutators below.
        ErrorUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public SnapshotStatus getState() {
        return this.resolveParent().getState();
    }

    @Override
    public void setState(SnapshotStatus snapshotStatus) {
        ErrorUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public SnapshotBase takeNestedSnapshot(ObserverFunction<Object, UnitValue> readObserver) {
        // The caller's observer is merged with this context's effective read observer. With
        // inheritsParent, the parent's nested snapshot receives the merged observer directly.
        // Otherwise the parent is asked for an observer-free snapshot, and wrapNested attaches the
        // merged observer to it.
        ObserverFunction<Object, UnitValue> readMergeDown = SnapshotHolder.mergeReadObservers(readObserver, this.effectiveReadObserver, true);
        return this.inheritsParent
                ? resolveParent().takeNestedSnapshot(readMergeDown)
                : SnapshotHolder.wrapNested(
                resolveParent().takeNestedSnapshot(null)
                , readMergeDown, true);
    }

    @Override
    public void dispose() {
        // The parent is disposed only when this context was created with disposeParent. A null
        // parent, meaning the thread snapshot, is never disposed from here.
        this.disposed = true;
        if (this.disposeParent && this.parent != null) {
            this.parent.dispose();
        }
    }

    @Override
    public boolean isValid() {
        return this.resolveParent().isValid();
    }

    @Override
    public void notifyWrites() {
        this.resolveParent().notifyWrites();
    }

    @Override
    public Outcome2 getReadState() {
        return this.resolveParent().getReadState();
    }

    @Override
    public Set<StateEntry> getWriteSet() {
        return this.resolveParent().getWriteSet();
    }

    @Override
    public SnapshotImpl takeNestedMutableSnapshot(ObserverFunction<Object, UnitValue> readObserver, ObserverFunction<Object, UnitValue> writeObserver) {
        ObserverFunction<Object, UnitValue> readMergeDown = SnapshotHolder.mergeReadObservers(readObserver, this.effectiveReadObserver, true);
        ObserverFunction writeMergeDown = SnapshotHolder.mergeWriteObservers(writeObserver, this.effectiveWriteObserver);
        // Without inheritsParent, the parent's mutable snapshot gets only the merged write
        // observer. It is wrapped in a new ScopedContext created with disposeParent true, so
        // disposing that wrapper also disposes the nested snapshot it owns.
        return !this.inheritsParent ?
                new ScopedContext(
                        this.resolveParent().takeNestedMutableSnapshot(null, writeMergeDown),
                        readMergeDown, writeMergeDown, false, true)
                : this.resolveParent().takeNestedMutableSnapshot(readMergeDown, writeMergeDown);
    }

    @Override
    public void applyChanges() {
        ErrorUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public void discard() {
        ErrorUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public void recordWrite(StateEntry state) {
        this.resolveParent().recordWrite(state);
    }

    @Override
    public void setInvalidated(HashSet invalidated) {
        ErrorUtils.throwNotImplemented();
        throw null;
    }

    public ScopedContext(SnapshotImpl parentSnapshot, ObserverFunction<Object, UnitValue> readObserver, ObserverFunction<Object, UnitValue> writeObserver, boolean inheritObservers, boolean disposeParent) {
        // The id starts at 0 and the status at ACTIVE. Each observer is merged with the parent's
        // effective one, falling back to the thread snapshot's when the parent is null or has
        // none. In that fallback case threadSnapshot must hold a snapshot, or the field read
        // throws NullPointerException. inheritObservers reaches only the read-observer merge.
        super(0, SnapshotStatus.ACTIVE,
                SnapshotHolder.mergeReadObservers(readObserver,
                        parentSnapshot != null && parentSnapshot.effectiveReadObserver != null
                                ? parentSnapshot.effectiveReadObserver
                                : ((SnapshotImpl) SnapshotHolder.threadSnapshot.get()).effectiveReadObserver,
                        inheritObservers),
                SnapshotHolder.mergeWriteObservers(writeObserver,
                        parentSnapshot != null && parentSnapshot.effectiveWriteObserver != null
                                ? parentSnapshot.effectiveWriteObserver
                                : ((SnapshotImpl) SnapshotHolder.threadSnapshot.get()).effectiveWriteObserver));
        this.parent = parentSnapshot;
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
        this.inheritsParent = inheritObservers;
        this.disposeParent = disposeParent;
    }
}
