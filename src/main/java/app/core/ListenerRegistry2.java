/*
 * Process-wide registry mapping ids to trigger lists, guarded by one shared read-write lock.
 * Adding and removing take the write lock after giving up this thread's read holds, while lookups
 * take only the read lock. A manual trigger is exclusive per id: it can join only an id with no
 * triggers, and it blocks any later trigger for that id.
 */
package app.core;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Thread-safe registry of triggers per id.
 */
public final class ListenerRegistry2 {

	public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	public static final ArrayMap<Long, List<Trigger>> listeners
		= new ArrayMap<>(2);

	public abstract static class Trigger {
		public static final class ManualTrigger extends Trigger {
			public static final ManualTrigger INSTANCE = new ManualTrigger();
		}

		public static final class NetworkTrigger extends Trigger {
			public static final NetworkTrigger INSTANCE = new NetworkTrigger();
		}

		public static final class TimerTrigger extends Trigger {
			public static final TimerTrigger INSTANCE = new TimerTrigger();
		}
	}

	public static boolean addListener(long id, Trigger trigger) {
		ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
		// When this thread already holds the write lock, it re-enters that lock directly, so the
		// count stays 0 and no read holds are released.
		int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
		// Read holds are released so the write lock can be taken, and restored afterwards.
		for (int i = 0; i < readHoldCount; i++) {
			readLock.unlock();
		}
		ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
		writeLock.lock();
		try {
			List<Trigger> listenerList = listeners.getOrDefault(id, null);
			// An id holding [NetworkTrigger] rejects ManualTrigger, and an id holding
			// [ManualTrigger] rejects TimerTrigger. Non-manual triggers are not deduplicated, so
			// the same one can be added twice.
			if (trigger instanceof Trigger.ManualTrigger) {
				if (listenerList != null) {
					if (!listenerList.isEmpty()) {
						return false;
					}
				}
			} else {
				if (listenerList != null) {
					if (listenerList.contains(Trigger.ManualTrigger.INSTANCE)) {
						return false;
					}
				}
			}

			if (listenerList == null) {
				listenerList = new ArrayList<>(1);
				listeners.put(id, listenerList);
			}
			listenerList.add(trigger);

			return true;
		} finally {
			// Read holds are taken back while the write lock is still held, which the lock
			// permits, and only then is the write lock released.
			for (int i = 0; i < readHoldCount; i++) {
				readLock.lock();
			}
			writeLock.unlock();
		}
	}

	public static void removeListener(long id, Trigger trigger) {
		ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
		int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
		for (int i = 0; i < readHoldCount; i++) {
			readLock.unlock();
		}
		ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
		writeLock.lock();
		try {
			List<Trigger> listenerList = listeners.getOrDefault(id, null);
			if (listenerList == null) {
				return;
			}

			// Removes one occurrence only. An emptied list is dropped, so the map never keeps an
			// id with no triggers.
			listenerList.remove(trigger);
			if (listenerList.isEmpty()) {
				listeners.remove(Long.valueOf(id));
			}
		} finally {
			for (int i = 0; i < readHoldCount; i++) {
				readLock.lock();
			}
			writeLock.unlock();
		}
	}

	public static boolean containsListener(long id, Trigger trigger) {
		ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
		readLock.lock();
		try {
			List<Trigger> listenerList = listeners.getOrDefault(id, null);
			return (listenerList != null) && listenerList.contains(trigger);
		} finally {
			readLock.unlock();
		}
	}
}
