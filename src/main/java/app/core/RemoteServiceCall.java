/*
 * A Callable that sends one request with extras to the billing service, using the client's
 * application package name. It is meant to run on an executor, and any RemoteException it throws
 * goes to the caller of call().
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class RemoteServiceCall implements Callable {
    public final int apiVersion;
    public final Bundle extras;
    public final String key;
    public final BillingServiceClient service;
    public final String type;

    public RemoteServiceCall(BillingServiceClient billingServiceClient, int i, String str, String str2, BillingFlowParams billingFlowParams, Bundle bundle) {
        this.service = billingServiceClient;
        this.apiVersion = i;
        this.key = str;
        this.type = str2;
        this.extras = bundle;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        // Both the service and the context are read from the client at call time, not at
        // construction.
        BillingService billingService = this.service.billingService;
        int i = this.apiVersion;
        Context context = this.service.applicationContext;
        // The call's result is returned unchanged.
        return billingService.requestWithExtras(i, context.getPackageName(), this.key, this.type, this.extras);
    }
}
