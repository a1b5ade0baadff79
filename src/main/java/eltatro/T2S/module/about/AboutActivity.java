/*
 * Shows the about screen. It gives its base class a fixed theme config, routes view-model creation
 * through Hilt's activity factory, and adds the about fragment to the content view on first
 * creation.
 */
package eltatro.T2S.module.about;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.core.BaseActivity;
import app.core.ThemeManager;

public final class AboutActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig config = new ThemeManager.ThemeConfig(1, null, 30);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return config;
    }

    // The about list's view model comes from the application's graph.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in for the Hilt factory to wrap.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This is skipped on restore, since the saved fragment state recreates the fragment
        // already added.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutFragment()).commit();
        }
    }
}
