package app.core;

/**
 * Default for LocalSavedStateRegistryOwner; any read without a provider throws
 * IllegalStateException.
 */
public final class LocalSavedStateRegistryOwnerDefault extends LambdaBase implements Function0 {
	public static final LocalSavedStateRegistryOwnerDefault INSTANCE = new LocalSavedStateRegistryOwnerDefault();
	public LocalSavedStateRegistryOwnerDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalSavedStateRegistryOwner");
		throw null;
	}
}
