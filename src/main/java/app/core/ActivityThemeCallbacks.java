/*
 * Applies per-activity theme settings when an activity is created and releases them when it is
 * destroyed. On creation it looks up the activity's ColorResolver in the ThemeManager's
 * activityThemes map. From that resolver's ThemeConfig it wires observable colours to the content
 * view, the status bar and the accent through binder callbacks. Each binder is synced once right
 * after registration, so the current value is applied before any change arrives. On destruction it
 * removes and resets the resolver, and once the map is empty it unregisters the manager's
 * lifecycle and component callbacks. The remaining lifecycle hooks do nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;

import androidx.databinding.ObservableInt;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

import kotlin.jvm.internal.TypeIntrinsics;

public final class ActivityThemeCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ThemeManager themeManager;

    public ActivityThemeCallbacks(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ColorResolver config;
        // Activities with no registered theme entry are left untouched.
        config = this.themeManager.activityThemes.get(activity);
        if(config == null) {
            return;
        }
        if(activity instanceof BaseActivity) {
            ThemeManager themeManager = this.themeManager;
            BaseActivity baseActivity = (BaseActivity) activity;
            themeManager.getClass();
            ThemeManager.ThemeConfig themeConfig = config.config;
            ComponentPresenters componentPresenters = config.presenters;
            // The content-view binder is skipped for modeIndex 3 and 4; every other mode binds the
            // first presenter's colour to the content view and syncs it once.
            if(themeConfig.modeIndex != 3 && themeConfig.modeIndex != 4) {
                final View view = baseActivity.findViewById(android.R.id.content);
                BufferedLayer observer = componentPresenters.firstPresenter;
                ViewColorBinder binding = new ViewColorBinder(observer, view);
                observer.addOnPropertyChangedCallback(binding);
                binding.sync();
            }
            ThemeManager.ThemeConfig.ConfigOption statusBarOption = themeConfig.configOption;
            // The extractor state is cast to ObservableInt, and the status bar binders below are
            // created only when it is non-null.
            ObservableInt colorHolder = (ObservableInt) config.extractor.state;
            if(statusBarOption instanceof ThemeManager.ThemeConfig.ConfigOption.DefaultOption) {

                // i is modeIndex minus one: modeIndex 1 gives i 0 and binds the status bar colour,
                // modeIndex 3 gives i 2 and makes the bar transparent, and any other mode only
                // applies the light window style.
                int i = themeConfig.modeIndex - 1;
                if(i == 0) {

                    if (colorHolder != null) {
                        StatusBarColorBinder binding3 = new StatusBarColorBinder(colorHolder, baseActivity);
                        colorHolder.addOnPropertyChangedCallback(binding3);
                        binding3.sync();
                    }
                } else if (i == 2) {
                    Window window = activity.getWindow();
                    // Integer.MIN_VALUE is the window flag that lets the window draw the system
                    // bar background, which setStatusBarColor needs before it takes effect; colour
                    // 0 is fully transparent.
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(0);
                    // With a transparent bar the window style follows the manager's lightTheme
                    // value: false applies the dark style, true the light one.
                    if (!themeManager.lightTheme.getValue().booleanValue()) {
                        WindowStyler.applyDark(activity.getWindow());
                    } else {
                        WindowStyler.applyLight(activity.getWindow());
                    }
                } else {
                    WindowStyler.applyLight(activity.getWindow());
                }

            } else if (statusBarOption instanceof ThemeManager.ThemeConfig.ConfigOption.WallpaperOption) {
                if (colorHolder != null) {
                    StatusBarColorBinder binding2 = new StatusBarColorBinder(colorHolder, baseActivity);
                    colorHolder.addOnPropertyChangedCallback(binding2);
                    binding2.sync();
                }
            } else if(statusBarOption instanceof ThemeManager.ThemeConfig.ConfigOption.TranslucentOption) {

                if(colorHolder != null) {
                    StatusBarColorBinder binding4 = new StatusBarColorBinder(colorHolder, baseActivity);
                    colorHolder.addOnPropertyChangedCallback(binding4);
                    binding4.sync();
                }
            } else {
                if(statusBarOption instanceof ThemeManager.ThemeConfig.ConfigOption.ExplicitOption) {

                    Window window2 = activity.getWindow();
                    window2.addFlags(Integer.MIN_VALUE);
                    window2.setStatusBarColor(0);
                    // The enabled flag chooses between binding the colour holder through
                    // ExplicitColorBinder and the lightTheme-based fallback; a null holder also
                    // takes the fallback.
                    final boolean isLight = ((ThemeManager.ThemeConfig.ConfigOption.ExplicitOption) statusBarOption).enabled;
                    if (isLight && colorHolder != null) {
                        ExplicitColorBinder binding5 = new ExplicitColorBinder(colorHolder, baseActivity);
                        colorHolder.addOnPropertyChangedCallback(binding5);
                        binding5.sync();
                    } else if (!themeManager.lightTheme.getValue().booleanValue()) {
                        WindowStyler.applyDark(activity.getWindow());
                    } else {
                        WindowStyler.applyLight(activity.getWindow());
                    }

                } else {
                    // Any status bar option not matched above gets the light window style.
                    WindowStyler.applyLight(activity.getWindow());
                }
            }

            ThemeManager.ThemeConfig.ColorSourceOption colorSource = themeConfig.colorSourceOption;

            // Only FollowAccentOption binds the second presenter to the accent binder; other
            // colour sources add nothing here.
            if(colorSource instanceof ThemeManager.ThemeConfig.ColorSourceOption.FollowAccentOption) {

                BufferedLayer presenter = componentPresenters.secondPresenter;
                AccentColorBinder binding6 = new AccentColorBinder(presenter, baseActivity);
                presenter.addOnPropertyChangedCallback(binding6);
                binding6.sync();

            }

            // Mode 2 skips the colour-mode handling entirely.
            if(themeConfig.modeIndex != 2) {
                final ComponentPresenters presenters3 = config.presenters;

                ThemeManager.ThemeConfig.ColorModeOption colorModeOption = themeConfig.colorMode;
                if(colorModeOption instanceof ThemeManager.ThemeConfig.ColorModeOption.FollowModeOption) {

                    // The overlay binding is observed only when recreateOnChange is set and the
                    // activity's lifecycle is not yet destroyed.
                    if (themeManager.recreateOnChange) {
                        ObservableFloat observableFloat = themeManager.opacity;

                        if (!LifecycleExtensionsKt.isDestroyed(baseActivity.getLifecycle())) {
                            OverlayLifecycleBinding binding = new OverlayLifecycleBinding(baseActivity, baseActivity, observableFloat, config);
                            baseActivity.getLifecycle().addObserver(binding.lifecycleWrapper);
                        }

                    }
                    // The composite combines both presenters with the manager's secondary colours
                    // and opacity, and it is passed twice to the StatusBarColorUpdater below.
                    ListenerComposite composite3 = new ListenerComposite(presenters3.secondPresenter, presenters3.firstPresenter, themeManager.secondaryColors, themeManager.opacity);

                    // A destroyed activity returns here, before the updater is registered, so it
                    // never observes that lifecycle.
                    if (LifecycleExtensionsKt.isDestroyed(baseActivity.getLifecycle())) {
                        return;
                    }
                    StatusBarColorUpdater binding2 = new StatusBarColorUpdater(composite3, baseActivity, baseActivity, composite3, baseActivity, themeManager, presenters3);
                    baseActivity.getLifecycle().addObserver(binding2.lifecycleWrapper);
                }
            }

        } else {
            // A non-null theme entry for an activity that is not a BaseActivity is treated as
            // impossible.
            throw new AssertionError();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        ArrayMap<BaseActivity, ColorResolver> thames = this.themeManager.activityThemes;
        TypeIntrinsics.asMutableMap(thames);
        // The entry is removed before the reset, so a second destroy call for the same activity
        // finds nothing and returns early.
        final Object t = thames.remove(activity);
        if(t == null) {
            return;
        }
        ((ColorResolver) t).reset();
        // When the last themed activity is gone, both of the manager's callbacks are unregistered
        // from the application, so no further lifecycle or component events reach it.
        if(this.themeManager.activityThemes.isEmpty()) {
            final ThemeManager mgr = this.themeManager;
            Application app = activity.getApplication();
            app.unregisterActivityLifecycleCallbacks(mgr.activityLifecycleCallbacks);
            app.unregisterComponentCallbacks(mgr.componentCallbacks);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
