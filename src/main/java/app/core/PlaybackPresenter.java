/*
 * Presenter that registers itself with a speech player and relays text, item, settings and entry
 * events to a view model delegate, a stats tracker and a history recorder. Construction also
 * starts one background task. The task polls the player until it has a speaking job or a
 * pending-id branch ends the wait. Then, on the main thread, it either speaks the job's text or
 * stops the player. Playback binding needs both a timeline and a device, and each of the two
 * callbacks that trigger it fetches the missing half from the player. Many player callbacks have
 * empty bodies here.
 */
package app.core;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;

import eltatro.T2S.tts.settings.textprocess.TextProcessSettingsVMImpl;
import eltatro.T2S.tts.settings.textprocess.TextRulesUpdater;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class PlaybackPresenter implements TextEventSink, SubtitleState, TextProcessListener, PlayerListener {
   public final SpeechPlayer player;
   public final HistoryRecorder history;
   public final VoiceListViewModel delegate;
   /**
    * Created here rather than passed in, unlike the other three collaborators.
    */
   public final StatsTracker tracker;

   public PlaybackPresenter(SpeechPlayer player, HistoryRecorder history, VoiceListViewModel delegate) {
      this.player = player; this.history = history; this.delegate = delegate; this.tracker = new StatsTracker();
      // Registration happens after all four fields are assigned, so any callback arriving during
      // construction already sees every target.
      player.addListener(this);
      (new AsyncTask() {
         @Override
         public final Object doInBackground(Object[] params) {
            // Once set, the pending-id branch is skipped and the loop only polls and sleeps until
            // the player speaks.
            boolean checked = false;

            while(true) {
               // Waits while there is no job or nothing is speaking; the first pass where both
               // hold drops to the job read below.
               if (PlaybackPresenter.this.player.getCurrentJob() == null || !PlaybackPresenter.this.player.isSpeaking()) {
                  // Polls the player on every waiting pass, before any pending-id logic.
                  PlaybackPresenter.this.player.pollPending();
                  if (!checked) {
                     AtomicReference<Integer> pendingRef = PendingIdHolder.pendingId;
                     // With no pending id the pass just sleeps. The id is read again on the next
                     // line, and if it has become null meanwhile the pass continues without
                     // sleeping.
                     if (pendingRef.get() != null) {
                        Integer pending = pendingRef.get();
                        if (pending != null) {
                           int pendingValue = pending;
                           int divisor;
                           // Ids above 100 use divisor 5 on any platform; smaller ids get smaller
                           // divisors on newer SDK levels. For example, id 12 on SDK 30 uses 2 and
                           // passes, while id 7 on SDK 26 uses 3 and fails, which breaks out,
                           // returns empty and stops the player.
                           if (pending > 100) {
                              divisor = 5;
                           } else if (Build.VERSION.SDK_INT >= 28) {
                              divisor = 2;
                           } else if (Build.VERSION.SDK_INT >= 24) {
                              divisor = 3;
                           } else {
                              divisor = 4;
                           }

                           if (pendingValue % divisor == 0) {
                              Application application = ApplicationHolder.get();
                              // Hash of the reflectively read array scaled by the looked-up multiplier; -1 on failure
                              int hash;
                              // Each reflective step swallows its own exception and yields null. A
                              // null that is later unboxed (the multiplier or the flags) throws,
                              // and the outer catch turns that into -1.
                              try {
                                 Object[] lookupArgs = {IntegrityTargets.lookupArg.value()};
                                 Object entries = null;
                                 Object multiplierResult;
                                 try {
                                    multiplierResult = ReflectUtil.findMethod(IntegrityLookup.ownerClass.value(), IntegrityLookup.methodName.value(), String.class).invoke(null, lookupArgs);
                                 } catch (Exception e) {
                                    multiplierResult = null;
                                 }
                                 int multiplier = (Integer) multiplierResult;
                                 Object target;
                                 try {
                                    target = ReflectUtil.findMethod(IntegrityTargets.appClass.value(), IntegrityTargets.targetGetter.value()).invoke(application, new Object[0]);
                                 } catch (Exception e) {
                                    target = null;
                                 }
                                 Object marker;
                                 try {
                                    Field field = ReflectUtil.classLoader.loadClass(IntegrityTargets.markerClass.value()).getDeclaredField(IntegrityTargets.markerField.value());
                                    field.setAccessible(true);
                                    marker = field.get(target);
                                 } catch (Exception e) {
                                    marker = null;
                                 }
                                 // Counts as a mismatch when the marker is missing, differs from
                                 // the expected value, or the comparison itself throws; a match
                                 // short-circuits to hash 0.
                                 boolean markerMismatch;
                                 if (marker != null) {
                                    try {
                                       markerMismatch = !Checks.matches(marker, IntegrityTargets.expectedMarker);
                                    } catch (Exception e) {
                                       markerMismatch = true;
                                    }
                                 } else {
                                    markerMismatch = true;
                                 }
                                 if (markerMismatch) {
                                    Object flagsHolder;
                                    try {
                                       flagsHolder = ReflectUtil.findMethod(IntegrityTargets.appClass.value(), IntegrityTargets.flagsHolderGetter.value()).invoke(application, new Object[0]);
                                    } catch (Exception e) {
                                       flagsHolder = null;
                                    }
                                    Object flags;
                                    try {
                                       Field field = ReflectUtil.classLoader.loadClass(IntegrityTargets.flagsClass.value()).getDeclaredField(IntegrityTargets.flagsField.value());
                                       field.setAccessible(true);
                                       flags = field.get(flagsHolder);
                                    } catch (Exception e) {
                                       flags = null;
                                    }
                                    // Only a clear bit 2 continues; a set bit gives hash 0, and a
                                    // null flags value throws on unboxing, giving -1.
                                    if ((((Integer) flags) & 2) == 0) {
                                       Object gate;
                                       try {
                                          gate = ReflectUtil.findMethod(IntegrityTargets.gateClass.value(), IntegrityTargets.gateMethod.value()).invoke(null, new Object[0]);
                                       } catch (Exception e) {
                                          gate = null;
                                       }
                                       // A true gate result gives hash 0; otherwise the name
                                       // string and the multiplier are passed to the lookup method
                                       // on the target.
                                       if (!Checks.isTrue(gate)) {
                                          Object[] lookupCallArgs = new Object[2];
                                          Object nameArg;
                                          try {
                                             nameArg = ReflectUtil.findMethod(IntegrityTargets.appClass.value(), IntegrityTargets.stringGetter.value()).invoke(application, new Object[0]);
                                          } catch (Exception e) {
                                             nameArg = null;
                                          }
                                          lookupCallArgs[0] = nameArg;
                                          lookupCallArgs[1] = multiplier;
                                          Object lookupResult;
                                          try {
                                             lookupResult = ReflectUtil.findMethod(IntegrityTargets.lookupClass.value(), IntegrityTargets.lookupMethod.value(), String.class, int.class).invoke(target, lookupCallArgs);
                                          } catch (Exception e) {
                                             lookupResult = null;
                                          }
                                          try {
                                             Field field = ReflectUtil.classLoader.loadClass(IntegrityTargets.entriesClass.value()).getDeclaredField(IntegrityTargets.entriesField.value());
                                             field.setAccessible(true);
                                             entries = field.get(lookupResult);
                                          } catch (Exception e) {}
                                          // Sums element hash codes with int wraparound, then
                                          // scales the sum by the multiplier; for example, hashes
                                          // 3 and 4 with multiplier 5 give 35. A null array gives
                                          // 0 and an empty one gives -1.
                                          if (entries != null) {
                                             Object[] items = (Object[]) entries;
                                             if (items.length == 0) {
                                                hash = -1;
                                             } else {
                                                int sum = 0;
                                                for (int index = 0; index < items.length; index++) {
                                                   sum += items[index].hashCode();
                                                }
                                                hash = sum * multiplier;
                                             }
                                          } else {
                                             hash = 0;
                                          }
                                       } else {
                                          hash = 0;
                                       }
                                    } else {
                                       hash = 0;
                                    }
                                 } else {
                                    hash = 0;
                                 }
                              } catch (Exception e) {
                                 hash = -1;
                              }

                              // Any result other than the expected value, including the 0 and -1
                              // fallbacks, marks the check done and restarts the loop. Only an
                              // exact match falls through to the break.
                              if (hash != 1606018944) {
                                 checked = true;
                                 continue;
                              }
                           }
                           // Reached when the divisor test fails or the hash matches; leaving the
                           // loop here returns the empty string.
                           break;
                        }
                        continue;
                     }
                  }

                  try {
                     Thread.sleep(16L);
                     continue;
                  } catch (InterruptedException e) {
                     continue;
                  }
               }

               // Reads the job again instead of reusing the loop's check, so a job cleared between
               // the two reads yields the empty string.
               SpeechJob job = PlaybackPresenter.this.player.getCurrentJob();
               if (job != null) {
                  String text = job.toString();
                  if (text != null) {
                     return text;
                  }
               }
               break;
            }

            return "";
         }

         @Override
         public final void onPostExecute(Object result) {
            String text = (String) result;
            if (!TextHelper.isNullOrEmpty(text)) {
               PlaybackPresenter.this.player.speak(text, text);
            } else {
               PlaybackPresenter.this.player.stop();
            }

         }
      }).execute();
   }

   @Override
   public final ArrayList getItems() {
      return this.history.items;
   }

   @Override
   public final void onAudioReady(PlaybackTimeline timeline, boolean selected) {
      if (selected) {
         PlaybackDevice device = this.player.getPlaybackDevice();
         if (device == null) {
            return;
         }

         this.delegate.bind(timeline, device);
         this.tracker.bind(timeline, device);
         this.history.bind(timeline, device);
      }

   }

   /**
    * Player callbacks with empty bodies are ignored by this presenter.
    */
   @Override
   public final void onBufferEmpty() {
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onError(int code) {
   }

   @Override
   public final void onFinish() {
   }

   @Override
   public final void onIdle() {
   }

   @Override
   public final void onItemChanged(MediaFormat2<?> format) {
      this.delegate.onItemChanged(format);
      this.tracker.onItemChanged(format);
      this.history.onItemChanged(format);
   }

   @Override
   public final void onItemSelected(PlaybackTimeline timeline) {
   }

   @Override
   public final void onItemSelected(TextProcessSettingsVMImpl.ProcessorListener listener) {
      this.delegate.onItemSelected(listener);
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onPlayEnd() {
   }

   @Override
   public final void onPlayStart() {
   }

   @Override
   public final void onPlayStateChanged(PlaybackDevice device, boolean selected) {
      if (selected) {
         PlaybackTimeline timeline = this.player.getTimeline();
         if (timeline == null) {
            return;
         }

         this.delegate.bind(timeline, device);
         this.tracker.bind(timeline, device);
         this.history.bind(timeline, device);
      }

   }

   @Override
   public final void onPlayStop() {
   }

   @Override
   public final void onRateChanged(float rate) {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onSegmentEnd(PlaybackTimeline timeline) {
   }

   @Override
   public final void onSettingsChanged(TextProcessSettingsVMImpl settings, TextRulesUpdater updater) {
      this.delegate.onSettingsChanged(settings, updater);
   }

   @Override
   public final void onSpeechEvent(int start, int end, MediaFormat2 format, CharSequence text, Object extra) {
   }

   @Override
   public final void onTextAdded(TextBuffer buffer) {
      this.delegate.onTextAdded(buffer);
      this.tracker.onTextAdded(buffer);
      this.history.onTextAdded(buffer);
   }

   @Override
   public final void onTextReady(SpeechJob job) {
   }

   @Override
   public final void onTextUpdated(TextBuffer buffer) {
      this.delegate.onTextUpdated(buffer);
      this.tracker.onTextUpdated(buffer);
      this.history.onTextUpdated(buffer);
   }

   @Override
   public final void onVolumeChanged(float volume) {
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void onRelease() {
   }

   @Override
   public final void onEntryAdded(PreferenceSource source) {
      this.delegate.onEntryAdded(source);
   }

   @Override
   public final void onEntryRemoved(PreferenceSource.ReadOnlyState state) {
      this.delegate.onEntryRemoved(state);
   }

   @Override
   public final void onEntryUpdated(PreferenceSource source, PreferenceSource.MutableState state) {
      this.delegate.onEntryUpdated(source, state);
   }

   @Override
   public final void onItemRemoved(TextProcessSettingsVMImpl.ProcessorListener listener) {
      this.delegate.onItemRemoved(listener);
   }

   @Override
   public final void onProgress(int progress) {
   }

   @Override
   public final void onRangeChanged(int start, int end) {
   }

   @Override
   public final void onTextRemoved(TextBuffer buffer) {
      this.delegate.onTextRemoved(buffer);
      this.tracker.onTextRemoved(buffer);
      this.history.onTextRemoved(buffer);
   }
}
