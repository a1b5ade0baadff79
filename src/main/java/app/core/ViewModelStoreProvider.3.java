package app.core;

public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {
    public final NoArgFunction ownerProvider;

    public ViewModelStoreProvider(FragmentOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The owner must be a ViewModelOwner, or the cast throws ClassCastException. A new store
        // lookup happens on every call.
        return ((ViewModelOwner) ownerProvider.invoke()).getViewModelStore();
    }
}
