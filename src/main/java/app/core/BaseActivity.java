/*
 * Gives every activity lazy access to its Hilt component and an optional theme hook. onCreate asks
 * getThemeConfig first and, when a config exists, attaches the activity to the ThemeManager ahead
 * of super.onCreate, keeping what attachActivity returns in baseLayer. componentManager builds one
 * ActivityComponentManager under double-checked locking, and generatedComponent delegates to it.
 * showFragment and applyBackgroundColor are helpers for the content and background.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.internal.ViewUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's activities (an AppCompat activity). An injected activity's generated base
 * overrides {@link #inject()}, runs it once the context is available and casts
 * {@link #generatedComponent()} (the activity component, built through the application component
 * on first use) to its injector. Library members that the decompiled callers name otherwise:
 * lifecycleRegistry/lifecycle -> getLifecycle(), getStateRegistry() -> getSavedStateRegistry(),
 * fragmentManager()/getHostFragmentManager() -> getSupportFragmentManager(), addContextListener()
 * -> addOnContextAvailableListener(), produce() -> generatedComponent().
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile makes a manager built by one thread visible to other threads once the check outside
     * the lock sees it as non-null.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public CommonUtils commonUtils;
    /**
     * The theme's colour layers of this activity; null without a theme config.
     */
    public ComponentPresenters baseLayer;

    /**
     * Fills the injected fields.
     */
    public void inject() {
    }

    /**
     * The activity's theme config; null leaves the activity's theme as the manifest sets it. A
     * config other than null attaches the activity to the app's ThemeManager before any view is
     * inflated.
     */
    public ThemeManager.ThemeConfig getThemeConfig() {
        return null;
    }

    /**
     * The style source of the activity's background color: the app's theme.
     */
    public final StyleSource getBackgroundColor() {
        return ThemeManager.getInstance(this);
    }

    public static final void applyBackgroundColor(StyleSource styleSource, View view) {
        Context context = view.getContext();
        // The background is the default style's colour passed, together with 16 dp converted to
        // pixels, through ClampingLayoutMapper.transformIndex; the view's own context does the
        // conversion.
        view.setBackgroundColor(new ClampingLayoutMapper(context).transformIndex(styleSource.getDefaultStyle().get(), ViewUtils.dpToPx(context, 16)));
    }

    /**
     * Shows the fragment as the activity's whole content (in place of android.R.id.content's).
     */
    public final void showFragment(Fragment fragment) {
        // commit is asynchronous, so the fragment is not yet in place when this returns, and it
        // throws if called after the activity's state is saved. The replace removes whatever
        // fragment android.R.id.content held.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.ThemeConfig themeConfig = getThemeConfig();
        if (themeConfig != null) {
            this.baseLayer = ThemeManager.getInstance(this).attachActivity(this, themeConfig);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner one, inside the lock,
        // stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The manager builds the component on its first call and returns that same component
        // afterwards.
        return componentManager().generatedComponent();
    }
}
