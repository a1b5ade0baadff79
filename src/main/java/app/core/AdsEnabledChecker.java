/*
 * Reports whether ads are enabled: a non-null config value on the provider means yes; otherwise
 * the answer comes from the shared fallback flag.
 */
package app.core;

public final class AdsEnabledChecker implements BooleanSource {
	
	public AdsEnabledChecker(final ServiceProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public final Boolean get() {
		boolean b;
		// The provider must be an AdsHolder or the cast throws. A null result from the store
		// lookup below fails with NullPointerException when unboxed into the primitive.
		if (((AdsHolder)provider).getConfig().getValue() == null) {
			final ConfigFlag flag = FlagKeys.FALLBACK_ENABLED;
			b = (Boolean)SharedServices.DEFAULT.tertiaryStore.get(flag);
		}
		else {
			b = true;
		}
		return b;
	}
	public final ServiceProvider provider;
}
