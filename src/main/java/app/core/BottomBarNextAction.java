/*
 * Dispatches a "next" step from a bottom bar: goNext finds the nearest NavigationHost at or above
 * the stored fragment, searches that host's child fragments (or, with no host, the activity's
 * fragments) for a NextHandler, and calls next on the first match.
 */
package app.core;

import android.view.View;

import eltatro.T2S.file.ui.BottomBarFragment;

public final class BottomBarNextAction extends BaseAction {
    public final BottomBarFragment fragment;
    public final View overlayView;

    public BottomBarNextAction(Activity2 activity, View overlayView, BottomBarFragment fragment) {
        super(activity);
        this.overlayView = overlayView;
        this.fragment = fragment;
    }

    @Override
    public final void goNext() {
        BaseFragment2 current = fragment;
        NavigationHost navigationHost;
        if (current instanceof NavigationHost) {
            navigationHost = (NavigationHost) current;
        } else {
            // Walk up the parent chain to the nearest navigation host.
            BaseFragment2 parent = current.parentFragment;
            while (parent != null && !(parent instanceof NavigationHost)) {
                parent = parent.parentFragment;
            }
            navigationHost = (NavigationHost) parent;
        }
        // FragmentFinder is given a predicate accepting any NextHandler; when nothing matches,
        // goNext returns without doing anything.
        NextHandler nextHandler = (NextHandler) FragmentFinder.find(navigationHost != null ? ((BaseFragment2) navigationHost).getChildFragmentManager() : current.requireActivity().getSupportFragmentManager(), NextHandler.class::isInstance);
        if (nextHandler != null) {
            nextHandler.next();
        }
    }
}
