/*
 * Client-side binder proxy that asks a remote creator for a SignalGenerator. It parcels the two
 * arguments and a fixed integer, then sends transaction code 2. It returns null when the reply
 * holds no binder. Otherwise it returns the in-process implementation found by
 * queryLocalInterface, or wraps the binder in a SignalGeneratorProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignalGeneratorProxy2
   extends ParcelableProxy
   implements SignalCreator {

   @Override
   public final SignalGenerator createSignalGenerator(ActivityRef activityRef, AdapterCreator adapterCreator) {
       Parcel request = obtainRequest();
       ParcelableGs.parcel(request, activityRef);
       ParcelableGs.parcel(request, adapterCreator);
       request.writeInt(223104000);
       Parcel reply = this.transactForResult(request, 2);
       IBinder binder = reply.readStrongBinder();
       SignalGenerator generator;
       if (binder == null) {
          generator = null;
       } else {
          IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
          // A local object that does not implement SignalGenerator is not used; the binder is
          // wrapped instead.
          generator = local instanceof SignalGenerator ? (SignalGenerator) local : new SignalGeneratorProxy(binder);
       }

       // The reply is recycled only after the binder has been read from it.
       reply.recycle();

       return generator;
   }

   public SignalGeneratorProxy2(IBinder binder) {
      // The descriptor names the remote interface this proxy talks to.
      super(binder, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
   }
}
