/*
 * Resolves a long identifier once through a reflective static call and writes it into the
 * dispatcher's IdWriter instance. The result is cached in a static field guarded by a shared lock,
 * so later AdIdTask instances reuse the first value. The write happens under the dispatcher's
 * monitor, after any pending copy-on-write.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class AdIdTask extends AsyncTask2 {

	public static final Object lock = new Object();
	public static volatile Long cachedId;

	public AdIdTask(TaskContext context, TaskKey info, int tag) {
		super(context, "5BhEc19mhLCb3gixLpO/usqpdcrz8iDHUvKRNr8tUAX9rUzF0wog6vEOJrftvcpW", "yZHUQ89G8fTgEsMNs0hBrXwZIrb4VL1iE12C/t/Y3UE=", info, tag, 33);
	}

	@Override
	public final void execute() throws IllegalAccessException, InvocationTargetException {
		// The value is resolved once and shared by all tasks.
		if (cachedId == null) {
			synchronized (lock) {

				// This second check inside the lock stops two threads that both saw null from
				// invoking the target twice.
				if (cachedId == null) {
					cachedId = (Long)targetMethod.invoke(null);
				}
			}
		}

		synchronized (this.dispatcher) {
			BaseDispatcher dispatcher = this.dispatcher;
			long longValue = cachedId;

			// copyOnWrite runs before setId so the write goes to the instance left after the copy.
			// The flag is cleared so later tasks skip the copy.
			if (dispatcher.pendingCopy) {
				dispatcher.copyOnWrite();
				dispatcher.pendingCopy = false;
			}
			IdWriter.setId((IdWriter)dispatcher.instance, longValue);
		}
	}
}
