package app.core;

// The provider provides the owner fragment itself.
public final class FragmentProvider extends Lambda2 implements Function0<Object> {
    public final BaseFragment2 fragment;

    public FragmentProvider(BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object get() {
        return fragment;
    }
}
