/*
 * One object that serves several listener roles, where target and payload mean different things
 * per constructor: a proxy and a listener, a message name and a map, or a string paired with an
 * error or an upload task. Each callback casts the fields to the types its constructor supplied.
 */
package app.core;

import android.os.RemoteException;

import java.util.Map;

public final class MessageDispatcher implements ErrorEventListener, MessageHandler, ResultObserver {
    public final Object target;
    public final Object payload;

    public MessageDispatcher(String str, ExportError exportError) {
        this.target = str;
        this.payload = exportError;
    }

    public MessageDispatcher(Map map) {
        this.target = "sendMessageToNativeJs";
        this.payload = map;
    }

    public MessageDispatcher(ResultCallbackProxy proxy, ResultListener listener) {
        this.target = proxy;
        this.payload = listener;
    }

    public MessageDispatcher(UploadTask task, String str) {
        this.payload = task;
        this.target = str;
    }

    /**
     * Needs the proxy constructor. A RemoteException during delivery is only logged, at level 6.
     */
    @Override
    public final void onEvent(ErrorEvent event) {
        try {
            ((ResultCallbackProxy) this.target).deliver(event.toResult());
        } catch (RemoteException unused) {
            AdLog.log(6);
        }
    }

    /**
     * Needs target to be a String and payload a Map, as the map constructor sets them.
     */
    @Override
    public final void handleMessage(Object obj) {
        ((AdController) obj).sendMessage((String) this.target, (Map) this.payload);
    }

    @Override
    public final void consume(Object obj) {
    }

    @Override
    public final void onFailure(Throwable th) {
    }
}
