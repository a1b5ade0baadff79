package app.core;

public abstract class HostedFragment extends BaseFragment {
    public HostedFragment() {
    }

    public HostedFragment(int i) {
        super(i);
    }

    /**
     * Returns the nearest ancestor that is a FragmentHost, or null if none exists.
     */
    public final FragmentHost findHost() {
        FragmentNode fragment = this.parentFragment;
        while (fragment != null) {
            if (fragment instanceof FragmentHost) {
                return (FragmentHost) fragment;
            }
            fragment = fragment.parentFragment;
        }
        return null;
    }
}
