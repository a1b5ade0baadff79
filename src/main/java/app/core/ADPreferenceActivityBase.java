/*
 * Injects the settings activity through its activity component as soon as the activity's context
 * becomes available.
 */
package app.core;

import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;

/**
 * Generated injecting base of {@link ADPreferenceSettingsActivity}: injects it (the premium state
 * as its view model) once its context is available.
 */
public abstract class ADPreferenceActivityBase extends FragmentHostActivity {
    public boolean injected;

    public ADPreferenceActivityBase() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag lets injection run at most once per instance, whichever caller reaches inject
        // first.
        if (!injected) {
            injected = true;
            ((ADPreferenceSettingsActivityInjector) generatedComponent())
                    .injectADPreferenceSettingsActivity((ADPreferenceSettingsActivity) this);
        }
    }
}
