/*
 * Dispatches incoming binder transactions for a native ad view delegate interface to handler
 * methods. Codes 1 to 9 are recognised, and each reads its arguments from the request parcel in a
 * fixed order. Most codes then call one handler and share a single success reply. Unknown codes
 * return false and leave the reply untouched.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class NativeAdViewDelegateStub extends InterfaceStub implements SpeechTaskService {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public NativeAdViewDelegateStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }

    @Override
    public final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                // The request carries a string and then a binder, and the handler receives them in
                // the reverse order.
                String readString = parcel.readString();
                ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                sendMessage(asInterface, readString);
                break;
            case 2:
                String readString2 = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                ObjectWrapper record = getRecord(readString2);
                // Code 2 returns early because it writes its own reply: the success header first,
                // then the returned wrapper.
                parcel2.writeNoException();
                ParcelUtil.writeStrongInterface(parcel2, record);
                return true;
            case 3:
                ObjectWrapper asInterface2 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                unregisterCallback(asInterface2);
                break;
            case 4:
                // Code 4 reads nothing from the request before calling its handler.
                clearAll();
                break;
            case 5:
                ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel.readInt();
                ParcelUtil.enforceNoDataAvail(parcel);
                break;
            case 6:
                ObjectWrapper asInterface3 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                addCallback(asInterface3);
                break;
            case 7:
                ObjectWrapper asInterface4 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                startListening(asInterface4);
                break;
            case 8:
                // A null binder gives null media content. A binder that resolves to a local object
                // in this process is used directly; any other is wrapped in a proxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                MediaContent mediaContent = null;
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
                    if (queryLocalInterface instanceof MediaContent) {
                        mediaContent = (MediaContent) queryLocalInterface;
                    } else {
                        mediaContent = new MediaContentProxy(readStrongBinder);
                    }
                }
                ParcelUtil.enforceNoDataAvail(parcel);
                setConfig(mediaContent);
                break;
            case 9:
                ObjectWrapper asInterface5 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                removeCallback(asInterface5);
                break;
            default:
                return false;
        }
        // Success reply shared by every code that breaks out of the switch.
        parcel2.writeNoException();
        return true;
    }
}
