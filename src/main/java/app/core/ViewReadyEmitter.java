package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Opens the main screen's drawer (asks the navigator to open it) on a click.
 */
public final class ViewReadyEmitter extends BaseAction {
    public final View view;
    public final FrameViewModel owner;

    public ViewReadyEmitter(LifecycleOwner activity, View view, FrameViewModel vm) {
        super(activity);
        this.view = view;
        this.owner = vm;
    }

    @Override
    public final void run() {
        // Every run stores a new wrapper holding TRUE; this class never sets false.
        owner.lockedState.setValue(new ConsumableValue<>(Boolean.TRUE));
    }
}
