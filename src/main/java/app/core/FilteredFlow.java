/*
 * Holds an AnchorSource of FilterItem built from a default item, default equivalence and a
 * validator.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class FilteredFlow {
	public final AnchorSource<FilterItem> items;

	public FilteredFlow(FilterItem defaultItem, Function1<? super FilterItem, Boolean> validator) {
		items = new AnchorSource<>(defaultItem, Equivalence.DEFAULT, validator);
	}
}
