/*
 * Abstract TextureView base for a video player: subclasses supply playback control and state
 * queries, while the constructor creates a FrameThrottle and a SurfaceListener that receives this
 * view. Scaling, rotation, stream type, seek-complete and progress hooks default to doing nothing.
 */
package app.core;

import android.content.Context;
import android.view.TextureView;

public abstract class VideoPlayerView extends TextureView implements ActionCallback {
    public final FrameThrottle renderState;
    public final SurfaceListener surfaceListener;

    /**
     * Stored as given and may be null, since it is a boxed Integer.
     */
    public final Integer sessionId;

    public VideoPlayerView(Context context, Integer num) {
        super(context);

        renderState = new FrameThrottle();
        surfaceListener = new SurfaceListener(context, this);


        sessionId = num;
    }

    public abstract void setVolumes(float f, float f2);

    public void setScalingMode(int i) {
    }

    public void setVideoRotation(int i) {
    }

    public void setAudioStreamType(int i) {
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void stop();

    public abstract void seekTo(int i);

    @Override
    public abstract void invoke();

    public abstract void setMediaSource(MediaSource mediaSource);

    public abstract void showMessage(String str);

    public void onSeekComplete(int i) {
    }

    public void onProgress(int i) {
    }

    /**
     * By default only the first string is shown, and the array argument is ignored.
     */
    public void onErrorMessage(String str, String[] strArr) {
        showMessage(str);
    }

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract long getBufferedPosition();

    public abstract String getDecoderName();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract int getBufferedPercentage();

    public abstract int getVolumeLevel();

    public abstract int getRendererCount();
}
