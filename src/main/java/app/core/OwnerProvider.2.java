package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment that owns the view model store.
 */
public final class OwnerProvider extends Lambda implements Function0 {
	public final BaseFragment2 owner;

	public OwnerProvider(BaseFragment2 owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		return this.owner;
	}
}
