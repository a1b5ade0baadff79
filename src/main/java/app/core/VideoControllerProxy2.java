/*
 * Client-side binder proxy for a remote video controller that sends each call as a transaction
 * with a numeric code.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class VideoControllerProxy2 extends ParcelableProxy implements VideoControllerApi {
    public VideoControllerProxy2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final void setVideoLifecycleCallbacks(VideoLifecycleListener listener) {
        // Sends the listener's binder under transaction code 8 through transactVoid.
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, listener);
        transactVoid(obtainParcel, 8);
    }

    @Override
    public final float getAspectRatio() {
        throw null;
    }

    @Override
    public final VideoLifecycleListener getVideoLifecycleCallbacks() {
        // Code 11 returns a binder, and a null binder maps to null. A same-process interface is
        // cast directly, while a remote one is wrapped in VideoLifecycleListenerProxy. The reply
        // is recycled after its binder has been read.
        Parcel transactForResult = transactForResult(obtainParcel(), 11);
        IBinder readStrongBinder = transactForResult.readStrongBinder();
        VideoLifecycleListener listener = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            if (queryLocalInterface instanceof VideoLifecycleListener) {
                listener = (VideoLifecycleListener) queryLocalInterface;
            } else {
                listener = new VideoLifecycleListenerProxy(readStrongBinder);
            }
        }
        transactForResult.recycle();
        return listener;
    }

    @Override
    public final float getDuration() {
        throw null;
    }

    @Override
    public final float getCurrentTime() {
        throw null;
    }

}
