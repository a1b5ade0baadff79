package app.core;

/**
 * Returns the fragment given as the view model owner.
 */
public final class OwnerFactory extends LambdaBase implements Function0 {

    public final BaseFragment2 fragment;

    public OwnerFactory(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
