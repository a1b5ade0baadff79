/*
 * Menu-click handler that opens SettingsActivity only while the lifecycle is at least RESUMED.
 * Before launching, it sets SETTINGS_COMPAT to true and calls clearTrigger on the fragment.
 */
package app.core;

import android.content.Intent;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.T2S.AppActivity;
import eltatro.T2S.settings.SettingsActivity;

public final class SettingsMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycleOwner;
    public final FileNavFragment fragment;

    public SettingsMenuClickListener(Lifecycle lifecycleOwner, FileNavFragment fileNavFragment) {
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = fileNavFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Outside RESUMED, false is returned, so the click is not consumed and nothing changes.
        if (this.lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            SettingsPreferences.SETTINGS_COMPAT.setValue(Boolean.TRUE);
            FileNavFragment.clearTrigger(this.fragment);
            AppActivity appActivity = this.fragment.getAppActivity();
            // The preference and trigger are updated even when the activity is null or destroyed,
            // and the click is still reported as handled.
            if (appActivity != null && !appActivity.isDestroyed()) {
                appActivity.startActivity(new Intent(appActivity, SettingsActivity.class), null);
            }
            return true;
        }
        return false;
    }
}
