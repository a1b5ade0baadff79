/*
 * Binder stub that decodes incoming transactions by code and dispatches each one to an abstract
 * settings method implemented by a subclass. For each code that takes arguments it reads them from
 * the request parcel in a fixed order, calls ParcelUtil.checkFullyRead, calls the method, writes a
 * no-exception header to the reply, and then appends any return value. Callback binders become
 * local objects when the implementation is in the same process, and proxies otherwise.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class MobileAdsSettingManagerStub
    extends InterfaceStub
    implements IAdService  {
  public MobileAdsSettingManagerStub() {
    super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
  }
  
  @Override
  public final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel1) {
    IEventCallback eventCallback;
    StatusCallback statusCallback;
    switch (i) {
      // Unknown codes return false without writing anything to the reply.
      default:
        return false;
      case 1:
        close();
        parcel1.writeNoException();
        return true;
      case 2:
        // Example: a request carrying the float 0.5 calls setVolume(0.5f) and replies with only
        // the no-exception header.
        float volume = parcel.readFloat();
        ParcelUtil.checkFullyRead(parcel);
        setVolume(volume);
        parcel1.writeNoException();
        return true;
      case 3:
        String userId = parcel.readString();
        ParcelUtil.checkFullyRead(parcel);
        setUserId(userId);
        parcel1.writeNoException();
        return true;
      case 4:
        ClassLoader classLoader = ParcelUtil.classLoader;
        // The boolean travels as an int; any nonzero value means true.
        boolean muted = parcel.readInt() != 0;
        ParcelUtil.checkFullyRead(parcel);
        setMuted(muted);
        parcel1.writeNoException();
        return true;
      case 5:
        // Codes 5 and 6 take the same two values in opposite orders, binder then string here and
        // string then binder below; the reads must match the order in which the caller wrote them.
        WrappedObject reported = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        String reportedName = parcel.readString();
        ParcelUtil.checkFullyRead(parcel);
        reportEvent(reported, reportedName);
        parcel1.writeNoException();
        return true;
      case 6:
        String sentName = parcel.readString();
        WrappedObject sent = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkFullyRead(parcel);
        sendEvent(sent, sentName);
        parcel1.writeNoException();
        return true;
      case 7:
        // Getter codes read no arguments and skip the read check; the no-exception header is
        // written before the return value, and the caller reads them in that order.
        float f = getVolume();
        parcel1.writeNoException();
        parcel1.writeFloat(f);
        return true;
      case 8:
        // Encoded as 1 for true and 0 for false, the same form in which code 4 reads its boolean.
        int enabled = isEnabled() ? 1 : 0;
        parcel1.writeNoException();
        ClassLoader classLoader1 = ParcelUtil.classLoader;
        parcel1.writeInt(enabled);
        return true;
      case 9:
        String paramString = getUcName();
        parcel1.writeNoException();
        parcel1.writeString(paramString);
        return true;
      case 10:
        String tag = parcel.readString();
        ParcelUtil.checkFullyRead(parcel);
        setTag(tag);
        parcel1.writeNoException();
        return true;
      case 11:
        AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
        ParcelUtil.checkFullyRead(parcel);
        setOptions(adapterCreator);
        parcel1.writeNoException();
        return true;
      case 12:
        IBinder iBinder = parcel.readStrongBinder();
        statusCallback = null;
        // A null binder yields a null callback. Otherwise a same-process object that implements
        // the callback interface is used directly, and a remote one is wrapped in a proxy that
        // forwards calls through the binder.
        if (iBinder == null) {
          statusCallback = null;
        }
        else {
          IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
          if (!(iInterface instanceof StatusCallback))
            statusCallback = new InitializationCallbackProxy(iBinder);
          else
            statusCallback = (StatusCallback)iInterface;
        }
        ParcelUtil.checkFullyRead(parcel);
        setMetadata(statusCallback);
        parcel1.writeNoException();
        return true;
      case 13:
        // Written with writeTypedList, so each element is flattened as a Parcelable.
        List pkg = getItems();
        parcel1.writeNoException();
        parcel1.writeTypedList(pkg);
        return true;
      case 14:
        AdSlot adSlot = (AdSlot)ParcelUtil.readParcelable(parcel, AdSlot.CREATOR);
        ParcelUtil.checkFullyRead(parcel);
        setAdSlot(adSlot);
        parcel1.writeNoException();
        return true;
      case 15:
        clear();
        parcel1.writeNoException();
        return true;
      case 16:
        IBinder iBinder1 = parcel.readStrongBinder();
        eventCallback = null;
        if (iBinder1 == null) {
          eventCallback = null;
        }
        else {
          // Same local-or-proxy resolution as code 12, against the listener descriptor.
          IInterface iInterface1 = iBinder1.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
          if (!(iInterface1 instanceof IEventCallback))
            eventCallback = new InspectorCallbackProxy(iBinder1);
          else
            eventCallback = (IEventCallback)iInterface1;
        }
        ParcelUtil.checkFullyRead(parcel);
        setRequestConfig(eventCallback);
        parcel1.writeNoException();
        return true;
    } 
  }
}
