/*
 * Binder client for a custom tabs service. Proxy2 wraps a remote IBinder and turns warmup and
 * newSession into synchronous transact calls. Each call obtains a request Parcel and a reply
 * Parcel, then writes the interface token and its argument. It sends a fixed transaction code, 2
 * for warmup and 3 for newSession. It then rethrows any exception the service wrote into the reply
 * and reads back an int as a boolean. Both parcels are recycled in finally, so they go back to the
 * pool even when transact or readException throws.
 */
package app.core;

import android.os.Binder;
import android.support.customtabs.ICustomTabsCallback;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsServiceInterface extends IInterface {

   boolean warmup() throws RemoteException;

   boolean newSession(ICustomTabsCallback.Stub customTabsCallback) throws RemoteException;

   abstract class Stub extends Binder implements CustomTabsServiceInterface {

      public static final int defaultCode;

      static {
         defaultCode = 0;
      }

      public static final class Proxy2 implements CustomTabsServiceInterface {

         public IBinder remote;

         public Proxy2(IBinder binder) {
            remote = binder;
         }

         @Override
         public final IBinder asBinder() {

            return this.remote;
         }

         @Override
         public final boolean warmup() throws RemoteException {

            Parcel parcelSM = Parcel.obtain();
            Parcel parcelNM = Parcel.obtain();

            try {

               parcelSM.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               // Warmup sends a single long 0 as its only argument after the token.
               parcelSM.writeLong(0L);

               final boolean mRemote = remote.transact(2, parcelSM, parcelNM, 0);

               if (!mRemote) {
                  int code = Stub.defaultCode;
               }

               parcelNM.readException();

               // Any nonzero int in the reply reads as true.
               final boolean z3 = parcelNM.readInt() != 0;

               return z3;

            } finally {
               parcelNM.recycle();
               parcelSM.recycle();
            }

         }

         @Override
         public final boolean newSession(final ICustomTabsCallback.Stub c) throws RemoteException {

            Parcel parcelSM = Parcel.obtain();
            Parcel parcelNM = Parcel.obtain();

            try {

               parcelSM.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
               // The callback is passed as a binder object so that the service can call back into
               // this process over the same mechanism.
               parcelSM.writeStrongBinder(c);

               final boolean mRemote = this.remote.transact(3, parcelSM, parcelNM, 0);

               if (!mRemote) {
                  int code = Stub.defaultCode;
               }

               parcelNM.readException();

               final boolean z2 = parcelNM.readInt() != 0;

               return z2;

            } finally {
               parcelNM.recycle();
               parcelSM.recycle();
            }

         }
      }
   }
}
