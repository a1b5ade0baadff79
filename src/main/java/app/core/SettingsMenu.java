/*
 * Builds the settings list shown to the user: six entries, each with a label, an icon, a fragment
 * or activity target and a visibility. Only the ads preferences entry changes at runtime. Its
 * Observable visibility is set by updateAdsVisibility at creation and again whenever the consent
 * region or the controller state changes, through two LiveData observers tied to the owner. The
 * list order in items is the display order.
 */
package app.core;

import android.os.Build;

import eltatro.T2S.R;
import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;
import eltatro.T2S.floatingcontrol.FloatingControlSettingsActivity;
import eltatro.T2S.settings.CompatibilitySettingsActivity;
import eltatro.T2S.settings.ThemeSettingsActivity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class SettingsMenu {
    public final StateController stateController;
    public final ArrayList<SettingsItem> items;

    public SettingsMenu(StateController stateController, LifecycleOwner owner) {
        this.stateController = stateController;
        ArrayList<SettingsItem> settings = new ArrayList<>();
        // Unlike the other entries, this one opens a fragment instead of an activity.
        settings.add(new SettingsItem(R.string.tts_settings_engine, R.drawable.ic_volume_up_black_24dp, new SettingsItem.FragmentTarget(TtsSettingsFragment.class), 8));
        settings.add(new SettingsItem(R.string.theme,
                R.drawable.ic_style_black_24dp, new ActivityTarget(ThemeSettingsActivity.class, false), 8));
        // The c2s entry gets a fixed ENABLED Observable instead of the numeric visibility the
        // other fixed entries use.
        settings.add(new SettingsItem(R.string.c2s, R.drawable.ic_c2s,
                new ActivityTarget(C2SSettingsActivity.class, false),
                new Observable<SettingsItem.ItemVisibility>(SettingsItem.ItemVisibility.ENABLED)));
        settings.add(new SettingsItem(R.string.floating_control,
                R.drawable.ic_play_circle_outline_black_24dp, new ActivityTarget(
                FloatingControlSettingsActivity.class, Build.VERSION.SDK_INT == Build.VERSION_CODES.P), 8));

        // Starts as DISABLE and is recomputed on the next line, before any observer is attached.
        Observable<SettingsItem.ItemVisibility> adsVisibility = new Observable<SettingsItem.ItemVisibility>(SettingsItem.ItemVisibility.DISABLE);
        updateAdsVisibility(adsVisibility, this);
        LiveData<ConsentRegion> consentValue = ConsentHelper.getStatusState();
        // Both observers rerun the same check, so a change in either consent region or controller
        // state updates the ads entry (one made while the owner is stopped, when it starts again);
        // they are removed when the owner is destroyed.
        consentValue.observe(owner, new ConsentObserver(consentValue, consentValue, adsVisibility, this));
        LiveData<SingletonState> singletonStateValue = stateController.getState();
        singletonStateValue.observe(owner, new StateObserver(singletonStateValue, singletonStateValue, adsVisibility, this));
        settings.add(new SettingsItem(R.string.ads_preferences, R.drawable.ic_toys_black_24dp,
                new ActivityTarget(ADPreferenceSettingsActivity.class, false), adsVisibility));

        settings.add(new SettingsItem(R.string.compatibility_settings, R.drawable.ic_build_black_24dp,
                new ActivityTarget(CompatibilitySettingsActivity.class, false), 8));

        items = settings;
    }

    /**
     * The ads entry is enabled only when the controller state is not Done and the consent region
     * is IN_EEA; a region not yet known (null) or any other region disables it.
     */
    public static final void updateAdsVisibility(Observable<SettingsItem.ItemVisibility> adsVisibility, SettingsMenu menu) {
        if (menu.stateController.getState().getValue() instanceof SingletonState.Done
                || ConsentHelper.getStatusState().getValue() != ConsentRegion.IN_EEA)
            adsVisibility.setValue(SettingsItem.ItemVisibility.DISABLE);
        else
            adsVisibility.setValue(SettingsItem.ItemVisibility.ENABLED);
    }

    /**
     * Ignores the state it receives and rereads both sources in updateAdsVisibility, so whichever
     * source changes, the result stays the same.
     */
    public static final class StateObserver implements Observer<SingletonState> {
        public final Observable<SettingsItem.ItemVisibility> visibility;
        public final SettingsMenu menu;

        public StateObserver(LiveData<SingletonState> source, LiveData<SingletonState> observed,
                             Observable<SettingsItem.ItemVisibility> adsVisibility, SettingsMenu menu) {
            visibility = adsVisibility;
            this.menu = menu;
        }

        @Override
        public final void onChanged(SingletonState singletonState) {
            updateAdsVisibility(visibility, menu);
        }
    }

    /**
     * Like StateObserver, it rereads both sources and ignores the value passed to onChanged.
     */
    public static final class ConsentObserver implements Observer<ConsentRegion> {
        public final Observable<SettingsItem.ItemVisibility> visibility;
        public final SettingsMenu menu;

        public ConsentObserver(LiveData<ConsentRegion> source, LiveData<ConsentRegion> observed,
                               Observable<SettingsItem.ItemVisibility> adsVisibility, SettingsMenu menu) {
            visibility = adsVisibility;
            this.menu = menu;
        }

        @Override
        public final void onChanged(ConsentRegion consentRegion) {
            updateAdsVisibility(visibility, menu);
        }
    }
}
