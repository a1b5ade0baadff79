/*
 * Holds the copy-to-speak settings as ValueHolder4 values taken from one SettingsCache, which is
 * opened in the constructor and closed in onCleared. The constructor wires observers so that
 * switching serviceEnabled on or off starts or stops the service, and turning off both ctsSwitch
 * and repeatSwitch turns serviceEnabled off. Changes to the overlay permission are forwarded into
 * ctsEnabledLive.
 */
package eltatro.T2S.copy2speak.settings;

import app.core.ObservableState;
import app.core.OverlayPermissionManager;
import app.core.Resource;
import app.core.ViewModelBase;
import app.core.SettingsCache;
import app.core.ValueHolder4;

public final class C2SSettingsVM extends ViewModelBase {

    public final OverlayPermissionManager settingsRepo;
    public final SettingsCache prefs;
    public String repeatCountLabel;
    public String ctsTextCountLabel;
    public final ValueHolder4<Boolean> ctsEnabledFlag;
    public final ValueHolder4<Boolean> pauseFlag;
    public final ValueHolder4<Boolean> foregroundFlag;
    public final ValueHolder4<Boolean> ttsSwitch;
    public final ValueHolder4<Boolean> serviceEnabled;
    public final ValueHolder4<Boolean> ctsSwitch;
    public final ValueHolder4<Boolean> repeatSwitch;
    public final ObservableState<Resource<Boolean>> ctsEnabledLive;

    public C2SSettingsVM(final OverlayPermissionManager settingsRepo) {
        this.settingsRepo = settingsRepo;
        this.ctsEnabledLive = new ObservableState<>();

        final ValueHolder4<Boolean> permissionState = settingsRepo.overlayPermissionState;
        permissionState.observe(this,
                new ServiceStateObserver(permissionState, permissionState, this));

        final SettingsCache prefs = new SettingsCache();
        this.prefs = prefs;
        // serviceEnabled and the local ctsEnabledCache are one holder; EnabledObserver is attached
        // to it at the end of the constructor.
        final ValueHolder4<Boolean> ctsEnabledCache = (this.serviceEnabled = prefs.getCtsEnabled());
        this.ctsSwitch = prefs.getCtsUrl();
        this.repeatSwitch = prefs.getCtsText();
        int value;
        SettingsCache cache = prefs;
        ValueHolder4<Integer> cache2 = cache.c2sModeCache;
        // Creates the CTS_TEXT_CC int setting with 0 on first use and stores it back in the cache,
        // so later reads reuse the same holder.
        if (cache2 == null) {
            cache2 = cache.createIntSetting(0, "CTS_TEXT_CC");
            cache.c2sModeCache = cache2;
        }
        value = cache2.getValue();
        // The count is copied into a string once, here; nothing in this class refreshes the label
        // when the setting changes later.
        this.ctsTextCountLabel = String.valueOf(value);
        cache = prefs;
        ValueHolder4<Boolean> cache4 = cache.ctsEnabledCache;
        if (cache4 == null) {
            cache4 = cache.createBooleanSetting("FG", false);
            cache.ctsEnabledCache = cache4;
        }
        this.foregroundFlag = cache4;
        this.ttsSwitch = prefs.getCtsRepeat();
        this.ctsEnabledFlag = prefs.getC2s10Compat();
        this.pauseFlag = prefs.getC2sFsb();

        value = prefs.getCtsRepeatTimes().getValue().intValue();
        this.repeatCountLabel = String.valueOf(value);

        // These three use observeForever, unlike the permission observer above, which is
        // registered with this view model as its owner.
        ctsEnabledCache.observeForever(new EnabledObserver(ctsEnabledCache, ctsEnabledCache, this));
        this.ctsSwitch.observeForever(new CtsObserver(this.ctsSwitch, this.ctsSwitch, this));
        this.repeatSwitch.observeForever(new RepeatObserver(this.repeatSwitch, this.repeatSwitch, this));
    }

    /**
     * Sets serviceEnabled to false once both ctsSwitch and repeatSwitch are false. It never sets
     * the flag to true.
     */
    public static final void updateSwitchState(final C2SSettingsVM vm) {
        if (!vm.ctsSwitch.getValue() && !vm.repeatSwitch.getValue()) {
            vm.serviceEnabled.setValue(false);
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        prefs.close();
    }
}
