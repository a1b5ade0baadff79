package app.core;

public final class FrameViewModel extends ResourceRegistry {

    public final FrameStore store;
    public final ObservableState<Resource<Boolean>> lockedState;
    public final ObservableState<Resource<UnitValue>> navigationEvents;

    public FrameViewModel(StateHandle savedStateHandle) {
        this.store = new FrameStore(savedStateHandle);
        this.lockedState = new ObservableState<>();
        this.navigationEvents = new ObservableState<>();
    }

    // Gives the frame the next id from the saved counter and stores it as the current frame.
    public final void pushFrame(Frame<? extends BaseFragment2> frame) {
        FrameStore store = this.store;
        // The counter is kept in saved state, so ids keep counting up after the state is restored.
        Integer lastId = (Integer) store.handle.get(store.counterKey);
        Integer nextId;
        if (lastId == null) {
            // The first frame gets id 1.
            nextId = 1;
        } else {
            nextId = lastId.intValue() + 1;
        }
        store.handle.set(nextId, store.counterKey);
        frame.id = nextId;
        // Stored under a fixed key, so each push replaces the previous frame.
        store.handle.set(frame, "FrameCFE");
        store.current.setValue(frame);
    }

    public final Frame<? extends BaseFragment2> currentFrame() {
        return this.store.current.getValue();
    }
}
