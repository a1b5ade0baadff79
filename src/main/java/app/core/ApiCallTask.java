/*
 * Runs an abstract remote call and reports its failures to a TaskCompleter as exceptions. Remote
 * failures are turned into a Status and wrapped in a StatusException, and runtime failures are
 * passed on as they are. Only a dead binder is also rethrown to the caller.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallTask<T> extends BaseCall {
    public final TaskCompleter<T> completer;

    public ApiCallTask(TaskCompleter completer) {
        super(4);

        this.completer = completer;
    }

    @Override
    public final void onStatus(Status status) {
        this.completer.setException(new StatusException(status));
    }

    @Override
    public final void onRuntimeException(RuntimeException e) {
        this.completer.setException(e);
    }

    @Override
    public final void run(StreamSource<?> adapterFactory) throws DeadObjectException {
        try {
            this.execute(adapterFactory);
        } catch (DeadObjectException deadObjectException) {
            Status status = ExceptionMapper.toStatus(deadObjectException);
            this.onStatus(status);
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            Status status = ExceptionMapper.toStatus(remoteException);
            this.onStatus(status);
        } catch (RuntimeException runtimeException) {
            this.completer.setException(runtimeException);
        }

    }

    public abstract void execute(StreamSource<?> source) throws RemoteException;
}
