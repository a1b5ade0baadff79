/*
 * A Binder base that registers itself as the local interface for its descriptor and sends incoming
 * transactions on to onTransactInternal.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
   public InterfaceStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above 0xFFFFFF lie past the user call range, so Binder's own handler tries them
      // first. User codes must carry the matching interface token, or enforceInterface throws.
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.onTransactInternal(code, data, reply);
   }

   public boolean onTransactInternal(int code, Parcel data, Parcel reply) {
      // This throws a NullPointerException unless a subclass overrides it.
      throw null;
   }
}
