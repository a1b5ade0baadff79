package app.core;

/**
 * Lazily supplies the fragment as the owner of the view model store.
 */
public final class ActivityProvider extends LambdaBase implements ValueProducer {
    public final BaseFragment2 fragment;

    public ActivityProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
