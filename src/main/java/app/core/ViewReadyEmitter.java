package app.core;

import android.view.View;

public final class ViewReadyEmitter extends BaseAction {
    public final View view;
    public final FrameViewModel owner;

    public ViewReadyEmitter(Activity2 activity, View view, FrameViewModel vm) {
        super(activity);
        this.view = view;
        this.owner = vm;
    }

    @Override
    public final void run() {
        // Every run stores a new wrapper holding TRUE; this class never sets false.
        owner.lockedState.setValue(new EventWrapper<>(Boolean.TRUE));
    }
}
