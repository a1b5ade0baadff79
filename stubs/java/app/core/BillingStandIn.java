/*
 * Stand-in for the billing client (the app's BillingClientImpl over Google Play billing), which
 * cannot talk to a store here. It answers as a store that is reachable and sells nothing: the
 * connection status is 3 (connected), the purchase check finds no purchase and resets the premium
 * state to unpaid, the product list holds the two products the offer asks for ("pro" and a second
 * one, at a stand-in price), and every purchase flow ends unpaid (the store's "billing unavailable",
 * 3, comes to the listeners as an error). Only a test's own call to
 * setPurchased(true) makes the check find a bought, acknowledged product; nothing in the program
 * calls it.
 */
package app.core;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

import kotlin.coroutines.Continuation;

public final class BillingStandIn implements BillingController {
    /** For tests only: whether the store reports the product as bought. */
    public static volatile boolean purchased;

    public final StateController premiumState;
    public final Observable<Integer> status = new Observable<>(3);
    public final ArrayList<PurchaseListener> listeners = new ArrayList<>();

    public BillingStandIn(StateController premiumState) {
        this.premiumState = premiumState;
    }

    /** For tests only. */
    public static void setPurchased(boolean bought) {
        purchased = bought;
    }

    @Override
    public Observable<Integer> getStatus() {
        return status;
    }

    @Override
    public void addListener(PurchaseListener listener) {
        listeners.add(listener);
    }

    @Override
    public void destroy() {
        listeners.clear();
    }

    @Override
    public void consumePurchases() {
        purchased = false;
    }

    @Override
    public Object loadStatus(Continuation<? super MatchGroup> continuation) {
        try {
            return new MatchGroup(0, Arrays.asList(product("pro"), product("second")));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static SkuDetails product(String id) throws JSONException {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"price\":\"$1.00\","
                + "\"price_amount_micros\":1000000,\"price_currency_code\":\"USD\",\"title\":\"" + id + "\"}");
    }

    /** The store takes no payment: the flow ends at once with "billing unavailable". */
    @Override
    public void launchBillingFlow(Activity activity, SkuDetails product) {
        for (PurchaseListener listener : new ArrayList<>(listeners)) {
            listener.onError(3);
        }
    }

    /** The purchase check: a bought product sets the premium state, none resets it. */
    @Override
    public Object poll(boolean force, Continuation<? super ConnectionController.ConnectionResult> continuation) {
        if (purchased) {
            premiumState.setEnabled(true);
            return ConnectionController.ConnectionResult.Outcome.Connected.INSTANCE;
        }
        premiumState.reset();
        return ConnectionController.ConnectionResult.Outcome.Failed.INSTANCE;
    }
}
