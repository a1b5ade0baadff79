/*
 * Provider that builds a new ServiceBundle on each get from seven providers. The context and
 * config providers are stored as Provider3 and cast back in get.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory2 implements Provider2 {
	public final Provider3 primaryProvider;
	public final Provider3 secondaryProvider;
	public final Provider3 thirdProvider;
	public final Provider3 contextProvider;
	public final Provider3 configProvider;
	public final Provider3 fourthProvider;
	public final Provider3 fifthProvider;

	/**
	 * contextProvider must be a ContextProvider and configProvider a ServiceSource, because get
	 * casts them back to call requireContext and provide.
	 */
	public ServiceFactory2(Provider3 primaryProvider, Provider3 secondaryProvider, Provider3 thirdProvider, ContextProvider contextProvider, ServiceSource configProvider, Provider3 fourthProvider, Provider3 fifthProvider) {
		this.primaryProvider = primaryProvider;
		this.secondaryProvider = secondaryProvider;
		this.thirdProvider = thirdProvider;
		this.contextProvider = contextProvider;
		this.configProvider = configProvider;
		this.fourthProvider = fourthProvider;
		this.fifthProvider = fifthProvider;
	}

	@Override
	public final Object get() {
		// Each call queries every provider again, in argument order; a provider of the wrong type
		// fails with ClassCastException.
		return new ServiceBundle(
				(PrimaryStore) primaryProvider.get(),
				(SecondaryStore) secondaryProvider.get(),
				(ThirdStore) thirdProvider.get(),
				((ContextProvider) contextProvider).requireContext(),
				((ServiceSource) configProvider).provide(),
				(FourthStore) fourthProvider.get(),
				(AdStateTracker) fifthProvider.get()
		);
	}
}
