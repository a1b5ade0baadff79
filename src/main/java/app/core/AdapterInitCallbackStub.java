/*
 * Receives an adapter's initialization result as a binder callback. On success or error it records
 * the elapsed time and outcome with the owning request wrapper, marks the adapter in the status
 * tracker and the init listener, reports a state snapshot, and sets the result callback to TRUE or
 * FALSE. Both paths hold the shared lock, so these updates to the owner run as one block with
 * respect to other code that holds the same lock.
 */
package app.core;

import android.os.Parcel;
import android.os.SystemClock;

public final class AdapterInitCallbackStub extends InterfaceStub implements AdapterInitListener {
    public final RequestWrapper owner;
    public final Object lock;
    public final String adapterName;
    public final long startTime;
    public final Request adapterState;
    public final AdResponse resultCallback;

    /**
     * startTime must be a SystemClock.elapsedRealtime reading, because both result paths subtract
     * it from that clock and cast the difference to int milliseconds.
     */
    public AdapterInitCallbackStub(long startTime, AdResponse resultCallback, RequestWrapper owner, Request adapterState, Object lock, String adapterName) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.owner = owner;
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.adapterState = adapterState;
        this.resultCallback = resultCallback;
    }

    @Override
    public final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel2) {
        // Transaction code 2 is success and carries no arguments, and code 3 carries an error
        // message string. Any other code returns false and is left unhandled here.
        if (i == 2) {
            synchronized (this.lock) {
                RequestWrapper wrapper = this.owner;
                String str = this.adapterName;
                AppContainer.instance.clock.getClass();
                // Example: started at 1000 ms and called back at 1350 ms records 350 with an empty
                // message and a success flag.
                wrapper.recordAdapterStatus(str, (int) (SystemClock.elapsedRealtime() - this.startTime), "", true);
                this.owner.statusTracker.markReady(this.adapterName);
                this.owner.initListener.onAdapterReady(this.adapterName);
                StateReporter reporter = this.owner.stateReporter;
                Request state = this.adapterState;
                // The ready flag is set before snapshot() so the report carries the new state.
                state.setReady(true);
                reporter.report(state.snapshot());
                this.resultCallback.set(Boolean.TRUE);
            }
            parcel2.writeNoException();
            return true;
        } else if (i != 3) {
            return false;
        } else {
            String readString = parcel.readString();
            // The message is read before finishing the read of the incoming parcel, then handled
            // by the same onError used by direct callers.
            ParcelUtil.finishRead(parcel);
            onError(readString);
            parcel2.writeNoException();
            return true;
        }
    }

    @Override
    public final void onError(String str) {
        // Mirrors the success path with the given message, failed marks and a false ready flag.
        synchronized (this.lock) {
            RequestWrapper wrapper = this.owner;
            String str2 = this.adapterName;
            AppContainer.instance.clock.getClass();
            wrapper.recordAdapterStatus(str2, (int) (SystemClock.elapsedRealtime() - this.startTime), str, false);
            this.owner.statusTracker.markFailed(this.adapterName, "error");
            this.owner.initListener.onAdapterFailed(this.adapterName, "error");
            StateReporter reporter = this.owner.stateReporter;
            Request state = this.adapterState;
            state.setReady(false);
            reporter.report(state.snapshot());
            this.resultCallback.set(Boolean.FALSE);
        }
    }
}
