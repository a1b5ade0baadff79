/*
 * Builds an ad overlay description and launches it when show is called. The constructor only
 * stores its collaborators. show resolves the navigation host from the pending request and marks
 * the overlay controller active. It then collects the video settings (check result, enabled flag
 * and level) only when hasSettings is true, and adds the device flag, the caller's requested flag
 * and the response flag to make an OverlayConfig. Finally it notifies the optional callback, packs
 * everything into an AdOverlayInfoParcel and hands it to AdsUtils.launchOverlay.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdOverlayLauncher implements AppOpenOverlayAction {
    public final AdRequest adWebView;
    public final AdParameters adResponse;
    public final AdConfig listener;
    public final boolean hasSettings;
    public final AdController overlayController;
    public final TargetingInfo gmsInfo;
    public final VideoControls settings;
    public final Context context;

    public AdOverlayLauncher(Context context, AdConfig listener, PendingAdRequest adWebView, AdParameters adResponse, OverlayAdController overlayController, TargetingInfo gmsInfo, boolean hasSettings, VideoControls settings) {
        this.context = context;
        this.listener = listener;
        this.adWebView = adWebView;
        this.adResponse = adResponse;
        this.overlayController = overlayController;
        this.gmsInfo = gmsInfo;
        this.settings = settings;
        this.hasSettings = hasSettings;
    }

    @Override
    public final void show(boolean requested, Context overlayContext, OverlayCallback callback) {
        NavigationHost host = (NavigationHost) AppUtils3.getUncheckedResult(this.adWebView);
        // The controller is marked active before the parcel that carries it is built and launched.
        this.overlayController.setActive(true);
        // check(false) is called only when settings exist; without them the result is false.
        boolean checked = this.hasSettings ? this.settings.check(false) : false;

        DeviceUtils deviceUtils = AppContainer.instance.deviceUtils;
        boolean deviceFlag = DeviceUtils.isDeviceFlagSet(this.context);
        boolean withSettings = this.hasSettings;
        boolean enabled;
        if (withSettings) {
            VideoControls controls = this.settings;
            // enabled is read while holding the controls' monitor, the same monitor used below for
            // level, so each read sees the value as it stands under that lock.
            synchronized (controls) {
                enabled = controls.enabled;
            }
        } else {
            enabled = false;
        }

        float level;
        if (withSettings) {
            VideoControls controls = this.settings;
            synchronized (controls) {
                level = controls.level;
            }
        } else {
            // Without settings the level falls back to 0.0F, matching the false defaults above.
            level = 0.0F;
        }

        boolean responseFlag = this.adResponse.flag;
        // Argument order is checked, device flag, enabled, level, requested, response flag, and a
        // fixed false last.
        OverlayConfig overlayConfig = new OverlayConfig(checked, deviceFlag, enabled, level, requested, responseFlag, false);
        // The callback is optional here; when it is given, it is also passed into the parcel
        // below.
        if (callback != null) {
            callback.onOverlayPrepared();
        }

        AdOverlayInfoParcel overlayInfo = new AdOverlayInfoParcel(host.getSecondaryRoute(),
                this.overlayController, this.adResponse.mode, this.listener,
                this.adResponse.label, overlayConfig, this.adResponse.info.secondary,
                this.adResponse.info.primary, this.gmsInfo.value, callback);
        AdsUtils.launchOverlay(overlayContext, overlayInfo, true);
    }
}
