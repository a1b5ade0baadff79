/*
 * Declares the one call that fills an ADPreferenceSettingsActivity's injected fields;
 * ADPreferenceActivityBase casts its component to this type.
 */
package app.core;

import eltatro.T2S.ads.preference.ADPreferenceSettingsActivity;

/**
 * Field injection entry point for ADPreferenceSettingsActivity; the activity component implements
 * it.
 */
public interface ADPreferenceSettingsActivityInjector {
    void injectADPreferenceSettingsActivity(ADPreferenceSettingsActivity aDPreferenceSettingsActivity);
}
