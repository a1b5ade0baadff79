/*
 * Load-error listener for a mediation adapter. It logs the adapter callback's class name with the
 * error code, message and domain. It then reports the failure to the AdCallback three ways, in
 * order: the converted error, the code with the message, and the code alone.
 */
package app.core;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public final class MediationLoadErrorListener implements LoadErrorListener {
    public final MediationAdapter mediationAdapter;
    public final AdCallback callback;

    public MediationLoadErrorListener(MediationAdapter mediationAdapter, AdCallback callback1) {
        this.mediationAdapter = mediationAdapter;
        this.callback = callback1;
    }

    @Override
    public void onAdFailedToLoad(@NonNull final LoadError loadAdError) {
        // A RemoteException from any notification skips the ones after it.
        try {
            Logger3.log(this.mediationAdapter.callback.getClass().getCanonicalName() + "failed to loaded mediation ad: ErrorCode = " + loadAdError.code + ". ErrorMessage = " + loadAdError.message + ". ErrorDomain = " + loadAdError.domain);
            this.callback.notifyCode(loadAdError.toError());
            this.callback.notifyMessage(loadAdError.code, loadAdError.message);
            this.callback.notifyError(loadAdError.code);
        } catch (RemoteException e) {
            Logger3.isLoggable(6);
        }
    }
}
