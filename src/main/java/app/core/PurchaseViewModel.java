package app.core;

import eltatro.T2S.R;

public final class PurchaseViewModel implements PurchaseFlow {
    public final InstanceProvider<BillingController> billingClientProvider;
    public final InstanceProvider<BillingConnection> connectionProvider;
    public final PurchaseNotifier purchaseMessenger;
    public final PurchaseStateStore stateStore;
    public final BillingLogger scope;
    public int step;
    public ValueHolder4<SingletonState> purchaseStateLiveData;
    public BillingConnection billingConnection;

    public PurchaseViewModel(AppComponent.InstanceFactory billingClientProvider, AppComponent.InstanceFactory connectionProvider, 
            PurchaseMessenger purchaseMessenger, PurchaseStateStore stateStore, BillingLogger scope) {
        this.billingClientProvider = billingClientProvider;
        this.connectionProvider = connectionProvider;
        this.purchaseMessenger = purchaseMessenger;
        this.stateStore = stateStore;
        this.scope = scope;
    }

    @Override
    public void start() {
        BillingController controller = billingClientProvider.get();
        ValueHolder4 observer = controller.getConnectionState();
        observer.attach(new ConnectionStateObserver(observer, observer, controller, this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        BillingConnection conn = billingConnection;
        if (conn != null) {
            Handles.release(conn.handle);
            conn.billing.destroy();
            billingConnection = null;
        }
        // Step 3 stops getPurchaseStateLiveData from starting the state coroutine later, since
        // that only happens while step is 0.
        step = 3;
        // Stored codes match the mapping in getPurchaseStateLiveData: 0 is Idle, 1 is Done, 2 is
        // Loading.
        stateStore.getState().setValue(1);
        // The previous state is read before it is overwritten with Done, because the messages
        // below depend on where the flow came from.
        SingletonState current = (SingletonState) getPurchaseStateLiveData().getValue();
        getPurchaseStateLiveData().setValue(SingletonState.Done.INSTANCE);
        PurchaseMessenger messenger = (PurchaseMessenger) purchaseMessenger;
        // Reaching Done twice shows no second message.
        if (current instanceof SingletonState.Done) {
            return;
        }
        boolean loading = current instanceof SingletonState.Loading;
        if (loading && enabled) {
            // created but never thrown
            new IllegalArgumentException();
        }
        if (enabled) {
            int count = PurchaseCounters.count;
            // While PurchaseCounters.count is above zero the restore message goes out as a toast;
            // otherwise it is posted through the messenger.
            if ((count > 0 ? 1 : 0) != 0) {
                MessageToaster toaster = AppComposables.defaultHolder;
                if (toaster == null) {
                    toaster = new MessageToaster(AppUtils.getApplicationInstance());
                    AppComposables.defaultHolder = toaster;
                }
                toaster.showMessage(R.string.purchase_restored);
                return;
            }
            messenger.showNotification(R.string.purchase_restored, 0);
            return;
        }
        if (current instanceof SingletonState.Idle) {
            return;
        }
        if (loading) {
            messenger.showNotification(R.string.purchase_succeed, R.string.purchase_pending_succeed_msg);
        } else {
            // Any previous state other than Done, Idle or Loading is treated as impossible here.
            throw new AssertionError();
        }
    }

    @Override
    public void stop() {
        step = 3;
        stateStore.getState().setValue(2);
        getPurchaseStateLiveData().setValue(SingletonState.Loading.INSTANCE);
        BillingConnection conn = billingConnection;
        // An existing connection is reused, so calling stop repeatedly opens only one.
        if (conn == null) {
            billingConnection = connectionProvider.get();
        }
    }

    @Override
    public void reset() {
        BillingConnection conn = billingConnection;
        if (conn != null) {
            Handles.release(conn.handle);
            conn.billing.destroy();
            billingConnection = null;
        }
        step = 3;
        stateStore.getState().setValue(0);
        getPurchaseStateLiveData().setValue(SingletonState.Idle.INSTANCE);
    }

    // Lazily creates the state holder from the stored state and, on first use, starts the state coroutine.
    public final ValueHolder4<SingletonState> getPurchaseStateLiveData() {
        ValueHolder4<SingletonState> dataHolder = purchaseStateLiveData;
        if (dataHolder == null) {
            // Rebuilds the holder from the persisted code; codes other than 1 and 2 fall back to
            // Idle.
            int state = (Integer) stateStore.getState().getValue();
            SingletonState initial;
            switch (state) {
                case 1:
                    initial = SingletonState.Done.INSTANCE;
                    break;
                case 2:
                    initial = SingletonState.Loading.INSTANCE;
                    break;
                default:
                    initial = SingletonState.Idle.INSTANCE;
                    break;
            }
            dataHolder = new ValueHolder4<>(initial);
            purchaseStateLiveData = dataHolder;
            // The coroutine starts at most once, and only before start, stop, reset or setEnabled
            // has moved step away from 0.
            if (step == 0 && 0 < 2) {
                step = 2;
                Helpers2.newDispatchedCoroutineWithDefaults(Dispatchers2.scope, null, 0,
                        new PurchaseStateCoroutine(this, null), 3);
            }
        }
        return dataHolder;
    }

    @Override
    public ValueHolder4 getState() {
        // The premium state is the one the purchase flow tracks: Done only after a purchase was
        // found or made.
        return getPurchaseStateLiveData();
    }
}
