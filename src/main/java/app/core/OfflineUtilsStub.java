/*
 * Binder stub that dispatches incoming transactions by code to OfflineUtilsImpl methods. Code 1
 * reads an Intent, code 2 reads a remote object wrapper and two strings, and code 3 reads nothing.
 * Handled codes write a no-exception reply and return true; any other code returns false.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;

public abstract class OfflineUtilsStub extends InterfaceStub implements OfflineUtils {
   public static final int DEFAULT_CODE;

   static {
      DEFAULT_CODE = 0;
   }

   public OfflineUtilsStub() {
      super("com.google.android.gms.ads.internal.offline.IOfflineUtils");
   }

   @Override
   public final boolean onTransactInternal(int code, Parcel data, Parcel reply) {
      // Every handled code casts this to OfflineUtilsImpl, so a subclass of any other type throws
      // ClassCastException on codes 1 to 3.
      if(code != 1) {
         if(code != 2) {
            if(code != 3) {
               return false;
            }

            ((OfflineUtilsImpl)this).onStop();
         } else {
            // Reads must follow the sender's write order: strong binder first, then the two
            // strings.
            RemoteObjectWrapper wrapper = RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder());
            String first = data.readString();
            String second = data.readString();
            ParcelUtil.checkNoDataAvail(data);
            ((OfflineUtilsImpl)this).onOfflineRequest(wrapper, first, second);
         }
      } else {
         Intent intent = (Intent)ParcelUtil.readParcelable(data, Intent.CREATOR);
         ParcelUtil.checkNoDataAvail(data);
         ((OfflineUtilsImpl)this).onIntent(intent);
      }

      reply.writeNoException();
      return true;
   }
}
