/*
 * Takes the PurchaseActivity instance whose injected fields are to be set and returns nothing.
 */
package app.core;

import eltatro.T2S.billing.purchase.PurchaseActivity;

/**
 * Field injection entry point for PurchaseActivity; the activity component implements it.
 */
public interface PurchaseActivityInjector {
    void injectPurchaseActivity(PurchaseActivity purchaseActivity);
}
