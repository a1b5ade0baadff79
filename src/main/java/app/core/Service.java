package app.core;

import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import eltatro.T2S.AppActivity;

/**
 * Generated injecting base of the main screen ({@link AppActivity}): injects it once its context
 * is available and makes its view models come from the graph. Declares what the main screen's
 * drawer and pages ask of it.
 */
public abstract class Service extends MainScreenActivity {
    public boolean injected = false;

    public Service() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AppActivityInjector) generatedComponent()).injectAppActivity((AppActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
