package app.core;

/**
 * Base of the app's injected fragments.
 */
public abstract class BaseFragment extends BaseFragment2 {
    public CommonUtils commonUtils;

    public BaseFragment() {
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
    }
}
