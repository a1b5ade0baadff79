/*
 * Exposes the shared copy-to-speak settings view model to child pages.
 */
package app.core;

import eltatro.T2S.copy2speak.settings.C2SSettingsVM;

/**
 * A fragment that owns the copy-to-speak settings view model its child pages share.
 */
public interface FragmentHost {
    C2SSettingsVM getViewModel();
}
