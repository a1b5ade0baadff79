/*
 * One-argument function that ignores its event argument and returns a new TaskCompletionCallback
 * bound to the stored source on every call.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObservingLambda extends Lambda implements Function1 {
	public final Source<Object> source;

	public ObservingLambda(Source<Object> source) {
		super(1);
		this.source = source;
	}

	@Override
	public final Object invoke(Object obj) {
		Event event = (Event) obj;
		Source<Object> source = this.source;
		return new TaskCompletionCallback(source);
	}
}
