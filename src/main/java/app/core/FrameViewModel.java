package app.core;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * The main screen's navigator (scoped to the activity, shared with its drawer): pushing a page
 * makes it current and hands its fragment to the drawer's main area.
 */
public final class FrameViewModel extends ViewModel {

    public final FrameCfeHolder store;
    public final ObservableState<Resource<Boolean>> lockedState;
    public final ObservableState<Resource<Unit>> navigationEvents;

    public FrameViewModel(SavedStateHandle savedStateHandle) {
        this.store = new FrameCfeHolder(savedStateHandle);
        this.lockedState = new ObservableState<>();
        this.navigationEvents = new ObservableState<>();
    }

    // Gives the frame the next id from the saved counter and stores it as the current frame.
    public final void pushFrame(Page frame) {
        FrameCfeHolder store = this.store;
        // The counter is kept in saved state, so ids keep counting up after the state is restored.
        Integer lastId = (Integer) store.registry.get(store.frameCfeIdKey);
        Integer nextId;
        if (lastId == null) {
            // The first frame gets id 1.
            nextId = 1;
        } else {
            nextId = lastId.intValue() + 1;
        }
        store.registry.set(store.frameCfeIdKey, nextId);
        frame.descriptorId = nextId;
        // The page's fragment carries the page's id, so it can tell whether it belongs to the
        // current page; a page is built once and then only restored.
        BaseFragment2 fragment = frame.createFragment();
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putInt(Page.ARG_DESCRIPTOR_ID, nextId);
        fragment.setArguments(arguments);
        frame.committed = true;
        // Stored under a fixed key, so each push replaces the previous frame.
        store.registry.set("FrameCFE", frame);
        store.frameCfeLiveData.setValue(frame);
        store.content.setValue(new ConsumableValue<>(fragment));
    }

    public final Page currentFrame() {
        return this.store.frameCfeLiveData.getValue();
    }
}
