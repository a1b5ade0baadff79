/*
 * Callback that receives the PurchaseActivity through its single onPurchase method.
 */
package app.core;

import eltatro.T2S.billing.purchase.PurchaseActivity;

public interface PurchaseCallback {
    public void onPurchase(PurchaseActivity activity);
}
