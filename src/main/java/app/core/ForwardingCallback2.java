/*
 * Relays pause, release and event callbacks to an optional audio sink, and does nothing when the
 * sink is null.
 */
package app.core;

public final class ForwardingCallback2 extends BaseCallback {

   public final AudioSinkBase sink;


   public ForwardingCallback2(AudioSinkBase sink) {
      this.sink = sink;
   }

   @Override
   public final void onEvent(ConfigData data) {
      AudioSinkBase target = this.sink;
      if(target != null) {
         target.reset();
      }
   }

   @Override
   public final void onPause() {
      AudioSinkBase target = this.sink;
      if(target != null) {
         target.pause();
      }

   }

   @Override
   public final void onRelease() {
      AudioSinkBase target = this.sink;
      if(target != null) {
         target.release();
      }

   }

   /**
    * Start and stop leave the sink untouched.
    */
   @Override
   public final void onStart() {}

   @Override
   public final void onStop() {}
}
