/*
 * Runs one of six unrelated jobs, chosen by kind, casting target and payload to the types that
 * branch expects. Kind 0 finishes a sign-in, kind 1 forwards a key's request to options, kind 2
 * hands options to a reporter, kind 3 copies an input stream into a file descriptor, and kind 4
 * installs an event interceptor. Any other kind chains a continuation onto a finished task.
 * Objects that do not match the kind fail with a ClassCastException.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.CancellationException;

public final class DispatchTask2
implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 to 4 selects the continuation branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor but takes the payload first, so callers must
     * match the argument order because both take two Objects and an int.
     */
    public DispatchTask2(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean alwaysTrue = true;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            // In this branch strategyProvider both supplies the continuation and
                            // receives the final outcome.
                            StrategyProvider strategyProvider = (StrategyProvider)this.target;
                            Task task = (Task)this.payload;
                            Task continuationTask;
                            try {
                                // An exception from getResult or from the continuation ends the
                                // chain here, and each kind is mapped to a matching outcome on
                                // strategyProvider.
                                continuationTask = strategyProvider.continuation.apply(task.getResult());
                            }
                            catch (ExecutionFailure executionFailure) {
                                // An ExecutionFailure that wraps an Exception is unwrapped so the
                                // listener sees the original cause; any other cause, such as an
                                // Error, keeps the wrapper.
                                if (executionFailure.getCause() instanceof Exception) {
                                    strategyProvider.setException((Exception)executionFailure.getCause());
                                    return;
                                }
                                strategyProvider.setException(executionFailure);
                                return;
                            }
                            catch (CancellationException cancellationException) {
                                strategyProvider.setCanceled();
                                return;
                            }
                            catch (Exception exception) {
                                strategyProvider.setException(exception);
                                return;
                            }
                            // A continuation must return a Task; null becomes a failure instead of
                            // failing on the listener calls below.
                            if (continuationTask == null) {
                                strategyProvider.setException(new NullPointerException("Continuation returned null"));
                                return;
                            }
                            Executor2 executor2 = TaskExecutors.DIRECT;
                            // Registering strategyProvider for success, failure and cancellation
                            // forwards whichever way continuationTask ends.
                            continuationTask.onSuccess(executor2, strategyProvider);
                            continuationTask.onFailure(executor2, strategyProvider);
                            continuationTask.onCanceled(executor2, strategyProvider);
                            return;
                        }
                        ServiceState serviceState = ((AppMeasurementDynamiteService)this.target).D.getServiceState();
                        EventInterceptor eventInterceptor = (EventInterceptor)this.payload;
                        serviceState.lock();
                        serviceState.unlock();
                        // Passing the same interceptor again, or null, skips the check. A
                        // different non-null one passes only when no interceptor is set, so with A
                        // installed, passing B fails the check, while passing null clears the
                        // slot.
                        if (eventInterceptor != null && eventInterceptor != serviceState.eventInterceptor) {
                            boolean noneSet = serviceState.eventInterceptor == null;
                            Preconditions2.checkState("EventInterceptor already set.", noneSet);
                        }
                        serviceState.eventInterceptor = eventInterceptor;
                        return;
                    }
                    // The output is an AutoCloseOutputStream, so closing it also closes the
                    // descriptor.
                    InputStream inputStream = (InputStream)this.payload;
                    ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)this.target;
                    try {
                        OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
                        try {
                            StreamUtils.copyStream(inputStream, outputStream, false);
                        }
                        catch (Throwable throwable) {
                            // If the copy fails, the output is still closed, and any close failure
                            // is attached to the original as suppressed before the original is
                            // rethrown.
                            try {
                                outputStream.close();
                            }
                            catch (Throwable closeFailure) {
                                try {
                                    // addSuppressed is reached through reflection, and a failure
                                    // of that lookup or call is ignored so the original throwable
                                    // still propagates.
                                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, closeFailure);
                                }
                                catch (Exception exception) {}
                            }
                            throw throwable;
                        }
                        outputStream.close();
                    }
                    catch (Throwable throwable) {
                        try {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                }
                                catch (Throwable closeFailure) {
                                    try {
                                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, closeFailure);
                                    }
                                    catch (Exception exception) {}
                                }
                            }
                            // The rethrow lands in the catch below: an IOException from the copy
                            // or its closes ends the task quietly, while any other throwable
                            // escapes run.
                            throw throwable;
                        }
                        catch (IOException iOException) {
                            return;
                        }
                    }
                    // This is reached only after a complete copy with the output closed; nothing
                    // above closes the input on success.
                    try {
                        inputStream.close();
                    }
                    catch (IOException iOException) {
                        // a failed close after a complete copy is ignored
                    }
                    return;
                }
                StoreKey storeKey = (StoreKey)this.payload;
                StoreOptions options = (StoreOptions)this.target;
                storeKey.host.reporter.report(options);
                return;
            }
            StoreValueKey key = (StoreValueKey)this.payload;
            StoreValueOptions options = (StoreValueOptions)this.target;
            try {
                // Passes the key's request into options; a RemoteException is logged through
                // StatusCallback and not rethrown.
                options.getRequest(key.getRequest());
                return;
            }
            catch (RemoteException remoteException) {
                StatusCallback.log(6);
                return;
            }
        }
        // Both the outer result and the resolve-account result must succeed. The first failing
        // ConnectionResult goes to the listener's onFailure, and the client is disconnected after
        // every outcome.
        SignInTask signInTask = (SignInTask)this.target;
        SignInResponse signInResponse = (SignInResponse)this.payload;
        ConnectionResult connectionResult = signInResponse.connectionResult;
        if (connectionResult.errorCode == 0 ? alwaysTrue : false) {
            ResolveAccountResponse resolveAccountResponse = signInResponse.resolveAccountResponse;
            Preconditions2.checkNotNull(resolveAccountResponse);
            connectionResult = resolveAccountResponse.connectionResult;
            if (connectionResult.errorCode != 0 ? false : alwaysTrue) {
                SignInCallbacks callbacks = signInTask.callbacks;
                IBinder binder = resolveAccountResponse.accountAccessor;
                AccountAccessor accountAccessor;
                if (binder == null) {
                    accountAccessor = null;
                } else {
                    // queryLocalInterface returns the in-process implementation when the binder
                    // lives in this process; otherwise the binder is wrapped in a proxy.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    accountAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor)localInterface : new AccountAccessorProxy(binder);
                }
                Set<Scope> set = signInTask.scopes;
                ApiSignInListener apiSignInListener = (ApiSignInListener)callbacks;
                // The accessor and scopes are stored on the listener but are sent to the client
                // only when the listener is already connected.
                if (accountAccessor != null && set != null) {
                    apiSignInListener.accountAccessor = accountAccessor;
                    apiSignInListener.scopes = set;
                    if (apiSignInListener.connected) {
                        apiSignInListener.client.sendAccountAccess(accountAccessor, set);
                    }
                } else {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    apiSignInListener.onFailure(new ConnectionResult(4));
                }
            } else {
                String resultText = String.valueOf(connectionResult);
                Exception exception = new Exception();
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + resultText, exception);
                ((ApiSignInListener)signInTask.callbacks).onFailure(connectionResult);
            }
        } else {
            ((ApiSignInListener)signInTask.callbacks).onFailure(connectionResult);
        }
        ((Client)signInTask.client).disconnect();
    }
}
