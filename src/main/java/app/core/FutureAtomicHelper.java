/*
 * AtomicHelper that performs lock-free updates through five AtomicReferenceFieldUpdaters, all
 * supplied by the caller. Three of them act on a FutureState: its stack of waiters, its stack of
 * listeners and its result value. The other two act on each WaiterNode: its thread and its link to
 * the next node. The compare-and-set methods report whether the swap happened, so callers can
 * retry in a loop. The exchange methods return the old head.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FutureAtomicHelper extends AtomicHelper {
  public final AtomicReferenceFieldUpdater<WaiterNode, Thread> waiterThread;
  public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> waiterNext;
  public final AtomicReferenceFieldUpdater<FutureState, WaiterNode> waiters;
  public final AtomicReferenceFieldUpdater<FutureState, ListenerNode> listeners;
  public final AtomicReferenceFieldUpdater<FutureState, Object> value;

  public FutureAtomicHelper(
      AtomicReferenceFieldUpdater<WaiterNode, Thread> waiterThread,
      AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> waiterNext,
      AtomicReferenceFieldUpdater<FutureState, WaiterNode> waiters,
      AtomicReferenceFieldUpdater<FutureState, ListenerNode> listeners,
      AtomicReferenceFieldUpdater<FutureState, Object> value) {
    this.waiterThread = waiterThread;
    this.waiterNext = waiterNext;
    this.waiters = waiters;
    this.listeners = listeners;
    this.value = value;
  }

  @Override
  public final void setWaiterThread(WaiterNode node, Thread newValue) {
    // lazySet performs an ordered write without a full memory fence, which makes it cheaper than a
    // plain volatile set.
    waiterThread.lazySet(node, newValue);
  }

  @Override
  public final void setWaiterNext(WaiterNode node, WaiterNode newValue) {
    waiterNext.lazySet(node, newValue);
  }

  @Override
  public final boolean casWaiters(FutureState future, WaiterNode expect, WaiterNode update) {
    // Returns true only when the head still equalled expect and has now been replaced by update;
    // on false the caller sees no change.
    return AtomicUtils.compareAndSet(waiters, future, expect, update);
  }

  @Override
  public final boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update) {
    return AtomicUtils.compareAndSet(listeners, future, expect, update);
  }

  @Override
  public final WaiterNode exchangeWaiters(FutureState future) {
    // TOMBSTONE is swapped in and the previous stack is returned. The caller takes every queued
    // waiter at once, and any later compare-and-set that still expects the old head fails.
    return waiters.getAndSet(future, WaiterNode.TOMBSTONE);
  }

  @Override
  public final ListenerNode exchangeListeners(FutureState future, ListenerNode newValue) {
    // Returns the listener stack that was in place before newValue replaced it.
    return listeners.getAndSet(future, newValue);
  }

  @Override
  public final boolean casValue(FutureState future, Object expect, Object update) {
    // Changes the future's value only if it still holds expect, so only one of several competing
    // completions can succeed.
    return AtomicUtils.compareAndSet(value, future, expect, update);
  }
}
