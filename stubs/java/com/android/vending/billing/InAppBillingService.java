/*
 * Stand-in for the Play Store's in-app billing service (package com.android.vending, action
 * com.android.vending.billing.InAppBillingService.BIND, interface
 * com.android.vending.billing.IInAppBillingService), which the Google Play billing client
 * (com.android.billingclient:billing) binds to. The store cannot be had here, so this plain service
 * answers as a store that sells nothing: billing is supported, no products are listed, every
 * purchase request ends unpaid (BILLING_UNAVAILABLE) and the purchase lists are empty. Only a
 * test's own call to setPurchased() puts a purchase into the lists; nothing in the program calls it.
 *
 * Under Robolectric a test (or the start command) makes the client find it by adding a service of
 * package com.android.vending with the BIND action to the ShadowPackageManager and handing
 * onBind()'s binder to ShadowApplication.setComponentNameAndServiceForBindServiceForIntent().
 */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public class InAppBillingService extends Service {
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;

    /** Purchase records (the store's JSON form) of one-time products; empty unless a test set one. */
    private static final ArrayList<String> purchases = new ArrayList<>();

    /** For tests only: the store reports the product as bought (purchased and acknowledged). */
    public static synchronized void setPurchased(String packageName, String productId, String purchaseToken) {
        purchases.add("{\"orderId\":\"test-order-" + purchases.size() + "\",\"packageName\":\"" + packageName
                + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + purchaseToken + "\",\"quantity\":1,\"acknowledged\":true}");
    }

    /** For tests only: forgets the purchases set before. */
    public static synchronized void clearPurchases() {
        purchases.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Store();
    }

    static synchronized Bundle purchaseList(String type) {
        Bundle bundle = answer(OK);
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        // Only one-time products ("inapp") are ever bought here; subscriptions stay empty.
        if ("inapp".equals(type)) {
            for (String json : purchases) {
                items.add(json.replaceAll(".*\"productId\":\"([^\"]*)\".*", "$1"));
                data.add(json);
                signatures.add("");
            }
        }
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        bundle.putString("DEBUG_MESSAGE", responseCode == OK ? "" : "The store stand-in takes no payment.");
        return bundle;
    }

    /** The service's binder; it answers the interface's transactions by their numbers. */
    static final class Store extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1: // isBillingSupported(apiVersion, packageName, type)
                case 10: // isBillingSupportedExtraParams(apiVersion, packageName, type, extraParams)
                    reply.writeNoException();
                    reply.writeInt(OK);
                    return true;
                case 4: // getPurchases(apiVersion, packageName, type, continuationToken)
                case 9: // getPurchasesExtraParams(..., continuationToken, extraParams)
                case 11: { // getPurchaseHistory(..., continuationToken, extraParams)
                    data.readInt();
                    data.readString();
                    writeBundle(reply, purchaseList(data.readString()));
                    return true;
                }
                case 2: // getSkuDetails
                case 901: { // getSkuDetailsExtraParams: nothing is on sale here
                    Bundle bundle = answer(OK);
                    bundle.putStringArrayList("DETAILS_LIST", new ArrayList<>());
                    writeBundle(reply, bundle);
                    return true;
                }
                case 3: // getBuyIntent
                case 8: // getBuyIntentExtraParams
                case 12: // consumePurchaseExtraParams
                case 902: // acknowledgePurchaseExtraParams
                    writeBundle(reply, answer(BILLING_UNAVAILABLE));
                    return true;
                case 5: // consumePurchase
                    reply.writeNoException();
                    reply.writeInt(BILLING_UNAVAILABLE);
                    return true;
                default:
                    return false;
            }
        }

        private static void writeBundle(Parcel reply, Bundle bundle) {
            reply.writeNoException();
            reply.writeInt(1);
            bundle.writeToParcel(reply, 0);
        }
    }
}
