package app.core;

/**
 * Watches the billing connection state: 3 resets the purchase flow to Idle, 0 or below reports a
 * failure; other values are ignored.
 */
public final class ConnectionStateObserver extends CallbackBase {
    public final BillingController billingController;
    public final PurchaseViewModel viewModel;

    public ConnectionStateObserver(ObservableValue observable, ObservableValue observable2, BillingController billingController, 
            PurchaseViewModel viewModel) {
        super(observable2);
        this.billingController = billingController;
        this.viewModel = viewModel;
    }

    @Override
    public void onValueChanged(Object value) {
        int state = ((Number) value).intValue();
        if (state == 3) {
            billingController.disconnect();
            // Both branches unregister before destroy, so the destroyed controller sends no
            // further callbacks to this observer.
            unregister();
            billingController.destroy();
            viewModel.stateStore.getState().setValue(0);
            viewModel.getPurchaseStateLiveData().setValue(SingletonState.Idle.INSTANCE);
        } else if (state <= 0) {
            // For example, state -1 produces the toast text "Consume failed: connect failed: state
            // -1".
            String msg = StringBuilders.formatWithInt("Consume failed: connect failed: state ", state);
            MessageToaster toaster = AppComposables.defaultHolder;
            if (toaster == null) {
                toaster = new MessageToaster(AppUtils.getApplicationInstance());
                AppComposables.defaultHolder = toaster;
            }
            toaster.showMessage(msg);
            unregister();
            billingController.destroy();
        }
    }
}
