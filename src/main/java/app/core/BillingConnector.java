/*
 * Connects to the billing service and exposes three queries that suspend until a callback hands
 * back their result. startConnection must run first, and only once: it builds the
 * BillingServiceClient kept in client and the SetupCallback kept in setupHolder, and every query
 * throws IllegalStateException while client is still null. Each query wraps the caller's
 * continuation in a ResumeHolder and gives the client an async task with a 30000 ms timeout, and a
 * callback that resumes that holder. It then returns the holder's await() value. When the client
 * is not ready or refuses the task, the callback fires at once with an error result and an empty
 * payload, and no task runs.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class BillingConnector {
    public final Context context;
    public final BillingSetupListener listener;
    public final BillingLogger dispatcher;
    /**
     * Null until startConnection runs. Each query reads it once into a local and fails fast if it
     * is still null.
     */
    public BillingServiceClient client;
    /**
     * Set at the start of startConnection. Together with client, it makes any second
     * startConnection call throw.
     */
    public SetupCallback setupHolder;

    public BillingConnector(Context context, BillingSetupListener listener, BillingLogger dispatcher) {
        this.context = context;
        this.listener = listener;
        this.dispatcher = dispatcher;
    }

    /**
     * Runs a PurchaseHistoryTask for params. The callback gets a billing result plus
     * params.purchaseToken, and the error paths below pass that same token back.
     */
    public final Object queryPurchaseHistory(ConsumeParams params, HistoryContinuation continuation) {
        BillingServiceClient c = client;
        if (c == null) throw new IllegalStateException();
        // The continuation goes through Helpers.intercept before it is wrapped. The callback
        // resumes this holder, and the final await() returns whatever the holder yields.
        ResumeHolder h = new ResumeHolder<>(Helpers.intercept(continuation));
        PurchaseHistoryCallback cb = new PurchaseHistoryCallback(h);
        if (!c.isReady()) {
            cb.onResult(BillingResponses.SERVICE_DISCONNECTED, params.purchaseToken);
        } else if (c.executeAsync(new PurchaseHistoryTask(c, params, cb), 30000L, new TimeoutTask(0, cb, params), c.getExecutorService()) == null) {
            // A null from executeAsync counts as a refusal: the callback gets c.getErrorResult()
            // at once instead of waiting for the task or its timeout.
            cb.onResult(c.getErrorResult(), params.purchaseToken);
        }
        return h.await();
    }

    /**
     * Follows the same flow as queryPurchaseHistory with one extra gate. A client whose
     * inAppSupported flag is false answers FEATURE_NOT_SUPPORTED with an empty list, and no task
     * starts.
     */
    public final Object queryProductDetails(ProductQuery query, DetailsContinuation continuation) {
        BillingServiceClient c = client;
        if (c == null) throw new IllegalStateException();
        ResumeHolder h = new ResumeHolder<>(Helpers.intercept(continuation));
        ListenerAdapter la = new ListenerAdapter(h);
        if (!c.isReady()) {
            la.onResult(BillingResponses.SERVICE_DISCONNECTED, new ArrayList<>());
        } else if (!c.inAppSupported) {
            int logLevel = BillingUtils.logLevel;
            la.onResult(BillingResponses.FEATURE_NOT_SUPPORTED, new ArrayList<>());
        } else if (c.executeAsync(new ProductDetailsTask(c, query, la), 30000L, new CallbackTask(0, la), c.getExecutorService()) == null) {
            la.onResult(c.getErrorResult(), new ArrayList<>());
        }
        return h.await();
    }

    /**
     * Asks for purchases of the "inapp" type. The error paths resume with an empty immutable list
     * rather than null, so a PurchasesResult always carries a list callers can iterate.
     */
    public final Object queryInAppPurchases(Continuation<? super PurchasesResult> continuation) {
        BillingServiceClient c = client;
        if (c == null) throw new IllegalStateException();
        ResumeHolder h = new ResumeHolder<>(Helpers.intercept(continuation));
        PurchasesCallback cb = new PurchasesCallback(h);
        if (!c.isReady()) {
            ListCursor cursor = ImmutableListSupport.DEFAULT_CURSOR;
            cb.onPurchasesUpdated(BillingResponses.SERVICE_DISCONNECTED, ImmutableLists.EMPTY);
        } else if (TextUtils.isEmpty("inapp")) {
            int logLevel = BillingUtils.logLevel;
            ListCursor cursor = ImmutableListSupport.DEFAULT_CURSOR;
            cb.onPurchasesUpdated(BillingResponses.DEVELOPER_ERROR, ImmutableLists.EMPTY);
        } else if (c.executeAsync(new InAppPurchasesTask(c, "inapp", cb), 30000L, new TimeoutCallback(0, cb), c.getExecutorService()) == null) {
            ListCursor cursor = ImmutableListSupport.DEFAULT_CURSOR;
            cb.onPurchasesUpdated(c.getErrorResult(), ImmutableLists.EMPTY);
        }
        return h.await();
    }

    /**
     * Creates the client and starts binding to the billing service. listener2 learns the setup
     * outcome through the SetupCallback: either from the call at the end of this method, or, when
     * bindService succeeds, not from this method at all.
     */
    public final void startConnection(PurchasesUpdateListener listener2) {
        // Only one attempt is allowed per connector. setupHolder is assigned before the argument
        // checks, so a call that throws on a null context or listener still makes every later call
        // throw here.
        if (client != null || setupHolder != null) {
            throw new IllegalStateException();
        }

        SetupCallback cb = new SetupCallback(listener2, dispatcher);
        setupHolder = cb;
        BillingResult x;

        Context ctx = context;
        BillingSetupListener lis = listener;
        if (ctx == null) throw new IllegalArgumentException("Please provide a valid Context.");
        if (lis == null)
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");

        BillingServiceClient cl;
        // The client is stored before its state is checked, so queries can already see it while
        // setup is under way; they then rely on isReady.
        client = cl = new BillingServiceClient(true, ctx, lis);

        if (cl.isReady()) {
            BillingUtils.log("BillingClient", "Service connection is valid. No need to re-initialize.");
            x = BillingResponses.OK;
        } else if (cl.connectionState == 1) {
            int logLevel = BillingUtils.logLevel;
            x = BillingResponses.IN_PROGRESS;
        } else if (cl.connectionState == 3) {
            int logLevel = BillingUtils.logLevel;
            x = BillingResponses.SERVICE_DISCONNECTED;
        } else {

            // State 1 is the value that the earlier branch answers with IN_PROGRESS. Each failure
            // branch below sets it back to 0 before reporting SERVICE_UNAVAILABLE.
            cl.connectionState = 1;
            ReceiverRegistry registry = cl.receiverRegistry;
            // Purchase-update and alternative-billing broadcasts both go to the same receiver.
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            PurchasesReceiver receiver = (PurchasesReceiver) registry.receiver;
            Context receiverContext = (Context) registry.context;
            // The purchases receiver is registered only once
            if (!receiver.registered) {
                receiverContext.registerReceiver((PurchasesReceiver) receiver.registry.receiver, filter);
                receiver.registered = true;
            }
            BillingUtils.log("BillingClient", "Starting in-app billing setup.");
            cl.serviceConnection = new ServiceBindingHolder(cl, cb);
            // The bind intent is pinned to the com.android.vending package, so services from other
            // packages are not resolved.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> list = cl.context.getPackageManager().queryIntentServices(intent, 0);
            if (list == null || list.isEmpty()) {
                cl.connectionState = 0;
                BillingUtils.log("BillingClient", "Billing service unavailable on device.");
                x = BillingResponses.SERVICE_UNAVAILABLE;
            } else {
                // Only the first resolved service is used. Its package must equal
                // com.android.vending and its class name must be non-null, or setup fails.
                ResolveInfo resolve = list.get(0);
                ServiceInfo si = resolve.serviceInfo;
                if (si != null) {
                    String pkg = si.packageName;
                    String action = si.name;
                    if (!"com.android.vending".equals(pkg) || action == null) {
                        cl.connectionState = 0;
                        BillingUtils.log("BillingClient", "Billing service unavailable on device.");
                        x = BillingResponses.SERVICE_UNAVAILABLE;
                    } else {
                        ComponentName name = new ComponentName(pkg, action);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(name);
                        // The client's billingLibraryVersion goes along with the bind request as
                        // the playBillingLibraryVersion extra.
                        intent2.putExtra("playBillingLibraryVersion", cl.billingLibraryVersion);
                        if (cl.context.bindService(intent2, cl.serviceConnection, Context.BIND_AUTO_CREATE)) {
                            BillingUtils.log("BillingClient", "Service was bonded successfully.");
                            // A successful bind returns without calling cb here. cb stays
                            // reachable through cl.serviceConnection, which was built with it.
                            return;
                        }

                        // If bindService returns false, it is reported the same way as when no
                        // service is found.
                        cl.connectionState = 0;
                        BillingUtils.log("BillingClient", "Billing service unavailable on device.");
                        x = BillingResponses.SERVICE_UNAVAILABLE;
                    }
                } else {
                    cl.connectionState = 0;
                    BillingUtils.log("BillingClient", "Billing service unavailable on device.");
                    x = BillingResponses.SERVICE_UNAVAILABLE;
                }
            }
        }

        // Reached on every path except a successful bind. SetupCallback posts the result to
        // MainHandler rather than handling it inline.
        cb.onBillingSetupFinished(x);
    }

    /**
     * Carries the connector's BillingLogger as a ServiceConfigProvider and adds no behaviour of
     * its own.
     */
    public static final class ContextHolder implements ServiceConfigProvider {
        public final BillingLogger dispatcher;

        public ContextHolder(BillingLogger dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    /**
     * Wraps the caller's listener and starts active with a retryCount of 0. Both notifications are
     * posted through MainHandler as task objects built with kind 0 and this callback.
     */
    public static final class SetupCallback implements PurchasesUpdateListener {
        public int retryCount;
        public final PurchasesUpdateListener delegate;
        public final BillingLogger dispatcher;
        public boolean active;

        public SetupCallback(PurchasesUpdateListener delegate, BillingLogger dispatcher) {
            this.delegate = delegate;
            this.dispatcher = dispatcher;
            this.active = true;
        }

        @Override
        public final void onBillingSetupFinished(BillingResult result) {
            MainHandler.post(new DispatchTask(0, result, this));
        }

        @Override
        public final void onBillingServiceDisconnected() {
            MainHandler.post(new DispatchRunnable(0, this));
        }
    }
}
