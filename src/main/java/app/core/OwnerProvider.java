/*
 * Zero-argument function returning the fragment it was built with, which StoreProvider resolves on
 * each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0
{
	public final BaseFragment2 fragment;

	public OwnerProvider(BaseFragment2 fragment)
	{
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke()
	{
		return fragment;
	}
}
