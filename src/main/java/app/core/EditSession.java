/*
 * Bundles what one edit needs: the rule state being changed, the store that receives it on save,
 * and the callback run on cancel. The public final fields are read directly by callers.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One edit of a text-processing rule: the rule's state being edited, the store the saved state
 * goes to, and what runs when the edit is cancelled.
 */
public final class EditSession {
    public final PreferenceSource.MutableState state;
    public final Store store;
    public final Function0<Unit> onCancel;

    public EditSession(PreferenceSource.MutableState state, Store store, Function0<Unit> onCancel) {
        this.state = state;
        this.store = store;
        this.onCancel = onCancel;
    }

    /**
     * Receives the edited state when it is saved.
     */
    public interface Store {
        void save(PreferenceSource.MutableState state);
    }
}
