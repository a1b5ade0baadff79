/*
 * A one-call helper that puts a child fragment into the host's fragment_container.
 */
package app.core;

import androidx.fragment.app.Fragment;

import eltatro.T2S.R;

/**
 * Shows a child fragment in a host fragment's container.
 */
public final class StateProvider {
    public static void showFragment(Fragment host, Fragment child) {
        // replace removes any fragment already in the container; commit is scheduled, so the child
        // is not yet attached when this returns.
        host.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, child).commit();
    }
}
