/*
 * Reports the outcome of a service bind to a SignInClient through the client's handler. With a
 * binder, it stores a service broker under serviceBrokerLock and posts message 7 with the client
 * id. A null binder posts 4, or 5 with restartPending set. Disconnect clears the broker under the
 * same lock and posts 6, so the broker field and the posted messages stay in step.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;

public final class GmsServiceConnection implements ServiceConnection {

    public final SignInClient client;
    public final int clientId;

    public GmsServiceConnection(SignInClient client, int clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        SignInClient baseGmsClient = client;
        Handler handler;
        Message message2;
        // A null binder is handled as a failed bind; the client state is read under the client's
        // lock so the choice below sees a consistent value.
        if (binder == null) {
            int state;
            synchronized (baseGmsClient.lock) {
                state = baseGmsClient.state;
            }
            int message;
            // Only state 3 sets restartPending and picks message 5; every other state picks 4.
            // Both messages carry the current disconnect count and 16 as arguments.
            if (state == 3) {
                baseGmsClient.restartPending = true;
                message = 5;
            } else {
                message = 4;
            }
            handler = baseGmsClient.handler;
            message2 = handler.obtainMessage(message, baseGmsClient.disconnectCount.get(), 16);
        } else {
            synchronized (baseGmsClient.serviceBrokerLock) {
                SignInClient baseClient = client;
                IInterface queryInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                // The in-process interface is used directly when the binder returns one of the
                // expected type; otherwise calls go through a ServiceBrokerProxy wrapping the
                // binder.
                baseClient.serviceBroker = queryInterface != null && queryInterface instanceof ResultCallback11
                        ? (ResultCallback11) queryInterface : new ServiceBrokerProxy(binder);
            }
            SignInClient baseClient = client;
            int finalI = clientId;
            handler = baseClient.handler;
            message2 = handler.obtainMessage(7, finalI, -1, new PostInitCallback(baseClient, 0));
        }
        // Follow-up work runs on the handler's thread rather than inside this callback.
        handler.sendMessage(message2);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        SignInClient aVar;
        synchronized (this.client.serviceBrokerLock) {
            aVar = client;
            aVar.serviceBroker = null;
        }
        Handler handler = aVar.handler;
        // Message 6 carries the client id and 1 as its arguments.
        handler.sendMessage(handler.obtainMessage(6, clientId, 1));
    }
}
