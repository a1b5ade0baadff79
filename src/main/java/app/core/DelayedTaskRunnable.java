/*
 * Runnable that reports a named decoder event to the player's event collector when run.
 */
package app.core;

public final class DelayedTaskRunnable implements Runnable {
   public final DecoderEventDispatcher owner;
   public final String eventName;

   @Override
   public final void run() {
      DecoderEventDispatcher dispatcher = this.owner;
      String name = this.eventName;
      DecoderListener listener = dispatcher.listener;
      int sdkInt = DeviceInfo.sdkInt;
      EventCollector collector = ((PlayerListenerImpl)listener).player.eventCollector;
      EventTime eventTime = collector.createEventTime();
      // The event carries the timestamp taken just before it, and the collector is reached through
      // the listener, which must be a PlayerListenerImpl.
      collector.sendEvent(eventTime, 1016, new DecoderEvent(eventTime, name));
   }

   public DelayedTaskRunnable(DecoderEventDispatcher owner, String eventName, long startTime, long elapsed) {
      this.owner = owner;
      this.eventName = eventName;
   }
}
