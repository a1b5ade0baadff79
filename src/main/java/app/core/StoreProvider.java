package app.core;

import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements DismissCallback
{
	public final DismissCallback ownerProvider;
	public StoreProvider(OwnerProvider ownerProvider)
	{
		super(0);
		this.ownerProvider = ownerProvider;
	}

	/**
	 * Resolves the owner on each call, so it must already be a ViewModelOwner or the cast throws
	 * ClassCastException.
	 */
	@Override
	public final Object invoke()
	{
		ViewModelOwner viewModelOwner = (ViewModelOwner) this.ownerProvider.invoke();
		VmStore viewModelStore = viewModelOwner.getViewModelStore();
		return viewModelStore;
	}
}
