package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the consent list adapter and query status, kept in sync with the global consent state.
 */
public final class ConsentViewModel extends ResourceRegistry {
    public final MutableLiveValue<RecyclerView.e<?>> results = new MutableLiveValue<>();
    public final ObservableState<Resource<String>> queryStatus = new ObservableState<>();
    public final ConsentStateObserver observer;

    public ConsentViewModel() {
        Observable consentState = ConsentHelper.getConsentState();
        // The observer is subscribed for the model's lifetime and must be disposed in onRelease to
        // avoid leaking this model.
        ConsentStateObserver observer = new ConsentStateObserver(consentState, consentState, this);
        consentState.subscribe(observer);
        this.observer = observer;
    }

    @Override
    public final void onRelease() {
        this.observer.dispose();
    }
}
