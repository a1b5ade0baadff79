/*
 * Shared two-argument function that returns source.get(index), throwing ClassCastException unless
 * source is an IndexedSource and index a Number.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ElementAccessor extends Lambda implements Lambda2
{
	public static final ElementAccessor INSTANCE = new ElementAccessor();

	public ElementAccessor()
	{
		super(2);
	}

	@Override
	public final Object invoke(Object source, Object index)
	{
		return ((IndexedSource) source).get(((Number) index).intValue());
	}
}
