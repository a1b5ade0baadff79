package app.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0
{
	public final Function0 ownerProvider;
	public StoreProvider(OwnerProvider ownerProvider)
	{
		super(0);
		this.ownerProvider = ownerProvider;
	}

	/**
	 * Resolves the owner on each call, so it must already be a ViewModelStoreOwner or the cast throws
	 * ClassCastException.
	 */
	@Override
	public final Object invoke()
	{
		ViewModelStoreOwner viewModelOwner = (ViewModelStoreOwner) this.ownerProvider.invoke();
		ViewModelStore viewModelStore = viewModelOwner.getViewModelStore();
		return viewModelStore;
	}
}
