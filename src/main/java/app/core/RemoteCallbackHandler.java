/*
 * Multi-purpose callback whose three Object fields are cast to different types by each interface
 * method. forwardResult delivers a payload to first as a ResultTarget. dispatchFinish attaches
 * state data to the controller's ad view and then completes a handle. handleMessage with variant 2
 * writes a client record and two strings into a parcel and sends it. Each method must be used with
 * the constructor arguments that match its casts, or it throws ClassCastException.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackHandler implements ResultForwarder, DispatchFinisher, MessageHandler, Observer2 {
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;

   public RemoteCallbackHandler(int variant, Object first, Object second, Object third) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Places the target in first and the source in third, matching what forwardResult casts;
    * variant is set to 0.
    */
   public RemoteCallbackHandler(ResultSource source, ResultTarget target, ResultContext context) {
      this.variant = 0;
      this.third = source;
      this.first = target;
      this.second = context;
   }

   @Override
   public final void forwardResult(CallbackResult result) {
      try {
         ResultTarget target = (ResultTarget)this.first;
         target.deliver(result.getPayload());
      } catch (RemoteException e) {
         // A RemoteException from the target goes to Logger3.log(6) and is swallowed, so delivery
         // failure does not reach the caller.
         Logger3.log(6);
      }

   }

   @Override
   public final void dispatchFinish(boolean finished) {
      ResultState state = (ResultState)this.first;
      AdController controller = (AdController)this.second;
      CompletionHandle completion = (CompletionHandle)this.third;
      boolean canAttach;
      // Attaches only when both the data value and the ad view are present; completion runs in
      // either case.
      if(state.data.value != null && controller.getAdView() != null) {
         canAttach = true;
      } else {
         canAttach = false;
      }

      if(canAttach) {
         // getAdView is called a second time here, so it must still return the view that was
         // checked above.
         controller.getAdView().attach(state.data.value);
      }

      completion.complete();
   }

   @Override
   public final void handleMessage(Object message) {
      if(this.variant != 2) {
         Event event = (Event)message;
      } else {
         ClientPayload payload = (ClientPayload)this.first;
         String firstValue = (String)this.second;
         String secondValue = (String)this.third;
         ParcelableProxy proxy = (ClientServiceProxy)message;
         ClientDescriptor descriptor = (ClientDescriptor)payload;
         ClientRecord record = new ClientRecord(descriptor.version, descriptor.name);
         // The parcel is filled in this order: record, first string, second string. It is then
         // sent as transaction code 2, and the receiver must read in the same order.
         Parcel parcel = proxy.obtainParcel();
         ParcelUtil.writeRecord(parcel, record);
         parcel.writeString(firstValue);
         parcel.writeString(secondValue);
         proxy.transactVoid(parcel, 2);
      }

   }
}
