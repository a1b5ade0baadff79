package app.core;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityFinishHandler extends BaseAction {
    public final View anchorView;
    public final HostFragment host;

    public ActivityFinishHandler(LifecycleOwner context, View anchorView, HostFragment host) {
        super(context);
        this.anchorView = anchorView;
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.requireActivity().finish();
    }
}
