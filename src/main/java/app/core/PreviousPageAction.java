package app.core;

import android.view.View;

import eltatro.T2S.file.ui.BottomBarFragment;

/**
 * Navigates to the previous page in a PageController.
 */
public final class PreviousPageAction extends BaseAction {
    public final View view;
    public final BottomBarFragment fragment;

    public PreviousPageAction(Owner owner, View view, BottomBarFragment fragment) {
        super(owner);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseFragment current = fragment;

        // Find PageNavigator in the fragment hierarchy
        PageNavigator navigator;
        if (current instanceof PageNavigator) {
            navigator = (PageNavigator) current;
        } else {
            BaseFragment parent = current.parentFragment;
            while (parent != null && !(parent instanceof PageNavigator)) {
                parent = parent.parentFragment;
            }
            navigator = (PageNavigator) parent;
        }

        // Find and use PageController
        PageController controller = (PageController) FragmentUtils.findInstance(
                navigator != null
                        ? ((BaseFragment) navigator).getChildManager()
                        : current.requireHostActivity().getRootManager(),
                PageController.class::isInstance);
        if (controller != null) {
            controller.previous();
        }
    }
}
