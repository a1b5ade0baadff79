/*
 * Video controller backed by an optional media content and an optional listener delegate. Aspect
 * ratio and duration come from the media content, or 0 when there is none. The video controller is
 * stored in and read from the delegate under a lock. Every other playback query or command throws
 * RemoteException.
 */
package app.core;

import android.os.RemoteException;

public final class VideoControllerProxy extends VideoControllerBase {
    public final AdListenerDelegate delegate;
    public final MediaContent mediaContent;
    /**
     * This lock keeps a set and a get of the delegate's video controller from interleaving.
     */
    public final Object lock = new Object();

    public VideoControllerProxy(AdListenerDelegate adListenerDelegate, MediaContent mediaContent) {
        this.delegate = adListenerDelegate;
        this.mediaContent = mediaContent;
    }

    @Override
    public final float getAspectRatio() {
        MediaContent mediaContent = this.mediaContent;
        // Returns 0.0 when no media content was given.
        if (mediaContent != null) {
            return mediaContent.getAspectRatio();
        }
        return 0.0f;
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        // This call throws on every use, so any caller must catch RemoteException.
        throw new RemoteException();
    }

    @Override
    public final boolean hasVideoContent() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMutedState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setMuted(boolean z) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setVideoController(VideoController videoController) {
        synchronized (this.lock) {
            AdListenerDelegate adListenerDelegate = this.delegate;
            // With a null delegate, the controller passed in is dropped without notice.
            if (adListenerDelegate != null) {
                adListenerDelegate.setVideoController(videoController);
            }
        }
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() {
        MediaContent mediaContent = this.mediaContent;
        if (mediaContent != null) {
            return mediaContent.getDuration();
        }
        return 0.0f;
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final VideoController getVideoController() {
        synchronized (this.lock) {
            AdListenerDelegate adListenerDelegate = this.delegate;
            if (adListenerDelegate != null) {
                return adListenerDelegate.getVideoController();
            }
            // Returns null when there is no delegate to ask.
            return null;
        }
    }
}
