/*
 * Finishes the fragment's host activity the first time it sees an unconsumed resource, and marks
 * that resource consumed first.
 */
package app.core;

public final class FinishOnSuccessObserver extends CallbackBase {
    public final TtsErrorFragment2 fragment;

    public FinishOnSuccessObserver(ObservableState result, ObservableState liveData, TtsErrorFragment2 fragment) {
        super(liveData);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object resourceValue) {
        Resource resource = (Resource) resourceValue;
        // An already-consumed resource, such as one delivered again to a new observer, is ignored,
        // so each resource finishes the activity at most once.
        if (resource.isConsumed()) return;
        Object content = resource.getValue();
        resource.markConsumed();
        UnitValue unitValue = (UnitValue) content;
        this.fragment.requireActivity().finish();
    }
}
