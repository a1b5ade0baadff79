/*
 * Listener that resumes a suspended purchases query with a PurchasesResult pairing the billing
 * result and the purchase list.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesCallback implements PurchasesListener {
    public final Continuation<PurchasesResult> continuation;

    public PurchasesCallback(ResumeHolder continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        continuation.resume(new PurchasesResult(result, purchases));
    }
}
