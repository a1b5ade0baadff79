/*
 * Lifecycle callback base that also listens for dialog cancellation. Subclasses must implement
 * showErrorDialog for a connection result and an int argument.
 */
package app.core;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class ErrorDialogCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void showErrorDialog(ConnectionResult connectionResult, int i);
}
