/*
 * Themed context over the Application that follows the shared ThemeManager's darkTheme state. The
 * constructor registers a ThemeObserver that sets this wrapper's theme on each change, and hands a
 * ThemeSyncAction for it to the given ListenerHost. getSystemService sends window lookups to
 * activity when one is set.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import eltatro.T2S.R;

public final class ThemeAwareContextWrapper extends ThemedContextWrapper {
    public Activity activity;

    public ThemeAwareContextWrapper(Application baseContext, ListenerHost lifecycleOwner) {
        super(baseContext, 0);
        ThemeManager themeManager = ViewUtils.themeManager;
        // The first wrapper creates the shared ThemeManager with recreateOnChange off and stores
        // it in ViewUtils.themeManager; later wrappers reuse it.
        if (themeManager == null) {
            Application application = AppContext.getApplication();
            themeManager = new ThemeManager(application, new ThemeConfig(-1, ResourceUtils.getColor(application, R.color.edge), ResourceUtils.getColor(application, R.color.main), ThemeManager.ThemeMode.FOLLOW_SYSTEM, ThemeManager.ColorSource.FOLLOW_ACCENT, 480), null, 12);
            themeManager.recreateOnChange = false;
            ViewUtils.themeManager = themeManager;
        }
        ObservableState observable = themeManager.darkTheme;
        ThemeObserver entry = new ThemeObserver(observable, observable, this);
        observable.addObserver(entry);
        ThemeSyncAction action = new ThemeSyncAction(entry);
        lifecycleOwner.attachListener(action);
    }

    @Override
    public final Object getSystemService(String str) {
        Activity activity = this.activity;
        // Only the window service, and only while activity is non-null, comes from the activity;
        // every other lookup uses the base context.
        if (activity != null && Objects2.equalsNullSafe(str, "window")) {
            return activity.getSystemService(str);
        }
        return super.getSystemService(str);
    }
}
