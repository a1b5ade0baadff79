package app.core;

/**
 * Re-evaluates the view model state whenever the observed status changes.
 */
public final class TimerObserver extends WeakValueHolder<Integer> {
    public final DropdownMenuViewModel viewModel;

    public TimerObserver(ObservableSource source, ObservableSource observedSource, DropdownMenuViewModel dropdownMenuViewModel) {
        this.viewModel = dropdownMenuViewModel;
        super(observedSource);
    }

    @Override
    public final void onValue(Object obj) {
        ((Number) obj).intValue();
        // The emitted value is not used here; updateState reads the status again itself.
        this.viewModel.updateState();
    }
}
