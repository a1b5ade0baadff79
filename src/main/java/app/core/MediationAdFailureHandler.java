/*
 * When a mediation ad fails to load, logs the adapter class and the error's code, message and
 * domain. It then reports the failure to the listener three ways in order: an internal error, the
 * code with the message, and the code alone. A RemoteException from any of those calls skips the
 * rest and goes to logFailure instead of propagating.
 */
package app.core;

import android.os.RemoteException;

public final class MediationAdFailureHandler implements AdLoadFailureCallback {
    public final MediationAdapterHolder adapter;
    public final MediationListener listener;

    public MediationAdFailureHandler(MediationAdapterHolder mediationAdapter, MediationListener mediationListener) {
        this.adapter = mediationAdapter;
        this.listener = mediationListener;
    }

    @Override
    public final void onAdFailedToLoad(AdFailure error) {
        try {
            Logger3.logError(this.adapter.wrapped.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + error.code + ". ErrorMessage = " + error.message + ". ErrorDomain = " + error.domain);
            this.listener.onAdFailedToLoadWithError(error.toInternalError());
            this.listener.onAdFailedToLoadWithMessage(error.code, error.message);
            this.listener.onAdFailedToLoadWithCode(error.code);
        } catch (RemoteException e) {
            Logger3.logFailure(6);
        }
    }
}
