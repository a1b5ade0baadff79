package app.core;

import android.view.View;

public final class ViewFinishAction extends BaseAction {
    public final View view;
    public final HostFragment host;

    public ViewFinishAction(Activity2 activity, View view, HostFragment hostFragment) {
        super(activity);
        this.view = view;
        this.host = hostFragment;
    }

    @Override
    public final void perform() {
        // The view field is unused; this throws if the fragment is no longer attached to an
        // activity.
        this.host.requireActivity().finish();
    }
}
