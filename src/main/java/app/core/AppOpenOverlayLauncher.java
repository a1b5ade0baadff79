/*
 * Shows an app open ad as a full-screen overlay. showOverlay takes the AdRenderer out of the ad
 * response, marks the controller active, and builds the overlay's video settings and orientation.
 * It then notifies the listener and passes everything in an AdOverlayInfoParcel to
 * AdsUtils.launchOverlay. Mute state and volume come from the shared VideoControls only when
 * fullscreen is set; otherwise the overlay is unmuted at zero volume. An orientation of -1 in the
 * app open parameters means the orientation is taken from the targeting info.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AppOpenOverlayLauncher implements AppOpenOverlayAction {
    public final AdConfig adSettings;
    public final AdResponse adResponse;
    public final AdParameters appOpenConfig;
    public final AdController adController;
    public final TargetingInfo targetingInfo;
    public final boolean fullscreen;
    public final VideoControls videoControls;

    public AppOpenOverlayLauncher(AdConfig adSettings, AdResponseTask adResponse, AdParameters appOpenConfig, AppOpenAdController adController, TargetingInfo targetingInfo, boolean fullscreen, VideoControls videoControls) {
        this.adSettings = adSettings;
        this.adResponse = adResponse;
        this.appOpenConfig = appOpenConfig;
        this.adController = adController;
        this.targetingInfo = targetingInfo;
        this.fullscreen = fullscreen;
        this.videoControls = videoControls;
    }

    @Override public final void showOverlay(boolean z, Context context, OverlayListener listener) {
        // The response must hold an AdRenderer or this cast fails; its ad data later goes into the
        // overlay parcel.
        AdRenderer renderer = (AdRenderer) AppUtils3.getUncheckedResult(adResponse);
        adController.setActive(true);
        // The first OverlayConfig flag is true outside fullscreen, and in fullscreen it is
        // whatever videoControls.isAllowed(true) returns.
        boolean micAccess = !fullscreen || videoControls.isAllowed(true);
        boolean isMuted;
        if (fullscreen) {
            // Each field is read while holding the lock on videoControls, but in two separate
            // blocks, not as one snapshot.
            synchronized (videoControls) {
                isMuted = videoControls.muted;
            }
        } else {
            isMuted = false;
        }
        float volume;
        if (fullscreen) {
            synchronized (videoControls) {
                volume = videoControls.volume;
            }
        } else {
            volume = 0.0f;
        }
        // The second and last flags are fixed at true and false, while z and the closable setting
        // pass straight through.
        OverlayConfig overlayConfig = new OverlayConfig(micAccess, true, isMuted, volume, z, appOpenConfig.closable, false);
        // A null listener is allowed: the shown callback is skipped and null also goes into the
        // parcel.
        if (listener != null) {
            listener.onShown();
        }
        AdsUtils utils = AppContainer.instance.adsUtils;
        AdsDataRef adsDataRef = renderer.getAdData();
        AdController controller = adController;
        int i = appOpenConfig.orientation;
        // Worked case: -1 with targeting type 1 becomes 7, and with type 2 becomes 6. Any other
        // type, or missing orientation info, logs an error and keeps -1.
        if (i == -1) {
            OrientationInfo info = targetingInfo.orientationInfo;
            if (info != null) {
                int orientation = info.type;
                if (orientation == 1) {
                    orientation = 7;
                } else if (orientation == 2) {
                    orientation = 6;
                } else {
                    Logger3.logError("Error setting app open orientation; no targeting orientation available.");
                    orientation = appOpenConfig.orientation;
                }
                i = orientation;
            } else {
                Logger3.logError("Error setting app open orientation; no targeting orientation available.");
                i = appOpenConfig.orientation;
            }
        }
        AdsUtils.launchOverlay(context, new AdOverlayInfoParcel(adsDataRef, controller, i, adSettings, appOpenConfig.adUnit, overlayConfig, appOpenConfig.identifiers.appId, appOpenConfig.identifiers.trackingId, targetingInfo.targetingKey, listener), true);
    }
}
