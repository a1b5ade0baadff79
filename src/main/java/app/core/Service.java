/*
 * Base activity of the main screen that wires up injection and app-wide listeners. Injection runs
 * once when the context becomes available, and view models come from a factory backed by the
 * generated graph. Exports started by the player reach onSpeechReady through a listener that is
 * added in onCreate and removed in onDestroy. A shared counter on the speak service binding goes
 * up on every start and down on every stop, so it tracks how many of these screens are started.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import eltatro.T2S.AppActivity;

/**
 * Generated injecting base of the main screen ({@link AppActivity}): injects it once its context
 * is available and makes its view models come from the graph. Declares what the main screen's
 * drawer and pages ask of it.
 */
public abstract class Service extends MainScreenActivity {
    /**
     * Guards inject, so a second context-available callback does not inject again.
     */
    public boolean injected = false;

    /**
     * Hands each export that the app's player starts to {@link #onSpeechReady} while this screen
     * exists.
     */
    public final PlayerListener exportListener = new PlayerListenerAdapter() {
        @Override public void onExportStarted(SpeechJob job) { onSpeechReady(job); }
    };

    public Service() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available, and the fields are injected before subclasses use them.
        addOnContextAvailableListener(context -> inject());
        // The speak service is bound while this screen is started, so its notifications (an
        // export's among them) show for what the screen plays.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                ValueHolder4<Integer> count = SpeakServiceBinding.instance.callbacks;
                // Start and stop arrive in pairs, so every increment here is undone by the
                // decrement in onStop.
                count.setValue(count.getValue() + 1);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                ValueHolder4<Integer> count = SpeakServiceBinding.instance.callbacks;
                count.setValue(count.getValue() - 1);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding after super.onCreate and removing after super.onDestroy limits calls to
        // onSpeechReady to the span between those two callbacks.
        EngineRegistry.delegate.addListener(this.exportListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EngineRegistry.delegate.removeListener(this.exportListener);
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a call that re-enters during injection does not
            // inject twice.
            this.injected = true;
            ((AppActivityInjector) generatedComponent()).injectAppActivity((AppActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models with injected constructors are built from the
        // graph and all others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * A speech job is ready to be exported.
     */
    public abstract void onSpeechReady(SpeechJob speechJob);

    public abstract void openFileById(long fileId);

    public abstract void openFileUri(Uri uri);

    public abstract void openFilePath(String text);

    public abstract void pickFile();
}
