/*
 * Synchronized pool of slot objects that grows by doubling. obtain hands out the first slot,
 * scanning round-robin from a cursor, whose tryAcquire accepts this pool. recycle releases a slot
 * and resumes any continuations the release returns. Once getStats has created the flow, obtain
 * raises its value by one and recycle lowers it by one.
 */
package app.core;

import java.util.Arrays;

public abstract class ObjectPool<S extends PoolItem<?>> {
	public IntStateFlow stats;
	public S[] items;
	public int inUse;
	public int cursor;

	public abstract PoolItem[] createArray();

	public abstract S create();

	public final S obtain() {
		PoolItem item;
		IntStateFlowImpl flow;
		synchronized (this) {
			PoolItem[] slots = this.items;
			if (slots == null) {
				slots = createArray();
				this.items = (S[]) slots;
			} else if (this.inUse >= slots.length) {
				PoolItem[] copy = Arrays.copyOf(slots, slots.length * 2);
				this.items = (S[]) copy;
				slots = copy;
			}
			int i = this.cursor;
			// Empty slots are filled lazily with create. The index wraps to 0 at the end of the
			// array.
			do {
				item = slots[i];
				if (item == null) {
					item = create();
					slots[i] = item;
				}
				i++;
				if (i >= slots.length) {
					i = 0;
				}
			} while (!item.tryAcquire(this));
			// The next obtain starts scanning just after the slot taken here.
			this.cursor = i;
			this.inUse++;
			flow = this.stats;
		}
		if (flow != null) {
			synchronized (flow) {
				Object[] buffer = flow.buffer;
				// The flow's latest buffered value is read and set one higher, under the flow's
				// lock rather than the pool's.
				flow.setValue(((Number) buffer[(int) (flow.head + (int) (flow.size() + flow.tail - flow.head) - 1L) & buffer.length - 1]).intValue() + 1);
			}
		}
		return (S) item;
	}

	public final void recycle(S item) {
		int i;
		Continuation[] waiters;
		IntStateFlowImpl flow;
		synchronized (this) {
			int remaining = --this.inUse;
			flow = this.stats;
			i = 0;
			// When nothing is in use, the next scan restarts at slot 0.
			if (remaining == 0) {
				this.cursor = 0;
			}
			waiters = item.release(this);
		}
		// Continuations are resumed outside the pool lock. Slots in the returned array may be null
		// and are skipped.
		int length = waiters.length;
		for (; i < length; i++) {
			Continuation continuation = waiters[i];
			if (continuation != null) {
				continuation.resume(Unit.INSTANCE);
			}
		}
		if (flow != null) {
			synchronized (flow) {
				Object[] buffer = flow.buffer;
				flow.setValue(((Number) buffer[(int) (flow.head + (int) (flow.size() + flow.tail - flow.head) - 1L) & buffer.length - 1]).intValue() - 1);
			}
		}
	}

	public final IntStateFlow getStats() {
		IntStateFlow gd;
		synchronized (this) {
			gd = this.stats;
			if (gd == null) {
				// The flow is created at most once and starts at the in-use count at that moment.
				gd = new IntStateFlow(this.inUse);
				this.stats = gd;
			}
		}
		return gd;
	}
}
