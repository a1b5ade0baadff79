package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the consent list adapter and query status, kept in sync with the global consent state.
 */
public final class ConsentViewModel extends ViewModelBase {
    public final MutableLiveValue<RecyclerView.Adapter<?>> results = new MutableLiveValue<>();
    public final ObservableState<ConsumableValue<String>> queryStatus = new ObservableState<>();
    public final ConsentStateObserver observer;

    public ConsentViewModel() {
        Observable consentState = ConsentHelper.getConsentState();
        // The observer is subscribed for the model's lifetime and must be removed in onCleared to
        // avoid leaking this model.
        ConsentStateObserver observer = new ConsentStateObserver(consentState, consentState, this);
        consentState.observeForever(observer);
        this.observer = observer;
    }

    @Override
    public final void onCleared() {
        ConsentHelper.consentState.removeObserver(this.observer);
        super.onCleared();
    }
}
