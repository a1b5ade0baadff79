/*
 * Binder proxy that writes a ConfigData value into a parcel and sends it to a remote callback
 * under a fixed interface descriptor, using transaction code 3.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCallbackProxy extends ParcelableProxy implements IResultCallback {
   public NativeCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
   }

   @Override
   public final void onResult(ConfigData configData) {
      Parcel parcel = obtainParcel();
      ParcelUtil.writeValue(parcel, configData);
      transactVoid(parcel, 3);
   }
}
