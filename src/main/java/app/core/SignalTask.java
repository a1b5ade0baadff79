/*
 * A Runnable that logs one timed signal event through telemetry. It reaches telemetry via the
 * owner's callbacks.
 */
package app.core;

public final class SignalTask implements Runnable {
   public final int eventType;
   public final long timestamp;
   public final CallbackHolder2 owner;

   public SignalTask(int eventType, long timestamp, CallbackHolder2 owner) {
      super();
      this.eventType = eventType;
      this.timestamp = timestamp;
      this.owner = owner;
   }

   @Override
   public final void run() {
      Object callbacks = this.owner.callbacks;
      int sdkInt = AudioUtil.SDK_INT;
      // The owner's callbacks must be a MarkerImpl. A new event is created for the configured
      // session and logged with code 1018 and a payload of the event type, timestamp and event.
      Telemetry telemetry = ((MarkerImpl) callbacks).delegate.telemetry;
      Event event = telemetry.createEvent(telemetry.config.session);
      telemetry.log(event, 1018, new EventPayload(this.eventType, this.timestamp, event));
   }
}
