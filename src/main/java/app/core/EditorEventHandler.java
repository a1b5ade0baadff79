/*
 * Playback listener for a Player that also acts as a ToggleCallback. Most of the player callbacks
 * here are empty. onShow registers this handler on the session. onHide walks the session registry
 * and builds a label for each device that is not a default reference. describe and
 * describeWithDefault build text labels for devices, and the second one resolves default
 * references through the registry. collectState collects a speech job's raw output states on the
 * default dispatcher and ends the collection by throwing when a terminal state appears.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class EditorEventHandler implements ToggleCallback, PlayerListener {

   public final Player session;
   public final AppLogger logger;
   public final BillingLogger scope;
   public int pendingCount;

   public EditorEventHandler(Player session, AppLogger logger, BillingLogger scope) {
      this.session = session;
      this.logger = logger;
      this.scope = scope;
   }

   /**
    * A null device gives "null!?". A DefaultDeviceRef gives "default." plus its targetId, without
    * any lookup, so targetId "x" yields "default.x". Any other device gives just its name.
    */
   public static String describe(PlaybackDevice device) {
      return device == null
              ? "null!?"
              : (device instanceof DefaultDeviceRef
              ? StringBuilderFactory.builder("default.").append(((DefaultDeviceRef) device).targetId).toString()
              : device.getName());
   }

   @Override
   public void onReset() {
   }

   @Override
   public void onSegment(int i, int i2, TextSegment segment, CharSequence charSequence, Object obj) {
   }

   @Override
   public void onReady() {
   }

   @Override
   public void onProgress(int i, int i2) {
   }

   @Override
   public void onSpeedChanged(float f) {
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onDeviceAdded(PlaybackDevice device) {
   }

   @Override
   public void onStateChanged(int i) {
   }

   @Override
   public void onError(int i) {
   }

   @Override
   public void onRelease() {
   }

   @Override
   public void onSegmentChanged(TextSegment segment) {
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onPitchChanged(float f) {
   }

   @Override
   public void onDeviceSelected(PlaybackDevice playbackDevice, boolean z) {
   }

   @Override
   public void onPrepared() {
   }

   @Override
   public void onHide() {

      // The registry result is cast to ArrayList, so getAll has to return one, or a
      // ClassCastException is thrown here.
      for (PlaybackDevice device : (ArrayList<PlaybackDevice>) session.getRegistry().getAll()) {

         // Default references are skipped, so only concrete devices are described.
         if (!(device instanceof DefaultDeviceRef)) {
            EditorEventHandler.describe(device);
            this.describeWithDefault(device);
         }

      }

   }

   @Override
   public void onPause() {
   }

   @Override
   public void onShow() {
      session.addListener(this);
   }

   @Override
   public void onBuffering() {
   }

   @Override
   public void onSkip() {
   }

   @Override
   public void onRewind() {
   }

   @Override
   public void onDeviceRemoved(PlaybackDevice d) {
   }

   @Override
   public void onTimelineChanged(Timeline timeline, boolean z) {
   }

   @Override
   public void onEnd() {
   }

   /**
    * Unlike describe, this resolves a DefaultDeviceRef through the registry. If the lookup finds a
    * device, the label is "default.<name> : <tag>". Otherwise it falls back to "default." plus the
    * raw id. A concrete device gives "<name> : <tag>", and null gives "null!?".
    */
   public final String describeWithDefault(PlaybackDevice device) {

      String str;

      if (device == null) {

         str = "null!?";

      } else
         if (device instanceof DefaultDeviceRef) {

            String str2 = ((DefaultDeviceRef) device).targetId;

            PlaybackDevice device2 = session.getRegistry().find(str2);

            if (device2 != null) {

               StringBuilder sb = StringBuilderFactory.builder("default.");
               sb.append(device2.getName());
               sb.append(" : ");
               sb.append(device2.tag);
               str = sb.toString();

            } else {

               str = LineRenderer.concat("default.", str2);

            }

         } else {

            str = device.getName() + " : " + device.tag;

         }

      return str;

   }

   @Override
   public final void collectState(final SpeechJob js) {

      long cLen = js.getText().length();
      PlaybackDevice playbackDevice = session.getCurrentDevice();
      Timeline timeline = session.getTimeline();
      // The language comes from the current timeline's locale. It falls back to "unknown" when
      // there is no timeline or the language is null.
      String langCode = timeline != null ? timeline.getLocale().getLanguage() : null;
      if (langCode == null)
         langCode = "unknown";

      // Every state emitted by the job's raw output passes through this collector. The collector
      // returns Unit to keep collecting, or throws to stop.
      Assertions2.collectOn(js.getRawOutput(), Dispatchers2.DEFAULT, new FlowCollector() {

         @Override
         public final Object emit(final Object obj, final Continuation continuation) {

            final SpeechJob.State state = (SpeechJob.State) obj;

            // Idle and Stopped fall straight through to Unit. Any other state that does not match
            // the cases below also returns Unit.
            if (!ErrorUtils.equalsNullSafe(state, SpeechJob.State.Idle.INSTANCE) && !ErrorUtils.equalsNullSafe(state, SpeechJob.State.Stopped.INSTANCE)) {

               // Starting ends the collection with a CancellationException. Finished does the same
               // on the next check.
               if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Starting.INSTANCE))
                  throw new CancellationException();

               if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Finished.INSTANCE))
                  throw new CancellationException();

               if (state instanceof SpeechJob.State.Errored) {

                  final AudioExportException aExpEx = ((SpeechJob.State.Errored) state).error;

                  // An Errored state whose error is one of the six listed AudioExportException
                  // kinds ends with a CancellationException. Any other error type throws
                  // IllegalStateCheck instead.
                  if (!(aExpEx instanceof AudioExportException.ServiceBindException) && !(aExpEx instanceof AudioExportException.MessageException) && !(aExpEx instanceof AudioExportException.WrappedException) && !(aExpEx instanceof AudioExportException.CancelException) && !(aExpEx instanceof AudioExportException.TimeoutException2) && !(aExpEx instanceof AudioExportException.ExportCanceledException))
                     throw new IllegalStateCheck();

                  throw new CancellationException();

               }

            }

            return UnitValue.INSTANCE;

         }
      });

   }
}
