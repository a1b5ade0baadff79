/*
 * Coroutine scope over one fixed context. Closing it passes that context to Preconditions.cancel
 * with a null second argument.
 */
package app.core;

import java.io.Closeable;

public final class ClosableSource implements Closeable, CoroutineScope3 {
	public final CoroutineContext2 source;

	public ClosableSource(CoroutineContext2 context) {
		source = context;
	}

	@Override
	public final CoroutineContext2 getCoroutineContext() {
		return source;
	}

	@Override
	public final void close() {
		Preconditions.cancel(source, null);
	}
}
