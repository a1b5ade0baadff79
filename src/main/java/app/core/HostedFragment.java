/*
 * Fragment base class that locates the nearest enclosing fragment that implements FragmentHost.
 */
package app.core;

import androidx.fragment.app.Fragment;

public abstract class HostedFragment extends BaseFragment {
    public HostedFragment() {
    }

    public HostedFragment(int i) {
        super(i);
    }

    /**
     * Walks up through getParentFragment and returns the first FragmentHost it finds. Returns null
     * if no ancestor is one.
     */
    public final FragmentHost findHost() {
        Fragment fragment = getParentFragment();
        while (fragment != null) {
            if (fragment instanceof FragmentHost) {
                return (FragmentHost) fragment;
            }
            fragment = fragment.getParentFragment();
        }
        return null;
    }
}
