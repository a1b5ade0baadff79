/*
 * Preference provider whose stores enable or disable two app components whenever the CTS_Enable
 * setting is written. createPreferences wraps each store from the base provider. The wrapper
 * passes reads and contains lookups to the base store unchanged.
 */
package eltatro.T2S.copy2speak.preferences;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import eltatro.T2S.copy2speak.service.BootC2SReceiver;

import app.core.CrossPreferenceStore;
import app.core.PreferenceProviderBase;
import kotlin.jvm.internal.Intrinsics;

public final class CrossPreferenceProvider extends PreferenceProviderBase {

    @Override
    public final CrossPreferenceStore createPreferences(String name) {
        Context context = getContext();
        // Without a context no wrapper can be built, so a missing one fails with an
        // AssertionError.
        if (context != null) {
            return new CrossPreferenceWrapper(context,super.createPreferences(name));
        }
        throw new AssertionError("context == null");

    }

    public static final class CrossPreferenceWrapper implements CrossPreferenceStore {

        public final Context context;

        public final CrossPreferenceStore delegate;

        public CrossPreferenceWrapper(Context context, CrossPreferenceStore delegate) {
            this.context = context;
            this.delegate = delegate;
        }

        @Override
        public final Object get(String name, String key) {
            return delegate.get(name, key);
        }

        @Override
        public final void set(Object value, String name, String key) {
            // Keep the copy-to-speak components' enabled state in sync with the setting.
            if (Intrinsics.areEqual(key, "CTS_Enable") && value instanceof Boolean) {

                // Both components always get the same state: true enables BootC2SReceiver and
                // C2SFlgComponent, and false disables both. DONT_KILL_APP keeps the app's process
                // running through the change. A non-Boolean value for this key skips the toggle
                // but is still stored.
                PackageManager pm = context.getPackageManager();

                pm.setComponentEnabledSetting(new ComponentName(
                        context, BootC2SReceiver.class),
                        ((Boolean) value ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                        PackageManager.DONT_KILL_APP);

                pm.setComponentEnabledSetting(new ComponentName(
                        context, C2SFlgComponent.class),
                        ((Boolean) value ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                        PackageManager.DONT_KILL_APP);
            }

            // Runs for every key, after any component change, so the value is stored even when no
            // toggle applies.
            delegate.set(value, name, key);
        }

        @Override
        public final boolean contains(String key) {
            return delegate.contains(key);
        }


    }
}
