package app.core;

/**
 * Returns the fragment that owns the view model store.
 */
public final class OwnerProvider extends LambdaBase implements Function0 {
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
