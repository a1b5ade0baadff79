/*
 * Binder proxy for the remote lite SDK info interface named in the constructor's descriptor.
 * Transaction 1 reads a LiteVersion parcelable from the reply. Transaction 2 reads a strong binder
 * and wraps it through AdapterCreatorStub.asInterface. Each reply parcel is recycled once its
 * value has been read.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class LiteSdkInfoProxy extends ParcelableProxy implements AdapterBinder {
   public LiteSdkInfoProxy(IBinder remote) {

      super(remote, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");

   }

   @Override
   public final LiteVersion getLiteSdkVersion() {

      Parcel parcel = transactForResult(obtainParcel(), 1);

      LiteVersion creator2 = (LiteVersion) ParcelUtil.createTypedObject(parcel, LiteVersion.CREATOR);

      parcel.recycle();

      return creator2;

   }

   @Override
   public final AdapterCreator getAdapterCreator() {

      Parcel parcel = transactForResult(obtainParcel(), 2);
      AdapterCreator a = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return a;

   }
}
