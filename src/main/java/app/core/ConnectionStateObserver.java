/*
 * Watches a billing controller's integer status to finish one consume pass, then detaches itself.
 * State 3 consumes purchases, stops observing, destroys the controller and resets the view model
 * to 0 and Idle. A state of 0 or below shows a toast naming the state, stops observing and
 * destroys the controller. Other positive states are ignored, so the observer keeps waiting.
 */
package app.core;

import android.widget.Toast;

public final class ConnectionStateObserver extends CallbackBase<Integer> {
    public final Observable<Integer> observed;
    public final BillingController billingController;
    public final PurchaseViewModel viewModel;

    public ConnectionStateObserver(Observable<Integer> observable, Observable<Integer> observable2, BillingController billingController, 
            PurchaseViewModel viewModel) {
        super(observable);
        this.observed = observable2;
        this.billingController = billingController;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Integer value) {
        int state = ((Number) value).intValue();
        if (state == 3) {
            billingController.consumePurchases();
            observed.removeObserver(this);
            billingController.destroy();
            viewModel.stateStore.getState().setValue(0);
            viewModel.getPurchaseStateLiveData().setValue(SingletonState.Idle.INSTANCE);
        } else if (state <= 0) {
            String msg = "Consume failed: connect failed: state " + state;
            Toast.makeText(AppContext.requireApplication(), msg, Toast.LENGTH_SHORT).show();
            observed.removeObserver(this);
            billingController.destroy();
        }
    }
}
