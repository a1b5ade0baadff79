/*
 * Factory whose kind chooses what it builds. Kind 0 wraps the provider's value in a
 * PlayerEventAdapter, and kind 1 builds a SharedCacheProvider on the shared executor. Any other
 * kind loads config from the provider's context.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory3 implements Provider2 {
	public final int kind;
	public final Provider3 provider;

	public ServiceFactory3(Provider3 provider, int kind) {
		super();
		this.kind = kind;
		this.provider = provider;
	}

	@Override
	public Object get() {
		return create();
	}

	public Object create() {
		switch (kind) {
		case 0:
			MessageInfoFactory msgInfoFactory = (MessageInfoFactory)provider.get();
			return new PlayerEventAdapter(msgInfoFactory);

		case 1:
			TaskExecutor executor = Tags.EXECUTOR;
			Checks.checkNotNull(executor);
			return new SharedCacheProvider(executor);

		default:
			// Any kind other than 0 or 1 lands here, and the cast throws ClassCastException if the
			// provider is not a ContextProvider.
			Context context = ((ContextProvider)provider).requireContext();
			return new ConfigJsonLoader(context);
		}
	}
}
