package eltatro.T2S;

import static org.junit.Assert.assertTrue;

import app.core.ApplicationComponent;
import app.core.ComponentApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationBootsAndIsInjected() {
        ComponentApplication app = (ComponentApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertTrue(app.injected);
        assertTrue(app.generatedComponent() instanceof ApplicationComponent);
    }
}
