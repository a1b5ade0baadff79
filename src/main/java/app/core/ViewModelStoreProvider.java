/*
 * Kotlin zero-argument function that calls the wrapped owner provider on each invoke. It returns
 * that ViewModelStoreOwner's view model store.
 */
package app.core;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final Function0 owner;

	public ViewModelStoreProvider(OwnerProvider ownerProvider) {
		super(0);
		this.owner = ownerProvider;
	}

	@Override
	public final Object invoke() {
		return ((ViewModelStoreOwner) this.owner.invoke()).getViewModelStore();
	}
}
