/*
 * On perform, asks the host for its activity at that moment and finishes it, rather than using the
 * activity passed to the constructor.
 */
package app.core;

import android.view.View;

public final class FinishActivityAction extends BaseAction {
    public final View view;
    public final FinishHost host;

    public FinishActivityAction(Activity2 activity, View view, FinishHost host) {
        super(activity);
        this.view = view;
        this.host = host;
    }

    @Override
    public final void perform() {
        host.getActivity().finish();
    }
}
