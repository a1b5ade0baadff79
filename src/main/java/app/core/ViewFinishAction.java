/*
 * Action bound to a lifecycle owner that, when run, finishes the activity hosting the given
 * fragment.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

public final class ViewFinishAction extends BaseAction {
    public final View view;
    public final Fragment host;

    public ViewFinishAction(LifecycleOwner activity, View view, Fragment hostFragment) {
        super(activity);
        this.view = view;
        this.host = hostFragment;
    }

    @Override
    public final void run() {
        // requireActivity throws IllegalStateException if the fragment is not attached at the
        // moment run() is called.
        this.host.requireActivity().finish();
    }
}
