/*
 * Boots the application from the manifest and checks the whole start-up chain. It checks that the
 * application is App, that injection ran and the component was built, and that AppContext returns
 * that same application and its package name. It also checks that ModuleSettings writes land in
 * the "Settings2" preferences and that AppContext tracks an activity from creation until it is
 * destroyed.
 */
package eltatro.T2S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.core.ActivityRegistry;
import app.core.AppContext;
import app.core.ApplicationComponent;
import app.core.ComponentApplication;
import app.core.ModuleSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationBootsAndSetsUpTheHolders() {
        // RuntimeEnvironment returns the application Robolectric created from the manifest; the
        // cast throws if it is not a ComponentApplication.
        ComponentApplication app = (ComponentApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertTrue(app.injected);
        assertTrue(app.generatedComponent() instanceof ApplicationComponent);

        assertSame(app, AppContext.requireApplication());
        assertEquals(app.getPackageName(), AppContext.packageName());

        // The main screen's settings live in the "Settings2" preferences.
        ModuleSettings.instance.setModule(2);
        // The default 0 differs from the written 2, so a missing write fails the check.
        assertEquals(2, app.getSharedPreferences("Settings2", 0).getInt("LastModule", 0));

        // Activities are listed from creation to destruction.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        // Only create() has run here, so the activity is listed from onCreate on, before start or
        // resume.
        assertTrue(AppContext.activities().contains(controller.get()));
        controller.destroy();
        // controller.get() still returns the destroyed instance, so the same object is looked up
        // again.
        assertFalse(AppContext.activities().contains(controller.get()));
    }
}
