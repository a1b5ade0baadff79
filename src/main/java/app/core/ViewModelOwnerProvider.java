package app.core;

// Provides the view model store of the owner supplied by the given provider.
public final class ViewModelOwnerProvider extends Lambda2 implements Function0<Object> {
    public final Function0<Object> provider;

    public ViewModelOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        provider = fragmentProvider;
    }

    @Override
    public Object get() {
        // The supplied object must implement ViewModelOwner or this cast fails.
        ViewModelOwner owner = (ViewModelOwner) provider.get();
        return owner.getViewModelStore();
    }
}
