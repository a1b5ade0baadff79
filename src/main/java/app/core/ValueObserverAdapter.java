/*
 * Passes each observed value straight to the view model's onValue, letting the view model act as a
 * value observer.
 */
package app.core;

public final class ValueObserverAdapter implements ValueObserver {
    public final ObservedViewModel viewModel;

    public ValueObserverAdapter(ObservedViewModelImpl observedViewModel) {
        this.viewModel = observedViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.onValue(obj);
    }
}
