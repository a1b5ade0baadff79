/*
 * Client-side binder proxy for ad-load callbacks: each method writes its arguments into a parcel
 * and sends a transaction with its own code.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class AdLoadCallbackProxy extends ParcelableProxy implements AdLoadCallback {
   public AdLoadCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
   }

   @Override
   public final void onAdLoaded(CallbackParams params) {
      Parcel parcel = this.obtainParcel();
      ParcelUtil.write(parcel, params);
      // Code 2 marks the loaded callback, and the remote side must use the same codes, so
      // renumbering breaks the interface.
      this.transactVoid(parcel, 2);
   }

   @Override
   public final void onAdShown() {
      // An argument-free parcel is sent with code 1.
      this.transactVoid(this.obtainParcel(), 1);
   }
}
