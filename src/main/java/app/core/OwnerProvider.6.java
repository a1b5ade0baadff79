package app.core;

/**
 * Returns the given fragment as the view model store owner.
 */
public final class OwnerProvider extends LambdaBase implements Lambda0 {
    public final Fragment2 fragment;

    public OwnerProvider(Fragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
