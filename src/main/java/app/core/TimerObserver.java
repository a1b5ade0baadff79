/*
 * Re-runs DropdownMenuViewModel.updateState on every change of the observed integer status, using
 * the value only by unboxing it.
 */
package app.core;

public final class TimerObserver extends CallbackBase<Integer> {
    public final DropdownMenuViewModel viewModel;

    public TimerObserver(Observable<Integer> source, DropdownMenuViewModel dropdownMenuViewModel) {
        super(source);
        this.viewModel = dropdownMenuViewModel;
    }

    @Override
    public final void onChanged(Integer obj) {
        obj.intValue();
        this.viewModel.updateState();
    }
}
