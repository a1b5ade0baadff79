/*
 * A value holder in which each write is merged with the current value through a combiner rather
 * than replacing it.
 */
package app.core;

import kotlin.jvm.functions.Function2;

// Observable<T> that allows composing value updates
public final class FoldingState<T> extends ValueHolder4<T> {
	public final Function2<T, T, T> combiner;

	public FoldingState(T value, Function2<? super T, ? super T, ? extends T> combiner) {
		super(value);
		this.combiner = (Function2<T, T, T>) combiner;
	}

	@Override
	public final void setValue(T newValue) {
		// The new value is the first argument and the stored one the second. With an adding
		// combiner, setting 4 over 3 stores 7.
		super.setValue(combiner.invoke(newValue, getValue()));
	}
}
