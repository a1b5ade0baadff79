/*
 * LiveData observer that passes each changed value, unchanged, to the wrapped Kotlin function.
 */
package app.core;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class UpdateForwarder implements Observer {
	public final Function1 callback;

	public UpdateForwarder(Function1 listener) {
		callback = listener;
	}

	@Override
	public final void onChanged(Object value) {
		callback.invoke(value);
	}
}
