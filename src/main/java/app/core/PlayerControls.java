/*
 * Contract for a media player controller. It combines live state holders for playback, events,
 * session, current source and queue with setters for providers and options, and with lifecycle
 * calls that load, start, stop and tear down playback. The observe methods return a value holder
 * per player property, typed where the value is a Boolean or Float. Nested interfaces describe
 * playback info, name or id providers, and a media source.
 */
package app.core;

import android.graphics.drawable.Drawable;

import kotlin.coroutines.Continuation;

public interface PlayerControls {
   StateHolder getDispatcher();

   StateHolder getRenderer();

   MutableLiveValue getPlaybackState();

   MutableLiveValue getPlayerEvents();

   MutableLiveValue getSession();

   MutableLiveValue<? extends MediaSource> getCurrentSource();

   MutableLiveValue<? extends PlaybackState2> getQueue();

   void setTitleProvider(TitleProvider provider);

   void setMetadataListener(MetadataProvider provider);

   void setCaptionsSource(SourceProvider source);

   void setOptions(PlaybackState2 options);

   void loadSource(MediaSource source, boolean autoPlay);

   void resume();

   void stop();

   void release();

   void clear();

   void prepare();

   void close();

   ValueHolder4 observeLoading();

   ValueHolder4 observeVolume();

   ValueHolder4 observeSize();

   ValueHolder4 observeSeeking();

   ValueHolder4 observeReady();

   ValueHolder4 observeProgress();

   ValueHolder4 observePosition();

   ValueHolder4 observeEnded();

   ValueHolder4 observeError();

   ValueHolder4 observeDuration();

   ValueHolder4 observeBuffering();

   ValueHolder4 observeBuffered();

   ValueHolder4<Boolean> observePlaying();

   ValueHolder4<Float> observeRate();

   ValueHolder4<Float> observeBitrate();

   /**
    * Read-only playback flags plus text metadata; the same type serves as the setOptions argument
    * and as the queue value.
    */
   public interface PlaybackState2 {
      boolean isPlaying();

      boolean isMuted();

      String getTitle();

      String getAuthor();

      String getDescription();
   }

   public interface MetadataProvider {
      String getName();
   }

   /**
    * Pairs an id with the MediaSource it refers to.
    */
   public interface SourceProvider {
      String getId();

      MediaSource getMediaSource();
   }

   public interface TitleProvider {
      String getName();
   }

   public interface MediaSource {
      boolean isLive();

      String getUrl();

      /**
       * Takes a Continuation and returns Object, which is the compiled shape of a Kotlin suspend
       * function. The return value is either the drawable or a suspension marker.
       */
      Object loadDrawable(Continuation<? super Drawable> continuation);
   }
}
