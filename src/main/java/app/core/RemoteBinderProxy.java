/*
 * Passes video start, pause and end events on to a lifecycle listener that sits behind a remote
 * video controller. Each event looks up the controller and the listener again from the
 * VideoAdSource, so a listener set or cleared later takes effect on the next event. The three
 * methods have the same shape and differ only in which listener method they call.
 */
package app.core;

import android.os.RemoteException;

public final class RemoteBinderProxy extends VideoEvents.Callbacks {
    public final VideoAdSource delegate;

    public RemoteBinderProxy(VideoAdSource videoAdSource) {
        this.delegate = videoAdSource;
    }

    @Override
    public final void onVideoStart() {
        VideoControllerBinder controller = this.delegate.getVideoController();
        VideoLifecycleListener listener;
        // If there is no controller, if fetching the listener throws RemoteException, or if the
        // listener is null, the call ends quietly and the event is not delivered.
        if (controller == null) {
            listener = null;
        } else {
            try {
                listener = controller.getVideoLifecycleListener();
            } catch (RemoteException unused) {
                listener = null;
            }
        }
        if (listener != null) {
            try {
                listener.onVideoStart();
            } catch (RemoteException unused2) {
                // A failed delivery is logged and swallowed, so a RemoteException never reaches
                // the caller.
                Logger3.log(5);
            }
        }
    }

    @Override
    public final void onVideoPause() {
        VideoControllerBinder controller = this.delegate.getVideoController();
        VideoLifecycleListener listener;
        if (controller == null) {
            listener = null;
        } else {
            try {
                listener = controller.getVideoLifecycleListener();
            } catch (RemoteException unused) {
                listener = null;
            }
        }
        if (listener != null) {
            try {
                listener.onVideoPause();
            } catch (RemoteException unused2) {
                Logger3.log(5);
            }
        }
    }

    @Override
    public final void onVideoEnd() {
        VideoControllerBinder controller = this.delegate.getVideoController();
        VideoLifecycleListener listener;
        if (controller == null) {
            listener = null;
        } else {
            try {
                listener = controller.getVideoLifecycleListener();
            } catch (RemoteException unused) {
                listener = null;
            }
        }
        if (listener != null) {
            try {
                listener.onVideoEnd();
            } catch (RemoteException unused2) {
                Logger3.log(5);
            }
        }
    }
}
