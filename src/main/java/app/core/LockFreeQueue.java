/*
 * Queue built on a chain of segments. _cur points at the active segment, and each operation
 * retries on it, moving _cur to the next segment by compare-and-set when the segment reports it
 * cannot take the operation.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
	/**
	 * The updater runs compare-and-set directly on the volatile _cur field.
	 */
	public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
	private volatile Object _cur = new Segment<>(8, false);

	public final boolean addLast(E e) {
		while (true) {
			Segment segment = (Segment) this._cur;
			int tryAddLast = segment.tryAddLast(e);
			// A result of 0 means the value was added; 1 moves to the next segment and retries; 2
			// makes addLast return false; any other code retries on the same segment.
			if (tryAddLast != 0) {
				if (tryAddLast != 1) {
					if (tryAddLast == 2) {
						return false;
					}
				} else {
					AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
					Segment nextSegment = segment.nextSegment();
					// Swing to the next segment unless another thread already did.
					while (!atomicReferenceFieldUpdater.compareAndSet(this, segment, nextSegment) && atomicReferenceFieldUpdater.get(this) == segment) {
					}
				}
			} else {
				return true;
			}
		}
	}

	public final void close() {
		while (true) {
			Segment segment = (Segment) this._cur;
			// close keeps moving forward until some segment accepts the close.
			if (segment.tryClose()) {
				return;
			}
			AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
			Segment nextSegment = segment.nextSegment();
			while (!atomicReferenceFieldUpdater.compareAndSet(this, segment, nextSegment) && atomicReferenceFieldUpdater.get(this) == segment) {
			}
		}
	}

	public final int size() {
		// size reports only the current segment.
		return ((Segment) this._cur).size();
	}

	public final E removeFirstOrNull() {
		while (true) {
			Segment segment = (Segment) this._cur;
			Object removed = segment.removeFirst();
			// REMOVE_FROZEN sends the loop on to the next segment; any other value is returned as
			// the removed element.
			if (removed != Segment.REMOVE_FROZEN) {
				return (E) removed;
			}
			AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CUR_UPDATER;
			Segment nextSegment = segment.nextSegment();
			while (!atomicReferenceFieldUpdater.compareAndSet(this, segment, nextSegment) && atomicReferenceFieldUpdater.get(this) == segment) {
			}
		}
	}
}
