/*
 * Swaps the child fragment inside the settings control fragment whenever the view model's visible
 * state emits a value that has not been consumed yet. A true value shows the options fragment, and
 * a false value shows the permission-request fragment. The transaction uses the child fragment
 * manager, so it replaces only what sits in fragment_container.
 */
package eltatro.T2S.floatingcontrol;

import androidx.fragment.app.FragmentTransaction;

import eltatro.T2S.R;

import app.core.CallbackBase;
import app.core.FloatingControlNeedPermissionFragment;
import app.core.ObservableState;
import app.core.Resource;

public final class FloatingControlSettingsControlFragment$FragmentSwitcher extends CallbackBase<Resource<Boolean>> {

    public final FloatingControlSettingsControlFragment fragment;

    public FloatingControlSettingsControlFragment$FragmentSwitcher(ObservableState<?> source, ObservableState<?> observedState, FloatingControlSettingsControlFragment fragment) {
        super(observedState);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource<Boolean> resource) {
        // Each Resource is handled once; marking it consumed stops a repeated delivery of the same
        // value from replacing the child again.
        if (!resource.isConsumed()) {
            Boolean content = resource.getValue();
            resource.markConsumed();
            boolean visible = content;
            FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, visible ? new FloatingControlOptionsFragment() : new FloatingControlNeedPermissionFragment());
            transaction.commit();
        }
    }
}
