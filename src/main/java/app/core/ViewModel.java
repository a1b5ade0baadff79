/*
 * Checks the state once per initialize call. Only while the state is SingletonState.Loading does
 * it build a PurchaseStateCoroutine and launch it in the view model scope, so the check is
 * cancelled when the model is cleared.
 */
package app.core;

/**
 * View model of the fragment that keeps the premium state checked: while the state waits for the
 * store, each initialize() asks the billing client once more.
 */
public final class ViewModel extends ViewModelBase {
    public final ApplicationComponent.ProviderHandle billingProvider;
    public final StateController state;

    public ViewModel(ApplicationComponent.ProviderHandle billingProvider, StateController state) {
        this.billingProvider = billingProvider;
        this.state = state;
    }

    public final void initialize() {
        // Any other state skips the launch, so calls after the result has arrived do no work.
        if (state.getState().getValue() instanceof SingletonState.Loading) {
            PurchaseStateCoroutine check = new PurchaseStateCoroutine(billingProvider);
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> check.invoke(continuation));
        }
    }
}
