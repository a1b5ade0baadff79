/*
 * Fans ad lifecycle, load-failure, metadata and event callbacks out to seven listener slots. Each
 * slot is an AtomicReference that may be empty and can be replaced while dispatches run. Each
 * dispatch method reads the slots it targets at call time, skips empty ones and notifies the rest
 * in a fixed order, either inline or through RefCalls.ifPresent with a small action object. Inline
 * calls catch RemoteException, logging a warning, and NullPointerException, so either exception
 * from one listener doesn't stop the following ones. onStart also updates the load state of the
 * tracker held by frameworkHolder before any listener hears of the start.
 */
package app.core;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AdCallbackRelay extends AdEventForwarder implements AdMetadataListener, AdFailureListener, AdEventListener, AdLoadErrorListener, AdClickListener, AdEventSink, AdLifecycleListener {
    /**
     * Listener slots start empty, and every dispatch calls get() anew, so a listener stored later
     * receives only events dispatched after that.
     */
    public final AtomicReference appEventListener = new AtomicReference();
    public final AtomicReference adListener = new AtomicReference();
    public final AtomicReference contentListener = new AtomicReference();
    public final AtomicReference playbackListener = new AtomicReference();
    public final AtomicReference adErrorListener = new AtomicReference();
    public final AtomicReference rewardListener = new AtomicReference();
    public final AtomicReference metadataListener = new AtomicReference();
    /**
     * Source of the tracker whose LoadState onStart marks as started; when it holds no tracker,
     * that step is skipped.
     */
    public final AdFrameworkHolder frameworkHolder;

    public AdCallbackRelay(AdFrameworkHolder frameworkHolder) {
        this.frameworkHolder = frameworkHolder;
    }

    @Override
    public final void setEventSink(AdEventSink sink) {
        throw null;
    }

    /**
     * Sends the same payload and two strings to the content, error and playback listeners through
     * action objects, then to the reward listener as a raw one-way binder transaction.
     */
    @Override
    public final void onEvent(EventPayload payload, String str, String str2) {
        RefCalls.ifPresent(this.contentListener, new ContentEventAction(3, payload));
        RefCalls.ifPresent(this.adErrorListener, new EventStringAction(2, payload, str, str2));
        RefCalls.ifPresent(this.playbackListener, new PlaybackEventAction(3, payload));
        // The reward slot is read once here, and the cast assumes it holds a RewardCallbackProxy,
        // whose obtainRequest supplies the parcel to fill.
        AtomicReference atomicReference = this.rewardListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                RemoteProxyBase proxy = (RewardCallbackProxy) t;
                // The parcel is filled in a fixed order, payload binder then the two strings,
                // which the receiving side must read back in the same order; transaction code 2
                // selects the call there.
                Parcel parcel = proxy.obtainRequest();
                ParcelWriter.writeBinder(parcel, payload);
                parcel.writeString(str);
                parcel.writeString(str2);
                proxy.transactOneway(parcel, 2);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    /**
     * Only the metadata listener is told of metadata changes.
     */
    @Override
    public final void onMetadataChanged(AdMetadata metadata) {
        AtomicReference atomicReference = this.metadataListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((MetadataCallback) t).onMetadata(metadata);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    /**
     * Both the ErrorInfo action and the load-error action go to the content listener, in that
     * order; no other slot is notified.
     */
    @Override
    public final void dispatchLoadError(ErrorInfo errorInfo) {
        RefCalls.ifPresent(this.contentListener, new ErrorInfoAction(7, errorInfo));
        RefCalls.ifPresent(this.contentListener, new LoadErrorAction(1, errorInfo));
    }

    @Override
    public final void onAdFailedToLoad(ErrorInfo errorInfo) {
        // The numeric code is read once up front: the ad listener receives the full ErrorInfo
        // first and then this code, and the playback listener receives only the code.
        int i = errorInfo.code;
        AtomicReference atomicReference = this.adListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((AdCallback) t).onFailedWithError(errorInfo);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
        // The slot is read again rather than reusing the earlier value, so a listener swapped in
        // between the two calls gets the code call.
        AtomicReference atomicReference2 = this.adListener;
        Object t2 = atomicReference2.get();
        if (t2 != null) {
            try {
                ((AdCallback) t2).onFailedWithCode(i);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
        AtomicReference atomicReference3 = this.playbackListener;
        Object t3 = atomicReference3.get();
        if (t3 != null) {
            try {
                ((PlaybackCallback) t3).onLoadFailed(i);
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    @Override
    public final void dispatchImpression() {
        // Impressions go only to the app event listener, which must be an AdEventForwarder for the
        // cast to succeed.
        RefCalls.ifPresent(this.appEventListener, listener -> ((AdEventForwarder) listener).dispatchImpression());
    }

    @Override
    public final void dispatchClick() {
        // Clicks go only to the content listener, using the shared RefCalls.clickAction instance.
        RefCalls.ifPresent(this.contentListener, RefCalls.clickAction);
    }

    @Override
    public final void onStart() {
        // The tracker's state is set to status 1 and refreshed before any listener is notified, so
        // listeners reacting to the start see the updated state.
        TrackerHandle tracker = this.frameworkHolder.tracker;
        if (tracker != null) {
            LoadState loadState = (LoadState) tracker.state;
            // Locking on the LoadState object keeps the status write and the refresh together
            // relative to other code that synchronizes on it.
            synchronized (loadState) {
                loadState.status = 1;
                loadState.refresh();
            }
        }
        AtomicReference atomicReference = this.contentListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((ContentCallback) t).onStarted();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
        AtomicReference atomicReference2 = this.playbackListener;
        Object t2 = atomicReference2.get();
        if (t2 != null) {
            try {
                ((PlaybackCallback) t2).onStarted();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    /**
     * Both listeners are told of the stop before the content listener receives onFinished, so
     * content callbacks arrive as stopped, then finished.
     */
    @Override
    public final void onStop() {
        AtomicReference atomicReference = this.contentListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((ContentCallback) t).onStopped();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
        AtomicReference atomicReference2 = this.playbackListener;
        Object t2 = atomicReference2.get();
        if (t2 != null) {
            try {
                ((PlaybackCallback) t2).onStopped();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
        AtomicReference atomicReference3 = this.contentListener;
        Object t3 = atomicReference3.get();
        if (t3 != null) {
            try {
                ((ContentCallback) t3).onFinished();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    /**
     * Change notifications reach the ad listener first, then the playback listener.
     */
    @Override
    public final void onChanged() {
        AtomicReference atomicReference = this.adListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((AdCallback) t).onAdChanged();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
        AtomicReference atomicReference2 = this.playbackListener;
        Object t2 = atomicReference2.get();
        if (t2 != null) {
            try {
                ((PlaybackCallback) t2).onChanged();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    /**
     * Resume, pause and destroy are reported only to the playback listener.
     */
    @Override
    public final void onResume() {
        AtomicReference atomicReference = this.playbackListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((PlaybackCallback) t).onResumed();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    @Override
    public final void onPause() {
        AtomicReference atomicReference = this.playbackListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((PlaybackCallback) t).onPaused();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }

    @Override
    public final void onDestroy() {
        AtomicReference atomicReference = this.playbackListener;
        Object t = atomicReference.get();
        if (t != null) {
            try {
                ((PlaybackCallback) t).onDestroyed();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.isLoggable(5);
            }
        }
    }
}
