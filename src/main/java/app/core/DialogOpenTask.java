/*
 * Action that, when run, looks for the nearest DropdownMenuFragment among the fragment's
 * ancestors. It shows a new HostFragment from that menu, but only while the menu's view model
 * state holds an ActiveState.
 */
package app.core;

import android.view.View;

public final class DialogOpenTask extends BaseAction {

    public final View view;
    public final ChildFragment fragment;

    public DialogOpenTask(Activity2 activity, View view, ChildFragment fragment) {
        super(activity);
        this.view = view;
        this.fragment = fragment;
    }

    @Override // app.core.BaseAction
    public final void run() {
        Object found;
        // The walk starts at the parent, so the fragment itself is never matched.
        BaseFragment2 current = this.fragment.parent;
        loop0: while (true) {
            if (current == null) {
                found = null;
                break;
            }
            if (current instanceof DropdownMenuFragment) {
                found = current;
                break loop0;
            } else {
                current = current.parent;
                if (current == null) {
                    found = null;
                }
            }
        }
        DropdownMenuFragment menuFragment = (DropdownMenuFragment) found;

        ConsumableValue consumableValue = menuFragment.getViewModel().state.getValue();
        // A missing consumable value gives a null state, which fails the instanceof check, so
        // nothing is shown.
        DropdownMenuViewModel.State state = consumableValue == null ? null : (DropdownMenuViewModel.State) consumableValue.content;

        if (state instanceof DropdownMenuViewModel.State.ActiveState) {
            Fragment.show(menuFragment, new HostFragment());
        }
    }
}
