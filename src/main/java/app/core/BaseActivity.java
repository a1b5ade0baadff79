package app.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities (an AppCompat activity). Library members that the decompiled
 * callers name otherwise: lifecycleRegistry/lifecycle -> getLifecycle(), getStateRegistry() ->
 * getSavedStateRegistry(), fragmentManager()/getHostFragmentManager() ->
 * getSupportFragmentManager().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Fills the injected fields; the generated injecting subclasses override it and run it once
     * the context is available.
     */
    public void inject() {
    }
}
