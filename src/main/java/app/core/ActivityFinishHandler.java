/*
 * Action whose run finishes the activity hosting the given fragment; the lifecycle owner goes to
 * the base action.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityFinishHandler extends BaseAction {
    public final View anchorView;
    public final Fragment host;

    public ActivityFinishHandler(LifecycleOwner context, View anchorView, Fragment host) {
        super(context);
        this.anchorView = anchorView;
        this.host = host;
    }

    @Override
    public final void run() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when run is called.
        this.host.requireActivity().finish();
    }
}
