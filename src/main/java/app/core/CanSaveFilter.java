/*
 * Adapts an optional ValuePredicate into a one-argument Kotlin function. The function returns the
 * predicate's canSave answer, or true for every value when no predicate was given.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CanSaveFilter extends Lambda implements Function1 {
	public final ValuePredicate predicate;

	public CanSaveFilter(ValuePredicate predicate) {
		super(1);
		this.predicate = predicate;
	}

	@Override
	public final Object invoke(Object obj) {
		boolean z;
		ValuePredicate predicate = this.predicate;
		if (predicate != null) {
			z = predicate.canSave(obj);
		} else {
			z = true;
		}
		return z;
	}
}
