/*
 * Tracks purchase state in two mirrored forms: an integer in PurchaseStateStore (0 idle, 1 done, 2
 * loading) and a lazily built ObservableState of SingletonState. start attaches a
 * ConnectionStateObserver to a fresh billing controller's status. stop marks loading and opens a
 * connection if none exists, while setEnabled and reset destroy that connection and move to Done
 * or Idle. Each transition writes both forms, and setEnabled chooses its message from the state it
 * replaced.
 */
package app.core;

import android.widget.Toast;

import eltatro.T2S.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class PurchaseViewModel implements StateController {
    public final ApplicationComponent.ProviderHandle<BillingController> billingClientProvider;
    public final ApplicationComponent.ProviderHandle<BillingController> connectionProvider;
    public final PurchaseMessenger purchaseMessenger;
    public final PurchaseStateStore stateStore;
    /**
     * Starts at 0, and the coroutine in getPurchaseStateLiveData launches only while it is still
     * 0. Every transition sets it to 3 before reading the holder, so a transition that comes first
     * prevents the launch.
     */
    public int step;
    public ObservableState<SingletonState> purchaseStateLiveData;
    /**
     * Opened by stop and released by setEnabled or reset; null when no connection is held.
     */
    public BillingController billingConnection;

    public PurchaseViewModel(ApplicationComponent.ProviderHandle billingClientProvider, ApplicationComponent.ProviderHandle connectionProvider,
            PurchaseMessenger purchaseMessenger, PurchaseStateStore stateStore) {
        this.billingClientProvider = billingClientProvider;
        this.connectionProvider = connectionProvider;
        this.purchaseMessenger = purchaseMessenger;
        this.stateStore = stateStore;
    }

    @Override
    public void start() {
        BillingController controller = billingClientProvider.get();
        Observable<Integer> observer = controller.getStatus();
        // The same status observable is both the source and the one the observer later removes
        // itself from.
        observer.observeForever(new ConnectionStateObserver(observer, observer, controller, this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        BillingController conn = billingConnection;
        if (conn != null) {
            conn.destroy();
            billingConnection = null;
        }
        step = 3;
        stateStore.getState().setValue(1);
        // Read before being overwritten with Done. If the holder does not exist yet, it is built
        // from the store value just set to 1, so current is Done and the method returns without a
        // message.
        SingletonState current = (SingletonState) getPurchaseStateLiveData().getValue();
        getPurchaseStateLiveData().setValue(SingletonState.Done.INSTANCE);
        PurchaseMessenger messenger = purchaseMessenger;
        if (current instanceof SingletonState.Done) {
            return;
        }
        boolean loading = current instanceof SingletonState.Loading;
        if (loading && enabled) {
            // created but never thrown
            new IllegalArgumentException();
        }
        // Enabled: a toast when PurchaseCounters.count is above 0, otherwise a messenger
        // notification with 0 as its second argument.
        if (enabled) {
            int count = PurchaseCounters.count;
            if ((count > 0 ? 1 : 0) != 0) {
                Toast.makeText(AppContext.requireApplication(), R.string.purchase_restored, Toast.LENGTH_SHORT).show();
                return;
            }
            messenger.showNotification(R.string.purchase_restored, 0);
            return;
        }
        // Not enabled: coming from Idle is silent, while coming from Loading shows the
        // succeed/pending message.
        if (current instanceof SingletonState.Idle) {
            return;
        }
        if (loading) {
            messenger.showNotification(R.string.purchase_succeed, R.string.purchase_pending_succeed_msg);
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public void stop() {
        step = 3;
        stateStore.getState().setValue(2);
        getPurchaseStateLiveData().setValue(SingletonState.Loading.INSTANCE);
        BillingController conn = billingConnection;
        // An existing connection is kept, so repeated stop calls never open a second one.
        if (conn == null) {
            billingConnection = connectionProvider.get();
        }
    }

    @Override
    public void reset() {
        BillingController conn = billingConnection;
        if (conn != null) {
            conn.destroy();
            billingConnection = null;
        }
        step = 3;
        stateStore.getState().setValue(0);
        getPurchaseStateLiveData().setValue(SingletonState.Idle.INSTANCE);
    }

    // Lazily creates the state holder from the stored state and, on first use, starts the state coroutine.
    public final ObservableState<SingletonState> getPurchaseStateLiveData() {
        ObservableState<SingletonState> dataHolder = purchaseStateLiveData;
        if (dataHolder == null) {
            int state = (Integer) stateStore.getState().getValue();
            SingletonState initial;
            // Store value 1 maps to Done, 2 to Loading, and anything else, including 0, to Idle.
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
            dataHolder = new ObservableState<>();
            dataHolder.setValue(initial);
            purchaseStateLiveData = dataHolder;
            if (step == 0 && 0 < 2) {
                // Set to 2 before launching, so the check runs at most once for this view model.
                step = 2;
                PurchaseStateCoroutine check = new PurchaseStateCoroutine(billingClientProvider);
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> check.invoke(continuation));
            }
        }
        return dataHolder;
    }

    @Override
    public ObservableState getState() {
        // The premium state is the one the purchase flow tracks: Done only after a purchase was
        // found or made.
        return getPurchaseStateLiveData();
    }
}
