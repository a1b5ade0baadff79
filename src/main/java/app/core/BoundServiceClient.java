/*
 * Turns asynchronous service binding into blocking calls. The constructor posts bindService to the
 * main looper and waits on lock for the outcome. onServiceConnected hands the binder to the
 * subclass and wakes the waiters. callRemote waits for a live connection before running a call.
 * state and connected are only touched under lock, and lock.wait with notifyAll carries every
 * hand-off between the main thread and callers.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function0;

/**
 * Client of a service in another app: binds it on construction and runs calls against it once it
 * is connected. state: 1 not bound, 2 bind refused, 3 bind queued on the main thread (pendingTask),
 * 4 bound. Blocks the calling thread, so it must not be built or called on the main thread.
 */
public abstract class BoundServiceClient {
    /**
     * Milliseconds allowed for the bind answer and for each wait for a connection in callRemote:
     * 10000, that is ten seconds.
     */
    public static final long TIMEOUT_MS = 10000L;

    public final Object lock = new Object();
    public final Intent intent;
    public final Context context;
    /**
     * Bound to the main looper, so pendingTask and its bindService always run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state = 1;
    /**
     * True only between a successful onServiceBound and the next disconnect.
     */
    public boolean connected;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (lock) {
                try {
                    // connected turns true only if onServiceBound returns normally; the waiters
                    // are woken either way.
                    onServiceBound(binder);
                    connected = true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                // state stays 4 after a disconnect, so callRemote waits again until
                // onServiceConnected runs once more.
                connected = false;
            }
        }
    };

    public final Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                // The state 3 check makes a task that runs after the constructor gave up, when
                // state is back to 1, do nothing.
                if (state == 3) {
                    // bindService's boolean picks 4 or 2, and notifyAll wakes the constructor
                    // waiting in awaitWhile(3).
                    state = context.bindService(intent, connection, Context.BIND_AUTO_CREATE) ? 4 : 2;
                    lock.notifyAll();
                }
            }
        }
    };

    public BoundServiceClient(Intent intent, Context context) throws BindFailure {
        this.intent = intent;
        this.context = context;
        synchronized (lock) {
            // wait releases lock so pendingTask can take it on the main thread; on the main thread
            // itself the task could not run during the wait, so construction would always time
            // out.
            state = 3;
            handler.post(pendingTask);
            try {
                awaitWhile(3);
            } catch (InterruptedException | TimeoutException e) {
                // An unstarted bind task is dropped here; one already waiting for lock finds state
                // 1 and returns.
                handler.removeCallbacks(pendingTask);
                state = 1;
                throw new BindFailure("Bind not answered: " + e);
            }
            if (state == 2) {
                state = 1;
                throw new BindFailure("Bind refused: " + intent);
            }
        }
    }

    /** Called on the main thread, under lock, with the service's binder. */
    public abstract void onServiceBound(IBinder binder) throws RemoteException;

    /** Waits until the service is connected, then runs the call under lock and returns its result. */
    public final Object callRemote(Function0<?> call) throws RemoteException, InterruptedException, TimeoutException {
        synchronized (lock) {
            // The deadline in milliseconds comes from the monotonic nanoTime: if the first wait
            // returns after 3000 ms with no connection, the next one waits at most 7000 ms.
            long end = System.nanoTime() / 1000000L + TIMEOUT_MS;
            // Only state 4 waits; any other state falls through to the RemoteException below.
            while (state == 4 && !connected) {
                long left = end - System.nanoTime() / 1000000L;
                if (left <= 0) {
                    throw new TimeoutException();
                }
                // wait can return early, on notifyAll or spuriously, so the loop checks again and
                // recomputes the time left.
                lock.wait(left);
            }
            if (state != 4) {
                throw new RemoteException("Service not bound");
            }
            // The call runs while holding lock, so calls never overlap with each other or with
            // onServiceBound.
            return call.invoke();
        }
    }

    /**
     * Waits on lock while state equals waitState, for up to TIMEOUT_MS; the caller must hold lock,
     * because wait needs the monitor.
     */
    private void awaitWhile(int waitState) throws InterruptedException, TimeoutException {
        long end = System.nanoTime() / 1000000L + TIMEOUT_MS;
        while (state == waitState) {
            long left = end - System.nanoTime() / 1000000L;
            if (left <= 0) {
                throw new TimeoutException();
            }
            lock.wait(left);
        }
    }
}
